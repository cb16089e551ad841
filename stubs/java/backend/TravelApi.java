/*
 * Part of the backend stand-in (see Backend): group tours and bargaining. The tour groups are seed
 * records (stubs/data/backend/travels.json, times in days from the stand-in's start); a user's tour
 * orders are kept in user.list("travelOrders") (they are no trips of MyTravelActivity, so they stay
 * out of store.orders). Joining pays the deposit, friends' bargains lower the order's price (its
 * bargainPrice is the positive sum of their cuts), and the rest is paid at the end. Balance pays at once; WeChat and Alipay (billing) only get a pay request.
 *
 * A tour order's status, as the app reads it (AroundTourSubmitOrderActivity, AroundTourAdapter):
 * 0 deposit paid, 200 the group is formed (both still open: bargain, pay the rest), 400 paid in full,
 * -100 cancelled, -200 the group failed and was refunded. Here an order is at 0 once its deposit is
 * paid and at 400 once the rest is paid.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.num;

public class TravelApi {

    private static final long DAY = 24L * 3600 * 1000;
    /** One friend's bargain takes this share (percent) of the order's starting price off it. */
    private static final long BARGAIN_PERCENT = 5;

    static void install(Backend backend) {
        Store store = backend.store;
        List<Map<String, Object>> groups = store.seed("travels");
        long now = System.currentTimeMillis();
        for (Map<String, Object> group : groups) {
            for (String time : new String[] {"regStart", "regEnd", "departure", "return"}) {
                group.put(time + "Time", now + ((Number) group.get(time + "Days")).longValue() * DAY);
            }
        }

        backend.route("common/travel/getTravels.do", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> group : groups) {
                if (String.valueOf(group.get("cityId")).equals(call.required("cityId"))
                        && num(group, "regEndTime") > System.currentTimeMillis()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", group.get("id"));
                    row.put("spotName", group.get("spotName"));
                    row.put("departureTime", group.get("departureTime"));
                    row.put("price", group.get("price"));
                    rows.add(row);
                }
            }
            return Collections.singletonMap("travelGroups", call.page(rows));
        });
        backend.route("common/travel/getTravelGroup.do", call -> {
            Map<String, Object> group = group(groups, call.intParam("travelGroupId", 0));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("travelGroup", groupBean(store, group));
            reply.put("travelSpot", spotBean(group));
            reply.put("description", group.get("description"));
            return reply;
        });
        backend.route("travel/getPrePrice.do", call -> {
            Store.User user = call.user();
            Map<String, Object> group = group(groups, call.intParam("travelGroupId", 0));
            int people = call.intParam("numOfPeople", 1);
            long front = num(group, "frontPrice") * people;
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("price", num(group, "price") * people);
            reply.put("frontPrice", front);
            reply.put("thirdPayPrice", Math.max(0, front - user.balance));
            return reply;
        });
        backend.route("travel/addTravelOrder.do", call -> {
            Store.User user = call.user();
            Map<String, Object> group = group(groups, call.intParam("travelGroupId", 0));
            if (num(group, "regEndTime") < System.currentTimeMillis()) {
                throw new Backend.Fail("报名已截止");
            }
            int people = call.intParam("numOfPeople", 1);
            String phone = call.required("phoneNum");
            AccountApi.checkSmsCode(phone, call.required("securityCode"));
            long front = num(group, "frontPrice") * people;
            Map<String, Object> payResult = pay(store, user, front, call.param("thirdPayType"), "拼车游定金");
            if ((int) payResult.get("payType") == 0) {
                Store.Order order = new Store.Order();
                order.id = store.nextId();
                order.subCate = "TRAVEL";
                order.user = user;
                order.price = num(group, "price") * people;
                order.endName = (String) group.get("spotName");
                order.data.put("travelGroupId", group.get("id"));
                order.data.put("numOfPeople", people);
                order.data.put("phoneNum", phone);
                order.data.put("frontPrice", front);
                order.data.put("bargainPrice", 0L);
                order.data.put("bargainCode", store.code(8));
                order.data.put("bargainLogs", new ArrayList<Map<String, Object>>());
                user.list("travelOrders").add(order);
            }
            return Collections.singletonMap("payResult", payResult);
        });
        backend.route("travel/getTravelOrder.do", call -> {
            Store.User user = call.user();
            Store.Order order = order(user, call.intParam("travelOrderId", 0));
            Map<String, Object> group = group(groups, num(order.data, "travelGroupId"));
            Map<String, Object> travelOrder = new LinkedHashMap<>();
            travelOrder.put("status", order.status);
            travelOrder.put("bargainCode", order.data.get("bargainCode"));
            travelOrder.put("numOfPeople", order.data.get("numOfPeople"));
            travelOrder.put("phoneNum", order.data.get("phoneNum"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("travelOrder", travelOrder);
            reply.put("travelOrderPrice", priceBean(order));
            reply.put("travelGroup", groupBean(store, group));
            reply.put("travelSpot", spotBean(group));
            reply.put("balance", user.balance);
            reply.put("description", group.get("description"));
            return reply;
        });
        backend.route("travel/payFinal.do", call -> {
            Store.User user = call.user();
            Store.Order order = order(user, call.intParam("travelOrderId", 0));
            if (order.status != 0 && order.status != 200) {
                throw new Backend.Fail("该订单不能支付尾款");
            }
            Map<String, Object> payResult = pay(store, user, finalPrice(order), call.param("thirdPayType"), "拼车游尾款");
            if ((int) payResult.get("payType") == 0) {
                order.status = 400;
                order.paid = true;
            }
            return Collections.singletonMap("payResult", payResult);
        });
        backend.route("travel/getMyTravelOrders.do", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Order order : call.user().<Store.Order>list("travelOrders")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", order.id);
                row.put("spotName", order.endName);
                row.put("departureTime", group(groups, num(order.data, "travelGroupId")).get("departureTime"));
                row.put("price", order.price);
                row.put("status", order.status);
                rows.add(0, row);
            }
            return Collections.singletonMap("travelOrders", call.page(rows));
        });
        backend.route("travel/getBargainLogs.json", call -> {
            Store.Order order = order(call.user(), call.intParam("travelOrderId", 0));
            List<Map<String, Object>> logs = new ArrayList<>(logs(order));
            Collections.reverse(logs);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("travelOrderPrice", priceBean(order));
            reply.put("bargainLogs", call.page(logs));
            return reply;
        });
        backend.route("travel/bargain.do", call -> {
            Store.User helper = call.user();
            String code = call.required("bargainCode");
            Store.Order order = null;
            for (Store.User user : store.users) {
                for (Store.Order mine : user.<Store.Order>list("travelOrders")) {
                    if (code.equals(mine.data.get("bargainCode")) && (mine.status == 0 || mine.status == 200)) {
                        order = mine;
                    }
                }
            }
            if (order == null) {
                throw new Backend.Fail("活动码无效或活动已结束");
            }
            if (order.user == helper) {
                throw new Backend.Fail("不能为自己砍价");
            }
            for (Map<String, Object> log : logs(order)) {
                if (num(log, "helperId") == helper.id) {
                    throw new Backend.Fail("您已经帮好友砍过价了");
                }
            }
            long startPrice = order.price + num(order.data, "bargainPrice");
            long cut = Math.min(startPrice * BARGAIN_PERCENT / 100, finalPrice(order));
            if (cut <= 0) {
                throw new Backend.Fail("已经砍到最低价了");
            }
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("id", store.nextId());
            log.put("travelOrderId", order.id);
            log.put("helperId", helper.id);
            log.put("beforeBargainPrice", order.price);
            log.put("bargainPrice", cut);
            log.put("afterBargainPrice", order.price - cut);
            log.put("createTime", System.currentTimeMillis());
            order.price -= cut;
            order.data.put("bargainPrice", num(order.data, "bargainPrice") + cut);
            logs(order).add(log);
            return Collections.singletonMap("bargainLog", log);
        });
    }

    /**
     * Pays an amount: from the balance when no third party is named (logged as in the wallet's cash
     * log), else a WeChat (payType 1) or Alipay (payType 2) pay request, which nothing here answers.
     */
    private static Map<String, Object> pay(Store store, Store.User user, long amount, String thirdPayType, String brief) {
        Map<String, Object> payResult = new LinkedHashMap<>();
        if (thirdPayType == null) {
            user.payFromBalance(amount, brief);
            payResult.put("payType", 0);
            payResult.put("success", true);
        } else if ("WXPAY".equals(thirdPayType)) {
            payResult.put("payType", 1);
            payResult.put("mchPayApp", store.weChatPrepay());
        } else if ("ALIPAY".equals(thirdPayType)) {
            payResult.put("payType", 2);
            payResult.put("alipayOrderInfo", "out_trade_no=" + store.nextId() + "&subject=" + brief
                    + "&total_amount=" + amount / 100.0);
        } else {
            throw new Backend.Fail("不支持的支付方式");
        }
        return payResult;
    }

    private static Map<String, Object> group(List<Map<String, Object>> groups, long id) {
        Map<String, Object> group = Store.byId(groups, "id", id);
        if (group == null) {
            throw new Backend.Fail("拼车游不存在");
        }
        return group;
    }

    private static Store.Order order(Store.User user, int id) {
        for (Store.Order order : user.<Store.Order>list("travelOrders")) {
            if (order.id == id) {
                return order;
            }
        }
        throw new Backend.Fail("订单不存在");
    }

    /** The group as the app's TravelGroup reads it; those who joined through orders count too. */
    private static Map<String, Object> groupBean(Store store, Map<String, Object> group) {
        long joined = num(group, "joinNumber");
        for (Store.User user : store.users) {
            for (Store.Order order : user.<Store.Order>list("travelOrders")) {
                if (num(order.data, "travelGroupId") == num(group, "id") && order.status >= 0) {
                    joined += num(order.data, "numOfPeople");
                }
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        for (String key : new String[] {"id", "type", "price", "minNumber", "regStartTime", "regEndTime", "departureTime", "returnTime"}) {
            bean.put(key, group.get(key));
        }
        bean.put("joinNumber", joined);
        return bean;
    }

    private static Map<String, Object> spotBean(Map<String, Object> group) {
        Map<String, Object> bean = new LinkedHashMap<>();
        for (String key : new String[] {"spotName", "areaName", "headImage", "images", "content"}) {
            bean.put(key, group.get(key));
        }
        return bean;
    }

    private static Map<String, Object> priceBean(Store.Order order) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", order.id);
        bean.put("travelOrderId", order.id);
        bean.put("price", order.price);
        bean.put("frontPrice", order.data.get("frontPrice"));
        bean.put("couponPrice", 0);
        bean.put("payFrontPrice", order.data.get("frontPrice"));
        bean.put("bargainPrice", order.data.get("bargainPrice"));
        bean.put("payFinalPrice", finalPrice(order));
        return bean;
    }

    /** What is left to pay after the deposit (paid on joining). */
    private static long finalPrice(Store.Order order) {
        return order.price - num(order.data, "frontPrice");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> logs(Store.Order order) {
        return (List<Map<String, Object>>) order.data.get("bargainLogs");
    }
}
