/*
 * Part of the backend stand-in (see Backend): my trips, payment, coupons, wallet, points, referrals,
 * pushes' client ids and airport orders.
 *
 * Airport orders (AIRDROME), statuses as AirdromeOrderDetailActivity reads them: 0 waiting for a
 * driver, 200 a driver took it, 300 the driver is at the meeting point, 400 on the way to the
 * destination, 600 the trip is over (pay, then rate the driver), -100 cancelled. They may be paid
 * from 200 on.
 */
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderApi {

    /** An airport trip: fen for its first kilometres, how many they are, and fen for each kilometre past them. */
    static final long AIRDROME_BASE_PRICE = 6000;
    static final long AIRDROME_BASE_KM = 10;
    static final long AIRDROME_KM_PRICE = 300;
    /** Fen a point brings when exchanged (the app offers 100 points for 2000). */
    static final long FEN_PER_POINT = 20;

    static void install(Backend backend) {
        Store store = backend.store;
        List<Map<String, Object>> airdromes = store.seed("airdromes");
        store.orderListeners.add(order -> {
            if ("AIRDROME".equals(order.subCate) && (order.status == -100 || (order.status == 600 && order.paid))) {
                order.closed = true;
            }
        });

        backend.route("order/list.json", call -> {
            List<Map<String, Object>> processing = new ArrayList<>();
            List<Map<String, Object>> reserved = new ArrayList<>();
            List<Map<String, Object>> completed = new ArrayList<>();
            for (Store.Order order : store.orders(call.user())) {
                (order.closed ? completed : order.status == 0 ? reserved : processing).add(0, travelBean(order));
            }
            Map<String, Object> all = new LinkedHashMap<>();
            all.put("processingOrders", processing);
            all.put("reservedOrders", reserved);
            all.put("completedOrders", call.page(completed));
            return Collections.singletonMap("result", all);
        });
        backend.route("coupon/list.json", call -> {
            String subCate = call.param("subCate");
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (Map<String, Object> coupon : call.user().<Map<String, Object>>list("coupons")) {
                if (!Boolean.TRUE.equals(coupon.get("used")) && (subCate == null || coupon.get("subCate") == null
                        || subCate.equals(coupon.get("subCate")))) {
                    coupons.add(coupon);
                }
            }
            return Collections.singletonMap("coupons", call.page(coupons));
        });
        backend.route("order/pay.json", call -> {
            Store.User user = call.user();
            Store.Order order = store.order(call.required("subCate"), Integer.parseInt(call.required("orderId")), user);
            if (order.paid || order.status < 0) {
                throw new Backend.Fail(order.paid ? "订单已支付" : "订单已取消");
            }
            Integer couponId = call.param("couponId") == null ? null : call.intParam("couponId", 0);
            long couponPrice = store.couponPrice(user, couponId, order.subCate);
            if (couponId != null && couponPrice == 0) {
                throw new Backend.Fail("优惠券不可用");
            }
            long payPrice = Math.max(0, order.price - couponPrice);
            Map<String, Object> payResult = new LinkedHashMap<>();
            String thirdPayType = call.param("thirdPayType");
            if ("0".equals(thirdPayType)) {
                // WeChat pay (billing): a prepay for the app to hand to WeChat; it is never paid here.
                payResult.put("payType", 1);
                payResult.put("mchPayApp", store.weChatPrepay());
            } else if ("1".equals(thirdPayType)) {
                // Alipay (billing): the order string for PayTask, which answers unpaid.
                payResult.put("payType", 2);
                payResult.put("alipayOrderInfo", "out_trade_no=" + order.subCate + "_" + order.id + "&total_amount=" + payPrice / 100.0);
            } else {
                user.payFromBalance(payPrice, "订单支付");
                for (Map<String, Object> coupon : user.<Map<String, Object>>list("coupons")) {
                    if (couponId != null && couponId.equals(((Number) coupon.get("couponId")).intValue())) {
                        coupon.put("used", true);
                    }
                }
                order.couponId = couponId;
                order.couponPrice = couponPrice;
                // Points for the trip: one for each yuan paid.
                addScore(user, payPrice / 100, "订单支付");
                store.pay(order);
                payResult.put("payType", 0);
                payResult.put("success", true);
            }
            return Collections.singletonMap("payResult", payResult);
        });
        backend.route("order/commentDriver.json", call -> {
            Store.Order order = store.order(call.required("subCate"), Integer.parseInt(call.required("orderId")), call.user());
            int star = call.intParam("star", 0);
            if (star < 1) {
                throw new Backend.Fail("请为司机评分");
            }
            if (order.data.containsKey("driverComment")) {
                throw new Backend.Fail("您已评价过该订单");
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("score", star);
            comment.put("content", call.param("content"));
            order.data.put("driverComment", comment);
            return null;
        });

        backend.route("user/balance.json", call -> {
            Store.User user = call.user();
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("balance", user.balance);
            result.put("cashLogs", call.page(user.list("cashLogs")));
            return result;
        });
        backend.route("user/score.json", call -> Collections.singletonMap("score", call.user().score));
        backend.route("user/scoreExchange.json", call -> {
            Store.User user = call.user();
            int amount = call.intParam("exchangeAmount", 0);
            if (amount <= 0 || user.score < amount) {
                throw new Backend.Fail("积分不足");
            }
            addScore(user, -amount, "积分兑换");
            user.addBalance(amount * FEN_PER_POINT, "积分兑换");
            return null;
        });
        backend.route("user/scoreLogs.json", call -> {
            Store.User user = call.user();
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("score", user.score);
            result.put("scoreLogs", call.page(user.list("scoreLogs")));
            return result;
        });

        // Referrals: the users who gave this user's id as their extension code.
        backend.routePattern("recommend/user/QRCode/(\\d+)\\.do", call -> {
            String link = "http://s.rideshare.example/recommend/rec_download.html?uid=" + referrer(store, call).id;
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return Collections.singletonMap("qrcode", Base64.getEncoder().encodeToString(Backend.Raw.png(image).body));
        });
        backend.routePattern("recommend/user/result/(\\d+)\\.do", call -> {
            int completed = 0;
            List<Map<String, Object>> referred = referred(store, referrer(store, call));
            for (Map<String, Object> user : referred) {
                completed += (Integer) user.get("completedOrdersCounts") > 0 ? 1 : 0;
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("total", referred.size());
            result.put("completed", completed);
            return result;
        });
        backend.routePattern("recommend/user/resultList/(\\d+)\\.do",
                call -> Collections.singletonMap("result", call.page(referred(store, referrer(store, call)))));
        backend.route("user/cid.json", call -> {
            call.user().cid = call.required("cid");
            return null;
        });

        backend.route("common/airdrome/list.json", call -> {
            List<Map<String, Object>> inCity = new ArrayList<>();
            for (Map<String, Object> airdrome : airdromes) {
                if (((Number) airdrome.get("cityId")).intValue() == call.intParam("cityId", 0)) {
                    inCity.add(airdrome);
                }
            }
            return Collections.singletonMap("airdromes", inCity);
        });
        backend.route("common/airdrome/getAvailableTime.json", call -> {
            // Today from the next half hour after the coming hour, then two whole days, each half hour.
            Calendar from = Calendar.getInstance();
            from.add(Calendar.MINUTE, 90 - from.get(Calendar.MINUTE) % 30);
            return Collections.singletonMap("times", Store.halfHourTimes(from));
        });
        backend.route("common/airdromeOrder/prePrice.json", call -> {
            airdrome(airdromes, call.intParam("airdromeId", 0));
            long price = airdromePrice(Math.round(Store.metres(call.doubleParam("startLat", 0), call.doubleParam("startLng", 0),
                    call.doubleParam("endLat", 0), call.doubleParam("endLng", 0))));
            long couponPrice = call.session.user == null ? 0
                    : store.couponPrice(call.session.user, store.bestCoupon(call.session.user, "AIRDROME"), "AIRDROME");
            Map<String, Object> prePrice = new LinkedHashMap<>();
            prePrice.put("couponPrice", couponPrice);
            prePrice.put("payPrice", Math.max(0, price - couponPrice));
            return Collections.singletonMap("prePrice", prePrice);
        });
        backend.route("airdromeOrder/add.json", call -> {
            long startAppointment = Store.time(call.required("startAppointment"), "yyyy-MM-dd HH:mm", "出行时间有误");
            Store.Order order = addAirdromeOrder(store, call.user(), airdrome(airdromes, call.intParam("airdromeId", 0)),
                    call.required("startName"), call.doubleParam("startLat", 0), call.doubleParam("startLng", 0),
                    call.required("endName"), call.doubleParam("endLat", 0), call.doubleParam("endLng", 0), startAppointment);
            return Collections.singletonMap("airdromeOrderId", order.id);
        });
        backend.route("details/airdrome/order.json", call -> {
            Store.User user = call.user();
            Store.Order order = store.order("AIRDROME", call.intParam("airdromeOrderId", 0), user);
            Integer couponId = order.paid ? order.couponId : call.couponId(user, "AIRDROME");
            long couponPrice = order.paid ? order.couponPrice : store.couponPrice(user, couponId, "AIRDROME");
            long payPrice = Math.max(0, order.price - couponPrice);
            long km = ((Number) order.data.get("distance")).longValue() / 1000;
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("baseKilometer", AIRDROME_BASE_KM);
            price.put("excessKilometer", Math.max(0, km - AIRDROME_BASE_KM));
            price.put("unitPrice", AIRDROME_KM_PRICE);
            price.put("essence", AIRDROME_BASE_PRICE);
            price.put("price", order.price);
            price.put("couponPrice", couponPrice);
            price.put("couponId", couponPrice > 0 ? couponId : null);
            price.put("payPrice", payPrice);
            price.put("thirdPayPrice", order.paid ? 0 : Math.max(0, payPrice - user.balance));
            price.put("paid", order.paid);
            Map<String, Object> airdromeOrder = new LinkedHashMap<>();
            airdromeOrder.put("id", order.id);
            airdromeOrder.put("status", order.status);
            airdromeOrder.put("startAppointment", order.data.get("startAppointment"));
            airdromeOrder.put("startName", order.startName);
            airdromeOrder.put("endName", order.endName);
            airdromeOrder.put("userTel", user.tel);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("airdromeOrder", airdromeOrder);
            result.put("airdromeOrderPrice", price);
            result.putAll(store.driverReply(order));
            return result;
        });
        backend.route("airdrome/cancel.json", call -> {
            Store.Order order = store.order("AIRDROME", call.intParam("airdromeOrderId", 0), call.user());
            if (order.paid || order.status < 0 || order.status >= 600) {
                throw new Backend.Fail("订单无法取消");
            }
            store.move("AIRDROME", order.id, -100);
            return null;
        });
    }

    /** An airport order as airdromeOrder/add.json makes it: waiting for a driver, priced by the distance. */
    public static Store.Order addAirdromeOrder(Store store, Store.User user, Map<String, Object> airdrome, String startName,
                                               double startLat, double startLng, String endName, double endLat, double endLng,
                                               long startAppointment) {
        Store.Order order = store.addOrder("AIRDROME", user, 0);
        long distance = Math.round(Store.metres(startLat, startLng, endLat, endLng));
        order.price = airdromePrice(distance);
        order.startName = startName;
        order.endName = endName;
        order.data.put("airdromeId", airdrome.get("id"));
        order.data.put("distance", distance);
        order.data.put("startAppointment", startAppointment);
        return order;
    }

    public static Map<String, Object> airdrome(List<Map<String, Object>> airdromes, int id) {
        Map<String, Object> airdrome = Store.byId(airdromes, "id", id);
        if (airdrome == null) {
            throw new Backend.Fail("机场不存在");
        }
        return airdrome;
    }

    static long airdromePrice(long metres) {
        return AIRDROME_BASE_PRICE + Math.max(0, metres / 1000 - AIRDROME_BASE_KM) * AIRDROME_KM_PRICE;
    }

    /** An order as my trips lists it (MyTravelBean). */
    static Map<String, Object> travelBean(Store.Order order) {
        int payStatus = "KUAICHE".equals(order.subCate) ? 700 : "TAIL_WIND".equals(order.subCate) ? 400 : 600;
        Object time = order.data.get("startAppointment");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderId", order.id);
        bean.put("subCate", order.subCate);
        bean.put("status", order.status);
        bean.put("statusName4User", order.status < 0 ? "已取消" : order.closed ? "已完成" : order.status == 0 ? "等待接单"
                : order.status >= payStatus && !order.paid ? "待支付" : "进行中");
        bean.put("paid", order.paid);
        bean.put("orderTime", time instanceof Number ? time : order.createDate);
        bean.put("startName", order.startName);
        bean.put("endName", order.endName);
        return bean;
    }

    /** Changes the user's points by an amount and notes it in the points log, newest first. */
    private static void addScore(Store.User user, long score, String description) {
        user.score += score;
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("score", score);
        log.put("createTime", System.currentTimeMillis());
        log.put("description", description);
        user.list("scoreLogs").add(0, log);
    }

    private static Store.User referrer(Store store, Call call) {
        int uid = Integer.parseInt(call.match.group(1));
        for (Store.User user : store.users) {
            if (user.id == uid) {
                return user;
            }
        }
        throw new Backend.Fail("用户不存在");
    }

    private static List<Map<String, Object>> referred(Store store, Store.User referrer) {
        List<Map<String, Object>> referred = new ArrayList<>();
        for (Store.User user : store.users) {
            if (String.valueOf(referrer.id).equals(user.extensionCode)) {
                int completed = 0;
                for (Store.Order order : store.orders(user)) {
                    completed += order.paid && order.closed ? 1 : 0;
                }
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("userTel", user.tel);
                bean.put("completedOrdersCounts", completed);
                referred.add(bean);
            }
        }
        return referred;
    }
}
