/*
 * Part of the backend stand-in (see Backend): intercity carpool (pinche) and parcel (kuaidi) lines and orders.
 * Areas (stubs/data/backend/line-areas.json) hold the points within their radius, and a point belongs to the
 * smallest area that holds it. Lines (lines.json) join a start area to an end area, are open when their
 * status is 已开通, and carry the seat prices, the discount per extra passenger, the parcel prices (fen)
 * and the daily time slots.
 * Statuses of both kinds of order (LineOrderBean, the order screens' steps): 0 taken in by the platform,
 * 200 a driver is matched, 300 the driver is at the start, 400 on board / parcel picked up, 500 on the
 * way, 600 arrived; -100 cancelled. Store.Order.price is the order's price before the coupon, and
 * couponPrice the coupon's part of it.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.num;

public class LineApi {

    private static final String OPEN = "已开通";

    static void install(Backend backend) {
        Store store = backend.store;
        List<Map<String, Object>> areas = store.seed("line-areas");
        List<Map<String, Object>> lines = store.seed("lines");
        store.orderListeners.add(order -> {
            if (("PINCHE".equals(order.subCate) || "EXPRESS".equals(order.subCate))
                    && (order.status == -100 || order.status == 600 && order.paid)) {
                order.closed = true;
            }
        });

        backend.route("common/getDestinationsByPoint.json", call -> {
            Map<String, Object> start = area(areas, call.doubleParam("lat", 0), call.doubleParam("lng", 0));
            List<Map<String, Object>> opened = new ArrayList<>();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> line : lines) {
                if (start != null && start.get("areaId").equals(line.get("startAreaId"))) {
                    Map<String, Object> end = Store.byId(areas, "areaId", num(line, "endAreaId"));
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("startAreaName", start.get("areaName"));
                    info.put("endAreaName", end.get("areaName"));
                    info.put("status", line.get("status"));
                    all.add(info);
                    if (OPEN.equals(line.get("status"))) {
                        opened.add(end);
                    }
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("openedDestinations", opened);
            reply.put("allLins", all);
            return reply;
        });
        backend.route("common/getLineId.json", call -> {
            Map<String, Object> start = area(areas, Double.parseDouble(call.required("startLat")), Double.parseDouble(call.required("startLng")));
            Map<String, Object> end = area(areas, Double.parseDouble(call.required("endLat")), Double.parseDouble(call.required("endLng")));
            Object lineId = 0;
            for (Map<String, Object> line : lines) {
                if (start != null && end != null && OPEN.equals(line.get("status"))
                        && start.get("areaId").equals(line.get("startAreaId")) && end.get("areaId").equals(line.get("endAreaId"))) {
                    lineId = line.get("lineId");
                }
            }
            return Collections.singletonMap("lineId", lineId);
        });
        backend.route("common/getPrePrice.json", call -> {
            Map<String, Object> line = openLine(lines, call);
            int num = seats(call.intParam("num", 1));
            Map<String, Object> pinche = new LinkedHashMap<>();
            for (int spellCar = 1; spellCar <= 2; spellCar++) {
                Store.Order draft = draft("PINCHE", call.session.user);
                priceLineOrder(store, draft, line, spellCar, num);
                pinche.put(spellCar == 1 ? "carpool" : "noCarpool", lineOrderPrice(draft));
            }
            return Collections.singletonMap("pinche", pinche);
        });
        backend.route("common/getAppointment.json", call -> {
            Map<String, Object> line = openLine(lines, call);
            List<Map<String, Object>> days = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            for (int i = 0; i < Store.DAY_TEXTS.length; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
                List<Map<String, Object>> children = new ArrayList<>();
                for (Object slot : (List<?>) line.get("slots")) {
                    String from = date + " " + ((String) slot).split("-")[0];
                    if (Store.time(from, "yyyy-MM-dd HH:mm", "请选择出行时间") > System.currentTimeMillis()) {
                        children.add(Collections.singletonMap("appointmentText", slot));
                    }
                }
                if (!children.isEmpty()) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("day", date);
                    bean.put("text", Store.DAY_TEXTS[i]);
                    bean.put("children", children);
                    days.add(bean);
                }
            }
            return Collections.singletonMap("days", days);
        });
        backend.route("send/line/order.json", call -> {
            Map<String, Object> line = openLine(lines, call);
            Map<String, Object> trip = trip(call, line);
            int spellCar = call.intParam("spellCar", 0);
            if (spellCar != 1 && spellCar != 2) {
                throw new Backend.Fail("请选择拼车方式");
            }
            int num = seats(call.intParam("passengerNum", 0));
            trip.put("passengerTel", call.required("phone"));
            trip.put("spellCar", spellCar);
            Store.Order order = addOrder(store, "PINCHE", call, trip);
            priceLineOrder(store, order, line, spellCar, num);
            return Collections.singletonMap("lineOrderId", order.id);
        });
        backend.route("details/line/order.json", call -> {
            Store.Order order = store.order("PINCHE", call.intParam("lineOrderId", 0), call.user());
            useCoupon(store, order, call);
            Map<String, Object> lineOrder = new LinkedHashMap<>(order.data);
            lineOrder.put("lineOrderId", order.id);
            lineOrder.put("status", order.status);
            lineOrder.put("price", order.price);
            lineOrder.put("createTime", order.createDate);
            Map<String, Object> reply = driverAndDistance(store, order, call);
            reply.put("lineOrder", lineOrder);
            reply.put("lineOrderPrice", lineOrderPrice(order));
            return reply;
        });
        backend.route("cancel/line/order.json", call -> cancel(store, "PINCHE", call.intParam("lineOrderId", 0), call));

        backend.route("common/expressBasePrice.json", call -> {
            Map<String, Object> line = openLine(lines, call);
            Map<String, Object> prices = new LinkedHashMap<>();
            for (boolean chartered : new boolean[]{true, false}) {
                Store.Order draft = draft("EXPRESS", call.session.user);
                priceExpressOrder(store, draft, line, chartered);
                prices.put(chartered ? "chartered" : "noChartered", expressOrderPrice(draft));
            }
            return Collections.singletonMap("expressBasePrice", prices);
        });
        backend.route("send/express/order.json", call -> {
            Map<String, Object> line = openLine(lines, call);
            Map<String, Object> trip = trip(call, line);
            for (String key : new String[]{"senderName", "senderTel", "receiverName", "receiverTel"}) {
                trip.put(key, call.required(key));
            }
            boolean chartered = Boolean.parseBoolean(call.required("chartered"));
            Store.Order order = addOrder(store, "EXPRESS", call, trip);
            priceExpressOrder(store, order, line, chartered);
            return Collections.singletonMap("expressOrderId", order.id);
        });
        backend.route("details/express/order.json", call -> {
            Store.Order order = store.order("EXPRESS", call.intParam("expressOrderId", 0), call.user());
            useCoupon(store, order, call);
            Map<String, Object> expressOrder = new LinkedHashMap<>(order.data);
            expressOrder.put("id", order.id);
            expressOrder.put("status", order.status);
            Map<String, Object> reply = driverAndDistance(store, order, call);
            reply.put("expressOrder", expressOrder);
            reply.put("expressOrderPrice", expressOrderPrice(order));
            return reply;
        });
        backend.route("cancel/express/order.json", call -> cancel(store, "EXPRESS", call.intParam("expressOrderId", 0), call));
    }

    /** The smallest area whose radius holds the point, or null. */
    private static Map<String, Object> area(List<Map<String, Object>> areas, double lat, double lng) {
        Map<String, Object> found = null;
        for (Map<String, Object> area : areas) {
            if (Store.metres(lat, lng, ((Number) area.get("lat")).doubleValue(), ((Number) area.get("lng")).doubleValue()) <= num(area, "radius")
                    && (found == null || num(area, "radius") < num(found, "radius"))) {
                found = area;
            }
        }
        return found;
    }

    private static Map<String, Object> openLine(List<Map<String, Object>> lines, Call call) {
        Map<String, Object> line = Store.byId(lines, "lineId", call.intParam("lineId", 0));
        if (line == null || !OPEN.equals(line.get("status"))) {
            throw new Backend.Fail("该线路暂未开通");
        }
        return line;
    }

    private static int seats(int num) {
        if (num < 1 || num > 4) {
            throw new Backend.Fail("乘车人数为1至4人");
        }
        return num;
    }

    /** The line, places and time slot of an order as the request gives them; refuses a request that lacks one. */
    private static Map<String, Object> trip(Call call, Map<String, Object> line) {
        Map<String, Object> trip = new LinkedHashMap<>();
        trip.put("lineId", line.get("lineId"));
        for (String end : new String[]{"start", "end"}) {
            trip.put(end + "Name", call.required(end + "Name"));
            trip.put(end + "Lng", Double.parseDouble(call.required(end + "Lng")));
            trip.put(end + "Lat", Double.parseDouble(call.required(end + "Lat")));
            trip.put(end + "Appointment", Store.time(call.required(end + "Appointment"), "yyyy-MM-dd HH:mm", "请选择出行时间"));
        }
        return trip;
    }

    private static Store.Order addOrder(Store store, String subCate, Call call, Map<String, Object> trip) {
        Store.Order order = store.addOrder(subCate, call.user(), 0);
        order.startName = (String) trip.get("startName");
        order.endName = (String) trip.get("endName");
        order.data.putAll(trip);
        return order;
    }

    /** An order only priced, never kept (the price previews). */
    private static Store.Order draft(String subCate, Store.User user) {
        Store.Order order = new Store.Order();
        order.subCate = subCate;
        order.user = user;
        return order;
    }

    /** Prices num seats on the line, shared (spellCar 1) or one seat each (2), less the discount per extra passenger. */
    private static void priceLineOrder(Store store, Store.Order order, Map<String, Object> line, int spellCar, int num) {
        long unitPrice = num(line, spellCar == 1 ? "carpoolPrice" : "noCarpoolPrice");
        long reducePrice = (num - 1) * num(line, "reducePrice");
        order.data.put("unitPrice", unitPrice);
        order.data.put("num", num);
        order.data.put("reducePrice", reducePrice);
        order.price = unitPrice * num - reducePrice;
        useCoupon(store, order, null);
    }

    private static void priceExpressOrder(Store store, Store.Order order, Map<String, Object> line, boolean chartered) {
        order.data.put("chartered", chartered);
        order.data.put("basePrice", num(line, chartered ? "expressCharteredPrice" : "expressPrice"));
        order.price = num(line, chartered ? "expressCharteredPrice" : "expressPrice");
        useCoupon(store, order, null);
    }

    /** The coupon the payment screen chose (param couponId), else the user's best one, while the order is unpaid. */
    private static void useCoupon(Store store, Store.Order order, Call call) {
        if (!order.paid && order.user != null) {
            Integer couponId = call == null ? store.bestCoupon(order.user, order.subCate) : call.couponId(order.user, order.subCate);
            order.couponPrice = Math.min(store.couponPrice(order.user, couponId, order.subCate), order.price);
            order.couponId = order.couponPrice > 0 ? couponId : null;
        }
    }

    /** What both kinds' price beans share: the coupon, what is left to pay and the part the balance doesn't cover. */
    private static Map<String, Object> payment(Store.Order order) {
        long payPrice = order.price - order.couponPrice;
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("couponId", order.couponId);
        price.put("couponPrice", order.couponPrice);
        price.put("driverAddFee", 0);
        price.put("payPrice", payPrice);
        price.put("thirdPayPrice", order.user == null ? payPrice : Math.max(0, payPrice - order.user.balance));
        price.put("paid", order.paid);
        return price;
    }

    private static Map<String, Object> lineOrderPrice(Store.Order order) {
        Map<String, Object> price = payment(order);
        price.put("unitPrice", order.data.get("unitPrice"));
        price.put("num", order.data.get("num"));
        price.put("reducePrice", order.data.get("reducePrice"));
        return price;
    }

    private static Map<String, Object> expressOrderPrice(Store.Order order) {
        Map<String, Object> price = payment(order);
        price.put("chartered", order.data.get("chartered"));
        price.put("basePrice", order.data.get("basePrice"));
        price.put("price", order.price);
        price.put("orderPrice", order.price);
        return price;
    }

    /** The order's driver, car and rating (Store.driverReply) and, on the way, the distance left from the caller's point. */
    private static Map<String, Object> driverAndDistance(Store store, Store.Order order, Call call) {
        Map<String, Object> reply = store.driverReply(order);
        if (order.status == 500) {
            int distance = (int) Store.metres(call.doubleParam("lat", 0), call.doubleParam("lng", 0),
                    (Double) order.data.get("endLat"), (Double) order.data.get("endLng"));
            Map<String, Object> preDistance = new LinkedHashMap<>();
            preDistance.put("distance", distance);
            preDistance.put("duration", distance / 1000);
            reply.put("preDistance", preDistance);
        }
        return reply;
    }

    private static Object cancel(Store store, String subCate, int id, Call call) {
        Store.Order order = store.order(subCate, id, call.user());
        if (order.status == -100) {
            throw new Backend.Fail("订单已取消");
        }
        if (order.status >= 400) {
            throw new Backend.Fail("订单已开始，不能取消");
        }
        store.move(subCate, id, -100);
        return null;
    }
}
