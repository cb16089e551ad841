/*
 * Part of the backend stand-in (see Backend): city ride-hailing (kuaiche) orders, address search and cities.
 *
 * Kuaiche statuses, as the app's screens read them (WaitOrderTakingActivity, KuaicheOrderDetailActivity,
 * MyTravelActivity): 0 waiting for a driver, 200 a driver took it (on the way to the start), 300 the driver
 * is at the start, 400-600 on the trip, 700 arrived (to pay), 800 paid, -100 cancelled.
 * Fares per car level (0 economy, 1 luxurious) are a start fee plus a rate per km and per minute; a road is
 * the straight line x Store.ROAD_FACTOR, driven at 30 km/h. On the trip the fare grows with the distance the driver
 * reports (report), and goes out on the push socket with the driver's position.
 * An order keeps in its data (by the names of send/order.json): startLat, startLng, endLat, endLng,
 * startCityId, endCityId, carLevel, num, passengerTel, appointment, expireTime; and as it moves on:
 * driverLat, driverLng, orderStartTime, tripStart, tripEnd, distance (metres driven on the trip).
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KuaicheApi {

    /** Start fee, fen per km, fen per minute, by car level. */
    private static final long[][] RATES = {{800, 200, 30}, {1500, 350, 50}};
    private static final double METRES_PER_MINUTE = 500;
    /** How long an order for now waits for a driver. */
    private static final long WAIT_MILLIS = 120000;
    /** Booked times start this long from now, in steps of ten minutes, for three days. */
    private static final long BOOK_AHEAD_MILLIS = 30 * 60000;

    static void install(Backend backend) {
        Store store = backend.store;
        store.orderListeners.add(order -> {
            if ("KUAICHE".equals(order.subCate)) {
                moved(backend, order);
            }
        });

        backend.route("common/userAddr/getUserAddrs.do", call -> {
            Store.User user = call.session.user;
            String subCate = call.param("subCate");
            boolean start = "true".equals(call.param("getStart"));
            String cityId = call.param(start ? "startCityId" : "endCityId");
            String end = start ? "start" : "end";
            List<Map<String, Object>> common = new ArrayList<>();
            List<String> names = new ArrayList<>();
            List<Store.Order> orders = user == null ? new ArrayList<>() : store.orders(user);
            Collections.reverse(orders);
            for (Store.Order order : orders) {
                String name = start ? order.startName : order.endName;
                Object lat = order.data.get(end + "Lat");
                if (order.subCate.equals(subCate) && lat != null && !names.contains(name)
                        && (cityId == null || cityId.equals(String.valueOf(order.data.get(end + "CityId"))))) {
                    names.add(name);
                    common.add(address(order.id, name, lat, order.data.get(end + "Lng")));
                }
            }
            List<Map<String, Object>> recommended = new ArrayList<>();
            for (Map<String, Object> seed : store.seed("recommended-addresses")) {
                if (cityId == null || cityId.equals(String.valueOf(seed.get("cityId")))) {
                    recommended.add(address(((Number) seed.get("id")).intValue(), seed.get("addrName"), seed.get("lat"), seed.get("lng")));
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("home", user == null ? null : user.data.get("home"));
            reply.put("company", user == null ? null : user.data.get("company"));
            reply.put("commonAddrs", common);
            reply.put("recommendAddrs", recommended);
            return reply;
        });
        backend.route("common/cities.json", call -> Collections.singletonMap("cities", store.seed("cities")));
        backend.route("common/openedCities.json", call -> {
            List<Map<String, Object>> opened = new ArrayList<>();
            for (Map<String, Object> city : store.seed("cities")) {
                if (((List<?>) city.get("subCates")).contains(call.required("subCate"))) {
                    opened.add(city);
                }
            }
            return Collections.singletonMap("cities", opened);
        });
        backend.route("common/serverDate.json", call -> Collections.singletonMap("serverDate", System.currentTimeMillis()));
        backend.route("common/order/getAvailableTime.json", call -> Collections.singletonMap("times", bookableTimes()));
        backend.route("common/order/prePrice.json", call -> {
            int metres = road(call.doubleParam("startLat", 0), call.doubleParam("startLng", 0),
                    call.doubleParam("endLat", 0), call.doubleParam("endLng", 0));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("jjPrePrice", prePrice(store, call.session.user, 0, metres));
            reply.put("hhPrePrice", prePrice(store, call.session.user, 1, metres));
            return reply;
        });
        backend.route("send/order.json", call -> {
            Store.User user = call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"startLat", "startLng", "endLat", "endLng"}) {
                data.put(key, Double.parseDouble(call.required(key)));
            }
            for (String key : new String[]{"startCityId", "endCityId", "carLevel", "num"}) {
                data.put(key, Integer.parseInt(call.required(key)));
            }
            data.put("passengerTel", call.required("passengerTel"));
            boolean booked = "true".equals(call.param("isAppointment"));
            data.put("appointment", booked);
            data.put("expireTime", booked ? Store.time(call.required("appointmentTime"), "yyyy-MM-dd HH:mm", "预约时间有误")
                    : System.currentTimeMillis() + WAIT_MILLIS);
            data.put("distance", 0);
            String startName = call.required("startName");
            String endName = call.required("endName");
            Store.Order order = store.addOrder("KUAICHE", user, 0);
            order.startName = startName;
            order.endName = endName;
            order.data.putAll(data);
            order.price = (Long) fare(order, road(order)).get("price");
            order.couponId = store.bestCoupon(user, "KUAICHE");
            order.couponPrice = store.couponPrice(user, order.couponId, "KUAICHE");
            return Collections.singletonMap("orderId", order.id);
        });
        backend.route("user/order/details.json", call -> {
            Store.User user = call.user();
            Store.Order order = store.order("KUAICHE", call.intParam("orderId", -1), user);
            long now = System.currentTimeMillis();
            boolean booked = Boolean.TRUE.equals(order.data.get("appointment"));
            long expire = ((Number) order.data.getOrDefault("expireTime", order.createDate + WAIT_MILLIS)).longValue();
            boolean expired = order.status == 0 && now > expire;
            if (expired && !booked) {
                order.closed = true;
            }
            Object startTime = order.data.get("orderStartTime");
            if (startTime == null && booked && order.status >= 200 && now >= expire) {
                startTime = expire;
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("orderId", order.id);
            bean.put("status", order.status);
            bean.put("createTime", order.createDate);
            bean.put("expireTime", expire);
            bean.put("expired", expired);
            bean.put("appointment", booked);
            bean.put("orderStartTime", startTime);
            bean.put("driverId", order.driver == null ? null : order.driver.get("driverId"));
            bean.put("startName", order.startName);
            bean.put("endName", order.endName);
            for (String key : new String[]{"startLat", "startLng", "endLat", "endLng"}) {
                bean.put(key, order.data.get(key));
            }

            Map<String, Object> price = fare(order, order.status >= 400 ? (int) num(order, "distance") : road(order));
            order.price = (Long) price.get("price");
            Integer couponId = order.paid ? order.couponId : call.couponId(user, "KUAICHE");
            long coupon = order.paid ? order.couponPrice : store.couponPrice(user, couponId, "KUAICHE");
            long pay = Math.max(0, order.price - coupon);
            price.put("couponId", couponId);
            price.put("coupon", coupon);
            price.put("payPrices", pay);
            price.put("thirdPayPrice", Math.max(0, pay - user.balance));
            price.put("paid", order.paid);

            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("order", bean);
            reply.put("orderPrice", price);
            reply.putAll(store.driverReply(order));
            if (order.data.get("driverLat") != null) {
                reply.put("driverLocation", point(order.data.get("driverLat"), order.data.get("driverLng")));
            }
            return reply;
        });
        backend.route("user/order/cancel.json", call -> {
            Store.Order order = store.order("KUAICHE", call.intParam("orderId", -1), call.user());
            if (order.status < 0 || order.status >= 400) {
                throw new Backend.Fail(order.status < 0 ? "订单已取消" : "行程已开始,无法取消");
            }
            order.status = -100;
            order.closed = true;
            return null;
        });
    }

    /**
     * The driver's phone reports a position: on the trip (400-600) the way from the last one adds to the
     * distance driven. The position, and on the trip the fare so far, go out on the push socket.
     */
    public static void report(Backend backend, Store.Order order, double lat, double lng) {
        if (order.status >= 400 && order.status <= 600) {
            order.data.put("distance", (int) num(order, "distance") + road(num(order, "driverLat"), num(order, "driverLng"), lat, lng));
        }
        order.data.put("driverLat", lat);
        order.data.put("driverLng", lng);
        push(backend, order);
    }

    /** What a move of the order means for the driver and the trip (see Store.move and Store.pay). */
    private static void moved(Backend backend, Store.Order order) {
        Map<String, Object> data = order.data;
        if (order.status < 0) {
            order.closed = true;
        } else if (order.status == 700 && order.paid) {
            order.status = 800;
            order.closed = true;
        } else if (order.status == 200 && data.get("driverLat") == null) {
            // The driver sets off from about a kilometre south of the start.
            data.put("driverLat", num(order, "startLat") - 0.01);
            data.put("driverLng", num(order, "startLng"));
            if (!Boolean.TRUE.equals(data.get("appointment"))) {
                data.put("orderStartTime", System.currentTimeMillis());
            }
        } else if (order.status == 300 || order.status >= 400 && order.status <= 600 && data.get("tripStart") == null) {
            data.put("driverLat", num(order, "startLat"));
            data.put("driverLng", num(order, "startLng"));
            if (order.status >= 400) {
                data.put("distance", 0);
                data.put("tripStart", System.currentTimeMillis());
            }
        } else if (order.status == 700 && data.get("tripEnd") == null) {
            // The last way, from where the driver was to the end, counts to the distance.
            String from = data.get("driverLat") == null ? "start" : "driver";
            data.put("distance", (int) num(order, "distance") + road(num(order, from + "Lat"), num(order, from + "Lng"),
                    num(order, "endLat"), num(order, "endLng")));
            data.put("driverLat", num(order, "endLat"));
            data.put("driverLng", num(order, "endLng"));
            data.put("tripEnd", System.currentTimeMillis());
        }
        if (order.status >= 200 && order.status <= 700) {
            push(backend, order);
        }
    }

    private static void push(Backend backend, Store.Order order) {
        if (order.driver != null && order.data.get("driverLat") != null) {
            backend.push("driverLocationEvent_" + order.driver.get("driverId"),
                    point(order.data.get("driverLat"), order.data.get("driverLng")));
        }
        if (order.status >= 400 && order.status <= 700) {
            Map<String, Object> fare = fare(order, (int) num(order, "distance"));
            order.price = (Long) fare.get("price");
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("duration", fare.get("duration"));
            event.put("distance", fare.get("distance"));
            event.put("price", fare.get("price"));
            backend.push("orderPriceEvent_" + order.id, event);
        }
    }

    /** The fare of an order over this distance: before the trip the estimate, on it the minutes so far. */
    private static Map<String, Object> fare(Store.Order order, int metres) {
        int minutes = (int) Math.round(metres / METRES_PER_MINUTE);
        Object tripStart = order.data.get("tripStart");
        if (tripStart != null) {
            Object tripEnd = order.data.get("tripEnd");
            long end = tripEnd == null ? System.currentTimeMillis() : (Long) tripEnd;
            minutes = (int) ((end - (Long) tripStart) / 60000);
        }
        return fare((int) num(order, "carLevel"), metres, minutes);
    }

    private static Map<String, Object> fare(int carLevel, int metres, int minutes) {
        long[] rate = RATES[carLevel == 1 ? 1 : 0];
        long distanceFee = rate[1] * metres / 1000;
        long durationFee = rate[2] * minutes;
        Map<String, Object> fare = new LinkedHashMap<>();
        fare.put("carLevel", carLevel);
        fare.put("startFee", rate[0]);
        fare.put("distance", metres);
        fare.put("distanceFee", distanceFee);
        fare.put("duration", minutes);
        fare.put("durationFee", durationFee);
        fare.put("price", rate[0] + distanceFee + durationFee);
        return fare;
    }

    private static Map<String, Object> prePrice(Store store, Store.User user, int carLevel, int metres) {
        Map<String, Object> fare = fare(carLevel, metres, (int) Math.round(metres / METRES_PER_MINUTE));
        Integer couponId = user == null ? null : store.bestCoupon(user, "KUAICHE");
        long coupon = couponId == null ? 0 : store.couponPrice(user, couponId, "KUAICHE");
        fare.put("couponId", couponId);
        fare.put("coupon", coupon);
        fare.put("payPrices", Math.max(0, (Long) fare.get("price") - coupon));
        return fare;
    }

    /** Days, hours and ten-minute steps from half an hour from now, for three days, as KuaicheAppointmentTimesBean reads them. */
    private static List<Map<String, Object>> bookableTimes() {
        long earliest = System.currentTimeMillis() + BOOK_AHEAD_MILLIS;
        Calendar slot = Calendar.getInstance();
        slot.set(Calendar.HOUR_OF_DAY, 0);
        slot.set(Calendar.MINUTE, 0);
        slot.set(Calendar.SECOND, 0);
        slot.set(Calendar.MILLISECOND, 0);
        List<Map<String, Object>> days = new ArrayList<>();
        for (int d = 0; d < Store.DAY_TEXTS.length; d++) {
            Map<String, Object> day = new LinkedHashMap<>();
            List<Map<String, Object>> hours = new ArrayList<>();
            day.put("day", new SimpleDateFormat("yyyy-MM-dd").format(slot.getTime()));
            day.put("text", Store.DAY_TEXTS[d]);
            day.put("hours", hours);
            for (int h = 0; h < 24; h++) {
                List<String> mins = new ArrayList<>();
                for (int m = 0; m < 60; m += 10, slot.add(Calendar.MINUTE, 10)) {
                    if (slot.getTimeInMillis() >= earliest) {
                        mins.add(String.format("%02d", m));
                    }
                }
                if (!mins.isEmpty()) {
                    Map<String, Object> hour = new LinkedHashMap<>();
                    hour.put("hour", String.format("%02d", h));
                    hour.put("mins", mins);
                    hours.add(hour);
                }
            }
            if (!hours.isEmpty()) {
                days.add(day);
            }
        }
        return days;
    }

    /** The road length in metres between two points. */
    private static int road(double lat1, double lng1, double lat2, double lng2) {
        return (int) Math.round(Store.metres(lat1, lng1, lat2, lng2) * Store.ROAD_FACTOR);
    }

    private static int road(Store.Order order) {
        return road(num(order, "startLat"), num(order, "startLng"), num(order, "endLat"), num(order, "endLng"));
    }

    /** A number the order keeps (see send/order.json), or 0 for one that was made without it. */
    private static double num(Store.Order order, String key) {
        return ((Number) order.data.getOrDefault(key, 0)).doubleValue();
    }

    private static Map<String, Object> address(int id, Object name, Object lat, Object lng) {
        Map<String, Object> address = point(lat, lng);
        address.put("id", id);
        address.put("addrName", name);
        return address;
    }

    private static Map<String, Object> point(Object lat, Object lng) {
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("lat", lat);
        point.put("lng", lng);
        return point;
    }
}
