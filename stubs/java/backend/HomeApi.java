/*
 * Part of the backend stand-in (see Backend): the home screen, settings, common addresses and notices.
 * Areas (cities by bounds, with their pick-up ranges) and notices are the platform's, from areas.json
 * and notices.json. A user's home and company addresses are kept in user.data under "home" and
 * "company" (UserCommonAddrBean's shape); the app sends addrType 0 for home and 1 for company.
 * Notices are kept oldest first and listed in pages from the newest, each page in ascending id order
 * (page 1 holds the newest ones); the count for {lastId} is of those newer than lastId, and the
 * popup is the newest of them that the platform marked "popup".
 */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi {

    private static final String[] ADDR_KEYS = {"home", "company"};

    static void install(Backend backend) {
        Store store = backend.store;
        List<Map<String, Object>> areas = store.seed("areas");
        List<Map<String, Object>> notices = store.seed("notices");

        backend.route("common/getAreaIdByPoint.json", call ->
                Collections.singletonMap("areaId", String.valueOf(area(areas, call).get("id"))));
        backend.route("common/getTransferRange.json", call -> {
            Map<String, Object> area = Store.byId(areas, "id", call.longParam("cityId", 0));
            return Collections.singletonMap("points", area == null ? new ArrayList<>() : area.get("ranges"));
        });

        backend.routePattern("common/notice/message/count/(\\d+)\\.json", call -> {
            long lastId = Long.parseLong(call.match.group(1));
            int count = 0;
            Map<String, Object> popup = null;
            for (Map<String, Object> notice : notices) {
                if (Store.num(notice, "id") > lastId) {
                    count++;
                    popup = Boolean.TRUE.equals(notice.get("popup")) ? notice : popup;
                }
            }
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("count", count);
            message.put("popupMsg", popup == null ? null : noticeBean(popup));
            return Collections.singletonMap("message", message);
        });
        backend.route("common/notice/message/list.json", call -> {
            List<Map<String, Object>> beans = new ArrayList<>();
            for (Map<String, Object> notice : notices) {
                beans.add(0, noticeBean(notice));
            }
            Map<String, Object> page = call.page(beans);
            Collections.reverse((List<?>) page.get("result"));
            return Collections.singletonMap("messages", page);
        });
        backend.routePattern("common/notice/message/(\\d+)\\.html", call -> {
            Map<String, Object> notice = notice(notices, Long.parseLong(call.match.group(1)));
            return Backend.Raw.html((String) notice.get("title"), "<p>" + notice.get("content") + "</p>");
        });
        backend.routePattern("notice/image/(\\d+)\\.png", call -> {
            notice(notices, Long.parseLong(call.match.group(1)));
            BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0x2F80ED));
            g.fillRect(0, 0, 300, 400);
            g.dispose();
            return Backend.Raw.png(image);
        });
        backend.route("guide/rideGuide.html", call -> Backend.Raw.html("乘车指南",
                "<p>在首页选择服务，确认上车地点和目的地后发布订单，司机接单后请留意来电。</p>"));
        backend.route("guide/userAgreement.html", call -> Backend.Raw.html("用户指南",
                "<p>使用本平台即表示您同意遵守平台的服务规则与隐私政策。</p>"));

        backend.route("order/processing.json", call -> {
            Store.User user = call.user();
            List<Map<String, Object>> processing = new ArrayList<>();
            for (Store.Order order : store.orders(user)) {
                if (!order.closed) {
                    processing.add(0, OrderApi.travelBean(order));
                }
            }
            return Collections.singletonMap("processingOrders", processing);
        });

        backend.route("userAddr/getCommonAddr.do", call -> {
            Store.User user = call.user();
            Map<String, Object> addrs = new LinkedHashMap<>();
            for (String key : ADDR_KEYS) {
                addrs.put(key, user.data.get(key));
            }
            return addrs;
        });
        backend.route("userAddr/editCommonAddr.do", call -> {
            Store.User user = call.user();
            int addrType = call.intParam("addrType", -1);
            if (addrType < 0 || addrType >= ADDR_KEYS.length) {
                throw new Backend.Fail("地址类型错误");
            }
            Map<String, Object> addr = new LinkedHashMap<>();
            addr.put("id", store.nextId());
            addr.put("addrName", call.required("addrName"));
            addr.put("lat", Double.parseDouble(call.required("lat")));
            addr.put("lng", Double.parseDouble(call.required("lng")));
            addr.put("cityId", call.required("cityId"));
            user.data.put(ADDR_KEYS[addrType], addr);
            return Collections.singletonMap("userAddr", addr);
        });
        backend.route("userAddr/deleteAddr.do", call -> {
            Store.User user = call.user();
            int id = call.intParam("userAddrId", -1);
            for (String key : ADDR_KEYS) {
                Object addr = user.data.get(key);
                if (addr instanceof Map && ((Number) ((Map<?, ?>) addr).get("id")).intValue() == id) {
                    user.data.remove(key);
                    return null;
                }
            }
            throw new Backend.Fail("地址不存在");
        });
    }

    /** The area whose bounds (minLng, minLat, maxLng, maxLat) hold the request's point. */
    private static Map<String, Object> area(List<Map<String, Object>> areas, Call call) {
        double lat = Double.parseDouble(call.required("lat"));
        double lng = Double.parseDouble(call.required("lng"));
        for (Map<String, Object> area : areas) {
            List<?> b = (List<?>) area.get("bounds");
            if (lng >= ((Number) b.get(0)).doubleValue() && lat >= ((Number) b.get(1)).doubleValue()
                    && lng <= ((Number) b.get(2)).doubleValue() && lat <= ((Number) b.get(3)).doubleValue()) {
                return area;
            }
        }
        throw new Backend.Fail("当前位置暂未开通服务");
    }

    private static Map<String, Object> notice(List<Map<String, Object>> notices, long id) {
        Map<String, Object> notice = Store.byId(notices, "id", id);
        if (notice == null) {
            throw new Backend.Fail("消息不存在");
        }
        return notice;
    }

    /** A notice as the app's NoticeMessage reads it. */
    private static Map<String, Object> noticeBean(Map<String, Object> notice) {
        Map<String, Object> bean = new LinkedHashMap<>();
        for (String key : new String[]{"id", "title", "subhead", "titleImagesUrl", "createDate"}) {
            bean.put(key, notice.get(key));
        }
        return bean;
    }
}
