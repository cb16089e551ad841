/*
 * Part of the backend stand-in (see Backend): private ride-share (tail wind): drivers, journeys, user orders, common lines.
 *
 * A passenger's ride-share order is a Store.Order with subCate TAIL_WIND. Its statuses, as the app reads them
 * (SFCOrderDetailActivity, MyTravelActivity): 0 waiting for a driver, 200 a driver took it, 300 the passenger
 * is in the car, 400 got off (pay, then rate), -100 cancelled by the passenger, -200 cancelled by the driver.
 * A driver's application has the audit states of tailWind/auditStatus.json: 0 none, 1 under review,
 * 2 approved, -1 refused; {@link #audit} is the platform's decision. Journeys of the seed drivers
 * (drivers.json) come from sfc-journeys.json, car brands from sfc-cars.json, companies from sfc-companies.json.
 */
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TailWindApi {

    static final String KIND = "TAIL_WIND";
    /** Fare per seat: the first kilometres for a start price, then a price per kilometre (fen). */
    static final int BASE_KM = 5;
    static final long BASE_PRICE = 1000;
    static final long KM_PRICE = 150;
    /** Orders and journeys whose starts (and ends) lie this close are matched; nearby lists reach this far. */
    static final double MATCH_KM = 5;
    static final double NEARBY_KM = 20;

    /** A driver's published journey. */
    static class Journey {
        int id;
        Store.User user;
        Map<String, Object> driver;
        long startTime;
        int num;
        String startName;
        String endName;
        double startLat;
        double startLng;
        double endLat;
        double endLng;
        boolean cancelled;
    }

    static final List<Journey> journeys = new CopyOnWriteArrayList<>();
    static List<Map<String, Object>> cars;

    static void install(Backend backend) {
        Store store = backend.store;
        cars = store.seed("sfc-cars");
        List<Map<String, Object>> drivers = store.seed("drivers");
        for (Map<String, Object> seed : store.seed("sfc-journeys")) {
            Journey journey = new Journey();
            journey.id = store.nextId();
            for (Map<String, Object> driver : drivers) {
                if (driver.get("driverId").equals(seed.get("driverId"))) {
                    journey.driver = driver;
                }
            }
            journey.startTime = System.currentTimeMillis() + ((Number) seed.get("hoursFromNow")).longValue() * 3600000L;
            journey.num = ((Number) seed.get("num")).intValue();
            journey.startName = (String) seed.get("startName");
            journey.endName = (String) seed.get("endName");
            journey.startLat = ((Number) seed.get("startLat")).doubleValue();
            journey.startLng = ((Number) seed.get("startLng")).doubleValue();
            journey.endLat = ((Number) seed.get("endLat")).doubleValue();
            journey.endLng = ((Number) seed.get("endLng")).doubleValue();
            journeys.add(journey);
        }
        store.orderListeners.add(order -> {
            if (KIND.equals(order.subCate) && (order.status < 0 || order.status >= 400 && order.paid)) {
                order.closed = true;
            }
        });

        // Becoming a driver
        backend.route("tailWind/auditStatus.json", call -> {
            Map<String, Object> application = application(call.user());
            return Collections.singletonMap("auditStatus", application == null ? 0 : application.get("auditStatus"));
        });
        backend.route("tailWind/carBrand.json", call -> {
            List<Map<String, Object>> brands = new ArrayList<>();
            for (Map<String, Object> car : cars) {
                Map<String, Object> brand = new LinkedHashMap<>(car);
                brand.remove("carTypes");
                brands.add(brand);
            }
            return Collections.singletonMap("carBrands", brands);
        });
        backend.route("tailWind/carType.json", call -> {
            Map<String, Object> car = Store.byId(cars, "carBrandId", call.intParam("carBrandId", -1));
            if (car == null) {
                throw new Backend.Fail("品牌不存在");
            }
            return Collections.singletonMap("carTypes", car.get("carTypes"));
        });
        backend.route("tailWind/companies.json", call -> Collections.singletonMap("companies", store.seed("sfc-companies")));
        backend.route("tailWind/uploadLicence.json", call -> {
            if (call.files.isEmpty()) {
                throw new Backend.Fail("请选择图片");
            }
            licences(call.user()).putAll(call.files);
            return null;
        });
        backend.route("tailWind/addDriver.json", call -> {
            Store.User user = call.user();
            Map<String, Object> old = application(user);
            if (old != null && ((Number) old.get("auditStatus")).intValue() > 0) {
                throw new Backend.Fail("您的资料已提交");
            }
            if (!licences(user).containsKey("driving_licence_original") || !licences(user).containsKey("vehicle_licence_original")) {
                throw new Backend.Fail("请上传驾驶证和行驶证照片");
            }
            int carTypeId = call.intParam("carTypeId", -1);
            String carTypeText = carTypeText(carTypeId);
            Map<String, Object> application = new LinkedHashMap<>();
            application.put("tailWindDriverId", old != null ? old.get("tailWindDriverId") : store.nextId());
            application.put("auditStatus", 1);
            application.put("createDate", System.currentTimeMillis());
            application.put("driverName", call.required("driverName"));
            application.put("drivingLicenceNum", call.required("drivingLicenceNum"));
            application.put("licenceNum", call.required("licenceNum"));
            application.put("carOwner", call.required("carOwner"));
            application.put("carTypeId", carTypeId);
            application.put("carTypeText", carTypeText);
            application.put("carColour", call.required("carColour"));
            application.put("carRegistrationDate", time(call.required("carRegistrationDate")));
            application.put("companyId", call.intParam("companyId", 0));
            user.data.put("tailWindDriver", application);
            return Collections.singletonMap("user", user.bean());
        });
        backend.route("tailWind/tailDriver.json", call -> {
            Map<String, Object> application = application(call.user());
            if (application == null) {
                throw new Backend.Fail("您还没有提交资料");
            }
            Map<String, Object> owner = new LinkedHashMap<>();
            Map<String, Object> car = new LinkedHashMap<>();
            for (String key : new String[]{"tailWindDriverId", "createDate"}) {
                owner.put(key, application.get(key));
                car.put(key, application.get(key));
            }
            for (String key : new String[]{"driverName", "drivingLicenceNum"}) {
                owner.put(key, application.get(key));
            }
            for (String key : new String[]{"licenceNum", "carOwner", "carTypeId", "carTypeText", "carColour", "carRegistrationDate"}) {
                car.put(key, application.get(key));
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("tailWindDriverOwner", owner);
            reply.put("tailWindDriverCar", car);
            return reply;
        });

        // Publishing
        backend.route("tailWind/getAvailableTime.json", call -> {
            // Departure slots from half an hour on.
            Calendar from = Calendar.getInstance();
            from.add(Calendar.MINUTE, 30);
            return Collections.singletonMap("times", Store.halfHourTimes(from));
        });
        backend.route("tailWind/prePrice.json", call -> {
            Store.User user = call.user();
            Map<String, Object> price = price(call.intParam("distance", 0), call.intParam("num", 1));
            long coupon = store.couponPrice(user, store.bestCoupon(user, KIND), KIND);
            Map<String, Object> prePrice = new LinkedHashMap<>();
            prePrice.put("totalPrices", price.get("price"));
            prePrice.put("couponPrice", coupon);
            return Collections.singletonMap("prePrice", prePrice);
        });
        backend.route("tailWind/userRelease.json", call -> {
            Store.User user = call.user();
            int num = call.intParam("num", 1);
            Store.Order order = store.addOrder(KIND, user, 0);
            order.startName = call.required("startName");
            order.endName = call.required("endName");
            double startLat = call.doubleParam("startLat", 0), startLng = call.doubleParam("startLng", 0);
            double endLat = call.doubleParam("endLat", 0), endLng = call.doubleParam("endLng", 0);
            int km = (int) Math.round(km(startLat, startLng, endLat, endLng) * Store.ROAD_FACTOR);
            order.price = (Long) price(km, num).get("price");
            order.data.put("startTime", time(call.required("startTime")));
            order.data.put("num", num);
            order.data.put("distance", km);
            order.data.put("startLat", startLat);
            order.data.put("startLng", startLng);
            order.data.put("endLat", endLat);
            order.data.put("endLng", endLng);
            order.data.put("lineId", call.intParam("lineId", 0));
            order.data.put("tailWindDriverId", call.intParam("tailWindDriverId", 0));
            return Collections.singletonMap("order", orderBean(order));
        });
        backend.route("tailWind/driverRelease.json", call -> {
            Store.User user = call.user();
            Journey journey = new Journey();
            journey.id = store.nextId();
            journey.user = user;
            journey.driver = driver(user);
            journey.startTime = time(call.required("startTime"));
            journey.num = call.intParam("num", 1);
            journey.startName = call.required("startName");
            journey.endName = call.required("endName");
            journey.startLat = call.doubleParam("startLat", 0);
            journey.startLng = call.doubleParam("startLng", 0);
            journey.endLat = call.doubleParam("endLat", 0);
            journey.endLng = call.doubleParam("endLng", 0);
            journeys.add(journey);
            return Collections.singletonMap("journey", journeyBean(journey));
        });

        // Common lines
        backend.route("tailWind/commonLines.json", call -> Collections.singletonMap("lines", call.user().list("tailWindLines")));
        backend.route("tailWind/editLines.json", call -> {
            List<Map<String, Object>> lines = call.user().list("tailWindLines");
            Map<String, Object> line = null;
            if (call.param("lineId") != null) {
                for (Map<String, Object> each : lines) {
                    if (each.get("id").equals(call.intParam("lineId", -1))) {
                        line = each;
                    }
                }
                if (line == null) {
                    throw new Backend.Fail("线路不存在");
                }
            } else {
                line = new LinkedHashMap<>();
                line.put("id", store.nextId());
                lines.add(line);
            }
            line.put("startName", call.required("startName"));
            line.put("endName", call.required("endName"));
            for (String key : new String[]{"startLat", "startLng", "endLat", "endLng"}) {
                line.put(key, call.doubleParam(key, 0));
            }
            line.put("startTime", call.param("startTime"));
            return null;
        });
        backend.route("tailWind/deleteLines.json", call -> {
            List<Map<String, Object>> lines = call.user().list("tailWindLines");
            for (String id : call.required("lineIds").split(",")) {
                lines.removeIf(line -> line.get("id").equals(Integer.parseInt(id.trim())));
            }
            return Collections.singletonMap("lines", lines);
        });

        // Lists of the ride-share tab
        backend.route("tailWind/userOrders.json", call -> {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Store.Order order : store.orders(call.user())) {
                if (KIND.equals(order.subCate) && order.status == 0 && !order.closed) {
                    orders.add(orderBean(order));
                }
            }
            return Collections.singletonMap("orders", orders);
        });
        backend.route("tailWind/processingUserOrders.json", call -> {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Store.Order order : store.orders(call.user())) {
                if (KIND.equals(order.subCate) && order.status >= 200 && order.status <= 300) {
                    orders.add(orderBean(order));
                }
            }
            return Collections.singletonMap("processingOrders", orders);
        });
        backend.route("tailWind/processingDriverOrders.json", call -> {
            Store.User user = call.user();
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Store.Order order : store.orders) {
                if (KIND.equals(order.subCate) && Integer.valueOf(user.id).equals(order.data.get("driverUserId")) && order.status >= 200 && order.status <= 300) {
                    orders.add(orderBean(order));
                }
            }
            return Collections.singletonMap("processingOrders", orders);
        });
        backend.route("tailWind/driverJourneys.json", call -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Journey journey : journeys) {
                if (journey.user == call.user() && !journey.cancelled) {
                    mine.add(journeyBean(journey));
                }
            }
            return Collections.singletonMap("journeys", mine);
        });

        // Nearby and matched
        backend.route("tailWind/user/nearbyDrivers.json", call -> Collections.singletonMap("nearbyJourneys",
                call.page(nearbyJourneys(call, call.doubleParam("lat", 0), call.doubleParam("lng", 0), null, 0))));
        backend.route("tailWind/nearbyUserOrders.json", call -> Collections.singletonMap("nearbyUserOrders",
                call.page(nearbyOrders(store, call, call.doubleParam("lat", 0), call.doubleParam("lng", 0), null))));
        backend.route("tailWind/user/matchedDrivers.json", call -> {
            Store.Order order = store.order(KIND, call.intParam("tailWindUserOrderId", -1), call.user());
            double[] line = points(order);
            return Collections.singletonMap("matchedJourneys", call.page(nearbyJourneys(call, line[0], line[1], line, (Integer) order.data.get("num"))));
        });
        backend.route("tailWind/matchedUserOrders.json", call -> {
            Journey journey = journey(call.intParam("tailWindDriverJourneyId", -1), call.user());
            double[] line = {journey.startLat, journey.startLng, journey.endLat, journey.endLng, journey.num};
            return Collections.singletonMap("matchedUserOrders", call.page(nearbyOrders(store, call, line[0], line[1], line)));
        });

        // Details
        backend.route("tailWind/userOrderDetails.json", call -> {
            call.user();
            Store.Order order = store.order(KIND, call.intParam("tailWindUserOrderId", -1), null);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("order", orderBean(order));
            Map<String, Object> price = price(((Number) order.data.getOrDefault("distance", 0)).intValue(),
                    ((Number) order.data.getOrDefault("num", 1)).intValue());
            Integer couponId = order.paid ? order.couponId : call.couponId(order.user, KIND);
            long coupon = order.paid ? order.couponPrice : store.couponPrice(order.user, couponId, KIND);
            price.put("couponId", coupon > 0 ? couponId : null);
            price.put("orderPrice", order.price);
            price.put("totalPrices", order.price);
            price.put("couponPrice", coupon);
            price.put("driverAddPrice", 0);
            price.put("payPrice", Math.max(0, order.price - coupon));
            price.put("paid", order.paid);
            reply.put("orderPrice", price);
            reply.put("driverInfo", order.driver == null ? null : driverInfo(order.driver));
            Map<String, Object> userInfo = new LinkedHashMap<>();
            userInfo.put("username", order.user.tel);
            userInfo.put("tel", order.user.tel);
            reply.put("userInfo", userInfo);
            return reply;
        });
        backend.route("tailWind/driverJourneyDetails.json", call -> {
            call.user();
            Journey journey = journey(call.intParam("tailWindDriverJourneyId", -1), null);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("journey", journeyBean(journey));
            reply.put("driverInfo", driverInfo(journey.driver));
            return reply;
        });
        backend.route("tailWind/isTailWindDriver.json", call -> Collections.singletonMap("isDriver",
                Integer.valueOf(call.user().id).equals(store.order(KIND, call.intParam("tailWindUserOrderId", -1), null).data.get("driverUserId"))));

        // Cancelling, and the driver's steps
        backend.route("tailWind/user/cancel.json", call -> {
            Store.Order order = store.order(KIND, call.intParam("tailWindUserOrderId", -1), call.user());
            if (order.closed || order.status >= 300) {
                throw new Backend.Fail("订单不能取消");
            }
            store.move(KIND, order.id, -100);
            return null;
        });
        backend.route("tailWind/cancelJourney.json", call -> {
            journey(call.intParam("tailWindDriverJourneyId", -1), call.user()).cancelled = true;
            return null;
        });
        backend.route("tailWind/driver/acceptOrder.json", call -> {
            Store.User user = call.user();
            Map<String, Object> driver = driver(user);
            Store.Order order = store.order(KIND, call.intParam("tailWindUserOrderId", -1), null);
            int sentTo = (Integer) order.data.get("tailWindDriverId");
            if (order.user == user || order.status != 0 || order.closed || expired(order)
                    || sentTo != 0 && ((Number) driver.get("driverId")).intValue() != sentTo) {
                throw new Backend.Fail("该订单不能接单");
            }
            order.driver = driver;
            order.data.put("driverUserId", user.id);
            store.move(KIND, order.id, 200);
            return null;
        });
        driverStep(backend, "tailWind/driver/confirmUserOnCar.json", 200, 300);
        driverStep(backend, "tailWind/driver/confirmGetOff.json", 300, 400);
        driverStep(backend, "tailWind/driver/cancel.json", 200, -200);
    }

    /** The platform's decision on a user's driver application: approved (2) or refused (-1). */
    public static void audit(Store.User user, boolean approved) {
        Map<String, Object> application = application(user);
        if (application == null) {
            throw new IllegalStateException("no driver application of " + user.tel);
        }
        application.put("auditStatus", approved ? 2 : -1);
    }

    /** The driver moves his order from one status to the next. */
    private static void driverStep(Backend backend, String path, int from, int to) {
        backend.route(path, call -> {
            Store.Order order = backend.store.order(KIND, call.intParam("tailWindUserOrderId", -1), null);
            if (!Integer.valueOf(call.user().id).equals(order.data.get("driverUserId")) || order.status != from) {
                throw new Backend.Fail("订单状态已改变");
            }
            backend.store.move(KIND, order.id, to);
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> application(Store.User user) {
        return (Map<String, Object>) user.data.get("tailWindDriver");
    }

    @SuppressWarnings("unchecked")
    static Map<String, byte[]> licences(Store.User user) {
        return (Map<String, byte[]>) user.data.computeIfAbsent("tailWindLicences", key -> new LinkedHashMap<String, byte[]>());
    }

    /** An approved driver as orders keep their driver (the shape of drivers.json); refuses anyone else. */
    static Map<String, Object> driver(Store.User user) {
        Map<String, Object> application = application(user);
        if (application == null || ((Number) application.get("auditStatus")).intValue() != 2) {
            throw new Backend.Fail("你还不是顺风车车主");
        }
        Map<String, Object> driver = new LinkedHashMap<>();
        driver.put("driverId", application.get("tailWindDriverId"));
        driver.put("driverName", application.get("driverName"));
        driver.put("tel", user.tel);
        driver.put("star", 5);
        driver.put("gender", Integer.parseInt(user.gender));
        driver.put("carNum", application.get("licenceNum"));
        driver.put("carColour", application.get("carColour"));
        driver.put("carType", application.get("carTypeText"));
        return driver;
    }

    static String carTypeText(int carTypeId) {
        for (Map<String, Object> brand : cars) {
            for (Object each : (List<?>) brand.get("carTypes")) {
                Map<?, ?> type = (Map<?, ?>) each;
                if (((Number) type.get("carTypeId")).intValue() == carTypeId) {
                    return brand.get("carBrandName") + "-" + type.get("carTypeName");
                }
            }
        }
        throw new Backend.Fail("车型不存在");
    }

    static Journey journey(int id, Store.User owner) {
        for (Journey journey : journeys) {
            if (journey.id == id && (owner == null || journey.user == owner)) {
                return journey;
            }
        }
        throw new Backend.Fail("行程不存在");
    }

    /** Start and end of an order, and its seats. */
    static double[] points(Store.Order order) {
        Map<String, Object> d = order.data;
        return new double[]{(Double) d.get("startLat"), (Double) d.get("startLng"), (Double) d.get("endLat"), (Double) d.get("endLng"),
                (Integer) d.get("num")};
    }

    static boolean expired(Store.Order order) {
        return order.status == 0 && ((Number) order.data.getOrDefault("startTime", 0L)).longValue() < System.currentTimeMillis();
    }

    /** Open journeys of others near (lat, lng), or matching a line (start and end near, seats enough), sorted. */
    static List<Map<String, Object>> nearbyJourneys(Call call, double lat, double lng, double[] line, int seats) {
        List<Journey> found = new ArrayList<>();
        for (Journey j : journeys) {
            boolean near = line == null ? km(lat, lng, j.startLat, j.startLng) <= NEARBY_KM
                    : km(lat, lng, j.startLat, j.startLng) <= MATCH_KM && km(line[2], line[3], j.endLat, j.endLng) <= MATCH_KM && j.num >= seats;
            if (near && !j.cancelled && j.startTime > System.currentTimeMillis() && j.user != call.user()) {
                found.add(j);
            }
        }
        found.sort(order(call.param("sort"), j -> j.startTime, j -> km(lat, lng, j.startLat, j.startLng),
                j -> ((Number) j.driver.get("gender")).intValue(), j -> 0L));
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Journey j : found) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", j.id);
            bean.put("username", j.driver.get("driverName"));
            bean.put("gender", j.driver.get("gender"));
            bean.put("remainedNum", j.num);
            bean.put("startTime", j.startTime);
            bean.put("startName", j.startName);
            bean.put("endName", j.endName);
            bean.put("carInfo", driverInfo(j.driver).get("carInfo"));
            beans.add(bean);
        }
        return beans;
    }

    /** Waiting orders of others near (lat, lng), or matching a journey's line and seats, sorted. */
    static List<Map<String, Object>> nearbyOrders(Store store, Call call, double lat, double lng, double[] line) {
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (!KIND.equals(o.subCate) || o.status != 0 || o.closed || expired(o) || o.user == call.user()) {
                continue;
            }
            double[] l = points(o);
            if (line == null ? km(lat, lng, l[0], l[1]) <= NEARBY_KM
                    : km(lat, lng, l[0], l[1]) <= MATCH_KM && km(line[2], line[3], l[2], l[3]) <= MATCH_KM && l[4] <= line[4]) {
                found.add(o);
            }
        }
        found.sort(order(call.param("sort"), o -> (Long) o.data.get("startTime"), o -> km(lat, lng, points(o)[0], points(o)[1]),
                o -> Integer.parseInt(o.user.gender), o -> -o.price));
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Store.Order o : found) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", o.id);
            bean.put("username", o.user.tel);
            bean.put("gender", Integer.parseInt(o.user.gender));
            bean.put("num", o.data.get("num"));
            bean.put("orderPrice", o.price);
            bean.put("startTime", o.data.get("startTime"));
            bean.put("startName", o.startName);
            bean.put("endName", o.endName);
            beans.add(bean);
        }
        return beans;
    }

    /** The app's sorts: START_TIME_ASC, DISTANCE_ASC, MALE_PREFERRED, FEMALE_PREFERRED, HIGHEST_PRICE; none keeps publishing order. */
    static <T> Comparator<T> order(String sort, java.util.function.ToLongFunction<T> time, java.util.function.ToDoubleFunction<T> distance,
                                   java.util.function.ToIntFunction<T> gender, java.util.function.ToLongFunction<T> lowPrice) {
        if ("START_TIME_ASC".equals(sort)) {
            return Comparator.comparingLong(time);
        } else if ("DISTANCE_ASC".equals(sort)) {
            return Comparator.comparingDouble(distance);
        } else if ("MALE_PREFERRED".equals(sort)) {
            return Comparator.comparingInt(each -> gender.applyAsInt(each) == 1 ? 0 : 1);
        } else if ("FEMALE_PREFERRED".equals(sort)) {
            return Comparator.comparingInt(each -> gender.applyAsInt(each) == 2 ? 0 : 1);
        } else if ("HIGHEST_PRICE".equals(sort)) {
            return Comparator.comparingLong(lowPrice);
        }
        return (a, b) -> 0;
    }

    static Map<String, Object> orderBean(Store.Order order) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", order.id);
        bean.put("tailWindDriverId", order.driver != null ? order.driver.get("driverId") : order.data.get("tailWindDriverId"));
        bean.put("status", order.status);
        bean.put("startTime", order.data.get("startTime"));
        bean.put("num", order.data.get("num"));
        bean.put("orderPrice", order.price);
        bean.put("expired", expired(order));
        bean.put("startName", order.startName);
        bean.put("endName", order.endName);
        for (String key : new String[]{"startLat", "startLng", "endLat", "endLng"}) {
            bean.put(key, order.data.get(key));
        }
        return bean;
    }

    static Map<String, Object> journeyBean(Journey j) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", j.id);
        bean.put("tailWindDriverId", j.driver.get("driverId"));
        bean.put("startTime", j.startTime);
        bean.put("num", j.num);
        bean.put("expired", j.startTime < System.currentTimeMillis());
        bean.put("startName", j.startName);
        bean.put("endName", j.endName);
        bean.put("startLat", j.startLat);
        bean.put("startLng", j.startLng);
        bean.put("endLat", j.endLat);
        bean.put("endLng", j.endLng);
        return bean;
    }

    /** A driver (drivers.json shape) as the app's SfcDriverInfoBean reads him. */
    static Map<String, Object> driverInfo(Map<String, Object> driver) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("username", driver.get("driverName"));
        info.put("tel", driver.get("tel"));
        info.put("licenceNum", driver.get("carNum"));
        info.put("carInfo", driver.get("carColour") + " " + driver.get("carType"));
        return info;
    }

    /** The fare of a trip of km kilometres for num seats, itemised as the app's SFCPrePriceBean reads it. */
    static Map<String, Object> price(int km, int num) {
        int excessKm = Math.max(0, km - BASE_KM);
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("baseKilometer", BASE_KM);
        price.put("essence", BASE_PRICE * num);
        price.put("excessKilometer", excessKm);
        price.put("excessPrice", KM_PRICE * excessKm * num);
        price.put("price", (BASE_PRICE + KM_PRICE * excessKm) * num);
        return price;
    }

    /** A time as the app sends it ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"), in epoch millis. */
    static long time(String text) {
        return Store.time(text, text.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", "时间格式错误");
    }

    /** Straight-line distance in kilometres. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        return Store.metres(lat1, lng1, lat2, lng2) / 1000;
    }
}
