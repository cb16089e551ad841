/*
 * Part of the backend stand-in (see Backend): what it keeps in memory (users, orders of every kind,
 * drivers) and its seed records, read from stubs/data/backend/*.json, for what only the platform
 * creates; and what the modules share (balance and coupons, the driver of a detail reply, a WeChat
 * prepay, times and their pickers' slots, records by id).
 */
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class Store {

    /** A road between two points is taken as this many times the straight line (as the route planner does). */
    public static final double ROAD_FACTOR = 1.3;
    /** The days the app's time pickers offer, by name. */
    public static final String[] DAY_TEXTS = {"今天", "明天", "后天"};
    /** The app's WeChat app id (ApiConstants.WECHAT_APP_ID), which a WeChat prepay is made for. */
    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /** A passenger's account. Amounts are in fen. */
    public static class User {
        public int id;
        public String tel;
        public String password;
        public String token;
        public String gender = "1";
        public long regTime = System.currentTimeMillis();
        public long balance;
        public int score;
        public String cid;
        public String extensionCode;
        /** Things the modules keep per user (addresses, coupons, logs...), by name. */
        public final Map<String, Object> data = new LinkedHashMap<>();

        /** The user as the app's UserBean reads it. */
        public Map<String, Object> bean() {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("userId", id);
            bean.put("tel", tel);
            bean.put("username", tel);
            bean.put("gender", gender);
            bean.put("score", String.valueOf(score));
            bean.put("regTime", regTime);
            return bean;
        }

        @SuppressWarnings("unchecked")
        public <T> List<T> list(String name) {
            return (List<T>) data.computeIfAbsent(name, key -> new CopyOnWriteArrayList<>());
        }

        /** Changes the balance by an amount and notes it in the wallet's cash log, newest first. */
        public void addBalance(long amount, String brief) {
            balance += amount;
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("amount", amount);
            log.put("logTime", System.currentTimeMillis());
            log.put("typeBrief", brief);
            list("cashLogs").add(0, log);
        }

        /** Pays an amount from the balance; refuses when the balance falls short. */
        public void payFromBalance(long amount, String brief) {
            if (balance < amount) {
                throw new Backend.Fail("余额不足");
            }
            addBalance(-amount, brief);
        }
    }

    /** An order of any kind (subCate PINCHE, KUAICHE, EXPRESS, AIRDROME, TAIL_WIND). Amounts are in fen. */
    public static class Order {
        public int id;
        public String subCate;
        public User user;
        public int status;
        public long price;
        public long couponPrice;
        public Integer couponId;
        public boolean paid;
        public long createDate = System.currentTimeMillis();
        public String startName;
        public String endName;
        /** Finished or cancelled: no longer an order in progress. */
        public boolean closed;
        public Map<String, Object> driver;
        /** The kind's own fields, by the names its detail reply uses. */
        public final Map<String, Object> data = new LinkedHashMap<>();
    }

    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Random random = new Random();
    public final List<User> users = new CopyOnWriteArrayList<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    /** Told of every order that the platform or a driver moves on, and of every payment. */
    public final List<Consumer<Order>> orderListeners = new CopyOnWriteArrayList<>();

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** Great-circle distance in metres between two points. */
    public static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A random code of the given number of digits (SMS codes, picture codes). */
    public String code(int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    public User userByTel(String tel) {
        for (User user : users) {
            if (user.tel.equals(tel)) {
                return user;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        for (User user : users) {
            if (token != null && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    public User addUser(String tel, String password) {
        User user = new User();
        user.id = nextId();
        user.tel = tel;
        user.password = password;
        for (Map<String, Object> seed : seed("coupons")) {
            Map<String, Object> coupon = new LinkedHashMap<>(seed);
            coupon.put("couponId", nextId());
            coupon.put("expireTime", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
            user.list("coupons").add(coupon);
        }
        users.add(user);
        return user;
    }

    /**
     * The amount (fen) of the user's unused coupon with this id that fits the kind of order
     * ("subCate" of the coupon empty or the same), or 0 when there is none.
     */
    public long couponPrice(User user, Integer couponId, String subCate) {
        for (Map<String, Object> coupon : user.<Map<String, Object>>list("coupons")) {
            Object kind = coupon.get("subCate");
            if (couponId != null && couponId.equals(((Number) coupon.get("couponId")).intValue())
                    && !Boolean.TRUE.equals(coupon.get("used")) && (kind == null || kind.equals(subCate))) {
                return ((Number) coupon.get("price")).longValue();
            }
        }
        return 0;
    }

    public Order addOrder(String subCate, User user, int status) {
        Order order = new Order();
        order.id = nextId();
        order.subCate = subCate;
        order.user = user;
        order.status = status;
        orders.add(order);
        return order;
    }

    /** The user's order of this kind; refuses when there is none. */
    public Order order(String subCate, int id, User user) {
        for (Order order : orders) {
            if (order.id == id && order.subCate.equals(subCate) && (user == null || order.user == user)) {
                return order;
            }
        }
        throw new Backend.Fail("订单不存在");
    }

    public List<Order> orders(User user) {
        List<Order> mine = new ArrayList<>();
        for (Order order : orders) {
            if (order.user == user) {
                mine.add(order);
            }
        }
        return mine;
    }

    /**
     * What a driver or the platform does to an order: moves it to a status (a driver takes it from
     * the seed drivers on the first move at or past 200) and tells the listeners.
     */
    public Order move(String subCate, int id, int status) {
        Order order = order(subCate, id, null);
        order.status = status;
        if (status >= 200 && order.driver == null) {
            List<Map<String, Object>> drivers = seed("drivers");
            order.driver = drivers.get(id % drivers.size());
        }
        for (Consumer<Order> listener : orderListeners) {
            listener.accept(order);
        }
        return order;
    }

    /** The user's unused coupon worth the most for this kind of order, or null. */
    public Integer bestCoupon(User user, String subCate) {
        Integer best = null;
        for (Map<String, Object> coupon : user.<Map<String, Object>>list("coupons")) {
            Integer id = ((Number) coupon.get("couponId")).intValue();
            if (couponPrice(user, id, subCate) > couponPrice(user, best, subCate)) {
                best = id;
            }
        }
        return best;
    }

    /** A driver of drivers.json as the app's driver beans read it (DriverBean, KuaicheDriverInfoBean). */
    public Map<String, Object> driverBean(Map<String, Object> driver) {
        int count = 0;
        for (Order order : orders) {
            count += order.driver != null && driver.get("driverId").equals(order.driver.get("driverId")) ? 1 : 0;
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("driverId", driver.get("driverId"));
        bean.put("tel", driver.get("tel"));
        bean.put("nickName", driver.get("driverName"));
        bean.put("starNum", driver.get("star"));
        bean.put("totalOrderNum", count);
        return bean;
    }

    /** The car of a driver of drivers.json as the app's CarBean reads it. */
    public static Map<String, Object> carBean(Map<String, Object> driver) {
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("license", driver.get("carNum"));
        car.put("color", driver.get("carColour"));
        car.put("carBrand", driver.get("carBrand"));
        car.put("carType", driver.get("carType"));
        return car;
    }

    /**
     * What every kind's detail reply tells of the driver: "driver" and "car" once a driver took the
     * order, and "comment", the passenger's rating of him ({"driverComment": {score, content} or null}).
     */
    public Map<String, Object> driverReply(Order order) {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (order.driver != null) {
            reply.put("driver", driverBean(order.driver));
            reply.put("car", carBean(order.driver));
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("driverComment", order.data.get("driverComment"));
        reply.put("comment", comment);
        return reply;
    }

    /** A WeChat pay request (billing) for the app to hand to WeChat; nothing here ever answers it. */
    public Map<String, Object> weChatPrepay() {
        Map<String, Object> prepay = new LinkedHashMap<>();
        prepay.put("appId", WECHAT_APP_ID);
        prepay.put("partnerId", "1000000000");
        prepay.put("prepayId", "wx" + nextId());
        prepay.put("packageValue", "Sign=WXPay");
        prepay.put("nonceStr", code(16));
        prepay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        prepay.put("sign", code(32));
        return prepay;
    }

    /** Marks an order paid and tells the listeners (a kind's module closes its order when it is done). */
    public void pay(Order order) {
        order.paid = true;
        for (Consumer<Order> listener : orderListeners) {
            listener.accept(order);
        }
    }

    /** A number a record holds. */
    public static long num(Map<String, ?> record, String key) {
        return ((Number) record.get(key)).longValue();
    }

    /** The record of a list whose key holds this number, or null. */
    public static Map<String, Object> byId(List<Map<String, Object>> records, String key, long id) {
        for (Map<String, Object> record : records) {
            if (num(record, key) == id) {
                return record;
            }
        }
        return null;
    }

    /** A time as the app sends it, in the given pattern, as epoch millis; refuses with the message when it is not one. */
    public static long time(String text, String pattern, String refusal) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            throw new Backend.Fail(refusal);
        }
    }

    /**
     * The days of DAY_TEXTS with their half-hour slots ("HH:mm") at or after a time, as the app's
     * AppointmentTimesBean reads them; a day with no slot left is left out.
     */
    public static List<Map<String, Object>> halfHourTimes(Calendar from) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat slot = new SimpleDateFormat("HH:mm");
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < DAY_TEXTS.length; i++) {
            Calendar time = Calendar.getInstance();
            time.add(Calendar.DAY_OF_MONTH, i);
            time.set(Calendar.HOUR_OF_DAY, 0);
            time.set(Calendar.MINUTE, 0);
            String date = day.format(time.getTime());
            List<String> slots = new ArrayList<>();
            for (; date.equals(day.format(time.getTime())); time.add(Calendar.MINUTE, 30)) {
                if (!time.before(from)) {
                    slots.add(slot.format(time.getTime()));
                }
            }
            if (!slots.isEmpty()) {
                Map<String, Object> each = new LinkedHashMap<>();
                each.put("day", date);
                each.put("text", DAY_TEXTS[i]);
                each.put("children", slots);
                days.add(each);
            }
        }
        return days;
    }

    /** A seed file of stubs/data/backend as a list of records. */
    public List<Map<String, Object>> seed(String name) {
        InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/" + name + ".json");
        if (in == null) {
            throw new IllegalStateException("no seed file backend/" + name + ".json");
        }
        return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
    }
}
