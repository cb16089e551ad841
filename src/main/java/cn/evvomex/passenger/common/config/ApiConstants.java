/*
 * Holds the passenger app's shared constants: broadcast actions, key strings, sort values, small
 * integer codes, time units, cipher transformation names, server base addresses, endpoint URLs,
 * order types and fixed display lists. Endpoint URLs are built by concatenating a base address
 * with a path, so changing a base moves every endpoint built from it. The push receiver reads
 * ORDER_STATUS_CHANGE_ACTION, TAIL_WIND_TYPE, IS_TAIL_WIND_DRIVER_URL, CID_URL and CODE_0/CODE_1
 * from here. Beyond those concatenations, the millisecond products and the fixed lists, nothing is
 * computed.
 */
package cn.evvomex.passenger.common.config;

import java.util.Arrays;
import java.util.List;

/**
 * Only static final fields, so every value is fixed once the class loads.
 */
public class ApiConstants {

    // 广播
    public static final String ORDER_STATUS_CHANGE_ACTION = "cn.evvomex.passenger.order.status.change.broadcast"; //订单状态改变
    /**
     * Receivers match action strings exactly, so a sender and its listeners must share the same
     * constant. ORDER_STATUS_CHANGE_ACTION above is sent by the push receiver through
     * LocalBroadcastManager, which delivers only inside this process.
     */
    public static final String UPDATE_SHUNFENGCHE_ACTION = "cn.evvomex.passenger.update.shunfengche.broadcast"; //顺风车更新
    public static final String ADDRESS_CHANGE_ACTION = "cn.evvomex.passenger.map.address.change.broadcast"; // 地址修改的广播

    // 请求码
    public static final int ADDRESS_CHANGE_REQUEST_CODE = 1003;

    // key值
    public static final String VEHICLE_LICENCE_KEY = "vehicle_licence_original";
    /**
     * Each key string is used for lookup as written, so changing a value breaks any reader still
     * using the old text.
     */
    public static final String DRIVING_LICENCE_KEY = "driving_licence_original";
    public static final String LOAD_TYPE = "LOAD_TYPE";

    public static final String TOKEN_ID = "TOKEN_ID";
    public static final String SESSION_ID = "SESSION_ID";
    public static final String MESSAGE_ID = "MESSAGE_ID";

    public static final String COMPLETED_ORDERS = "completedOrders";

    // start end key
    public static final String START_KEY = "start";
    public static final String END_KEY = "end";

    public static final String ALL_TYPE = "ALL";
    public static final String ORDER_TYPE_KEY = "ORDER_TYPE";

    public static final String EXPRESS_TYPE = "EXPRESS";

    // 地址类型
    public static final String ADDRESS_TYPE_KEY = "addressType";
    /**
     * Address types are the ints 0 to 3, each equal to its suffix; ADDRESS_TYPE_KEY is the key
     * string beside them.
     */
    public static final int ADDRESS_TYPE_0 = 0;
    public static final int ADDRESS_TYPE_1 = 1;
    public static final int ADDRESS_TYPE_2 = 2;
    public static final int ADDRESS_TYPE_3 = 3;
    public static final String SHOW_RECOMMEND_ADDR_KEY = "isShowRecommendAddr";
    public static final String START_CITY_ID_KEY = "startCityId";
    public static final String END_CITY_ID_KEY = "endCityId";

    // 排序方式
    public static final String START_TIME_ASC = "START_TIME_ASC";
    /**
     * Each of these values is identical to its constant name, so text sent or compared reads the
     * same as the identifier.
     */
    public static final String DISTANCE_ASC = "DISTANCE_ASC";

    public static final String MALE_PREFERRED = "MALE_PREFERRED";
    public static final String FEMALE_PREFERRED = "FEMALE_PREFERRED";
    public static final String HIGHEST_PRICE = "HIGHEST_PRICE";

    // default information
    public static final String SERVICE_PHONE = "02812345678";
    /**
     * These two values are key names, not addresses.
     */
    public static final String WEBVIEW_URL = "WEBVIEW_URL";
    public static final String WEBVIEW_HTML = "WEBVIEW_HTML";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String PCYKJ_TAG = "[CARPOOL]";

    /**
     * CODE_0 to CODE_4 equal their suffixes. The push receiver passes CODE_1 as the detail
     * screen's role when the server says the user is the tail-wind driver and CODE_0 otherwise, so
     * these two are also role numbers.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;

    public static final int FLAG_0 = 0;
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 0;
    public static final int FLAG_3 = 1;
    public static final int FLAG_4 = 1;

    // 时间（毫秒）
    public static final int MILLIS_PER_SECOND = 1000;
    /**
     * Each unit builds on the one before: a minute is 60 × 1000 = 60000 ms, an hour 3600000 and a
     * day 86400000, which fits in an int (max 2147483647). Multiplying MILLIS_PER_DAY by 25 or
     * more overflows, for example 25 × 86400000 = 2160000000, so widen to long first for multi-day
     * spans.
     */
    public static final int MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public static final int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final int MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    // 加解密
    public static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
    /**
     * Transformation strings in algorithm/mode/padding form for Cipher.getInstance. With NoPadding
     * in ECB or CBC mode, input must be a multiple of the 8-byte DES block, while PKCS5Padding
     * pads it, so 13 bytes become 16. CBC, CFB and OFB also need an 8-byte IV; ECB takes none.
     */
    public static final String DES_ECB_NOPADDING = "DES/ECB/NoPadding";
    public static final String DES_CBC_NOPADDING = "DES/CBC/NoPadding";
    public static final String DES_CFB_NOPADDING = "DES/CFB/NoPadding";
    public static final String DES_OFB_NOPADDING = "DES/OFB/NoPadding";
    public static final String DES_ECB_ZEROS_PADDING = "DES/ECB/ZerosPadding";
    public static final String DES_CBC_ZEROS_PADDING = "DES/CBC/ZerosPadding";
    public static final String DES_CFB_ZEROS_PADDING = "DES/CFB/ZerosPadding";
    public static final String DES_OFB_ZEROS_PADDING = "DES/OFB/ZerosPadding";
    public static final String DES_ECB_PKCS5_PADDING = "DES/ECB/PKCS5Padding";
    public static final String DES_CBC_PKCS5_PADDING = "DES/CBC/PKCS5Padding";
    public static final String DES_CFB_PKCS5_PADDING = "DES/CFB/PKCS5Padding";
    public static final String DES_OFB_PKCS5_TRANSFORM = "DES/OFB/PKCS5Padding";

    /**
     * The same host with and without its port; only the with-port form feeds RECOMMEND_BASE_URL
     * below.
     */
    public static final String API_HOST_WITH_PORT = "a.rideapp.example:80";
    public static final String API_HOST_NAME = "a.rideapp.example";

    public static final String P_SOCKET_URL = "http://p.rideapp.example:9092";
    /**
     * RECOMMEND_BASE_URL ends with a slash, so the recommend paths are appended without a leading
     * one, and each of them also ends with a slash.
     */
    public static final String RECOMMEND_BASE_URL = "http://" + API_HOST_WITH_PORT + "/";
    public static final String RECOMMEND_QR_CODE_URL = RECOMMEND_BASE_URL + "recommend/user/QRCode/";
    public static final String RECOMMEND_RESULT_URL = RECOMMEND_BASE_URL + "recommend/user/result/";
    public static final String RECOMMEND_RESULT_LIST_URL = RECOMMEND_BASE_URL + "recommend/user/resultList/";

    /**
     * P_HOST_WITH_PORT only feeds ORIGIN_URL, which uses plain http, while P_BASE_URL uses
     * P_HOST_NAME with no port and https. Moving this host means updating both, plus the literal
     * in P_SOCKET_URL.
     */
    public static final String P_HOST_WITH_PORT = "p.rideapp.example:80";
    public static final String P_HOST_NAME = "p.rideapp.example";
    /**
     * Most endpoints below are P_BASE_URL followed by a path, fixed when the class loads.
     */
    public static final String P_BASE_URL = "https://" + P_HOST_NAME + "/";

    public static final String NOTICE_MESSAGE_LIST_URL = P_BASE_URL + "common/notice/message/list.json";
    public static final String SERVER_DATE_URL = P_BASE_URL + "common/serverDate.json";
    /**
     * The guide pages use their own fixed host rather than P_BASE_URL, so moving the main host
     * leaves them unchanged.
     */
    public static final String RIDE_GUIDE_URL = "http://s.rideapp.example/guide/rideGuide.html";
    public static final String USER_AGREEMENT_URL = "http://s.rideapp.example/guide/userAgreement.html";
    public static final String COST_RULES_URL = "http://s.rideapp.example/guide/cost_rules.html";
    public static final String EXPRESS_AGREEMENT_URL = "http://s.rideapp.example/guide/expressAgreement.html";
    /**
     * URLs containing %s are format templates. String.format(NOTICE_MESSAGE_HTML_URL, 42) yields a
     * path ending in message/42.html, and ORDER_SHARE_URL takes two arguments in order.
     */
    public static final String NOTICE_MESSAGE_HTML_URL = P_BASE_URL + "common/notice/message/%s.html";
    public static final String NOTICE_MESSAGE_COUNT_URL = P_BASE_URL + "common/notice/message/count/%s.json";
    public static final String ORIGIN_URL = "http://" + P_HOST_WITH_PORT;
    public static final String ORDER_SHARE_URL = P_BASE_URL + "orderShare/%s/%s.do";
    public static final String COMMON_ADDR_URL = P_BASE_URL + "userAddr/getCommonAddr.do";
    public static final String EDIT_COMMON_ADDR_URL = P_BASE_URL + "userAddr/editCommonAddr.do";
    public static final String DELETE_ADDR_URL = P_BASE_URL + "userAddr/deleteAddr.do";
    public static final String USER_ADDRS_URL = P_BASE_URL + "common/userAddr/getUserAddrs.do";
    public static final String TRAVELS_URL = P_BASE_URL + "common/travel/getTravels.do";
    public static final String MY_TRAVEL_ORDERS_URL = P_BASE_URL + "travel/getMyTravelOrders.do";
    public static final String TRAVEL_GROUP_URL = P_BASE_URL + "common/travel/getTravelGroup.do";
    public static final String ADD_TRAVEL_ORDER_URL = P_BASE_URL + "travel/addTravelOrder.do";
    public static final String TRAVEL_ORDER_URL = P_BASE_URL + "travel/getTravelOrder.do";
    public static final String TRAVEL_PRE_PRICE_URL = P_BASE_URL + "travel/getPrePrice.do";
    public static final String TRAVEL_BARGAIN_URL = P_BASE_URL + "travel/bargain.do";
    public static final String BARGAIN_LOGS_URL = P_BASE_URL + "travel/getBargainLogs.json";
    public static final String TRAVEL_PAY_FINAL_URL = P_BASE_URL + "travel/payFinal.do";
    public static final String SMS_ADD_PW_URL = P_BASE_URL + "/sms/add/pw.json";
    public static final String SMS_LOGIN_URL = P_BASE_URL + "/author/sms/login.json";
    public static final String REGISTER_URL = P_BASE_URL + "register.json";
    public static final String MODIFY_PWD_URL = P_BASE_URL + "modifyUserPwd.json";
    public static final String IMG_CODE_URL = P_BASE_URL + "common/getImgCode.png";
    public static final String SECURITY_CODE_URL = P_BASE_URL + "securityCode.json";
    public static final String AUTHORIZE_URL = P_BASE_URL + "author/authorize.json";
    public static final String ACCESS_TOKEN_URL = P_BASE_URL + "author/accessToken.json";
    public static final String USER_INFO_URL = P_BASE_URL + "user/info.json";
    public static final String NEW_VERSION_URL = P_BASE_URL + "common/getNewVersion.json";
    public static final String PROCESSING_ORDER_URL = P_BASE_URL + "order/processing.json";
    public static final String COUPON_LIST_URL = P_BASE_URL + "coupon/list.json";
    public static final String USER_BALANCE_URL = P_BASE_URL + "user/balance.json";
    public static final String ORDER_PAY_URL = P_BASE_URL + "order/pay.json";
    public static final String ORDER_COMMENT_DRIVER_URL = P_BASE_URL + "order/commentDriver.json";
    public static final String USER_SCORE_LOGS_URL = P_BASE_URL + "user/scoreLogs.json";
    public static final String USER_SCORE_URL = P_BASE_URL + "user/score.json";
    public static final String USER_SCORE_EXCHANGE_URL = P_BASE_URL + "user/scoreExchange.json";
    public static final String USER_CFGS_URL = P_BASE_URL + "common/userCfgs.json";

    /**
     * IS_TAIL_WIND_DRIVER_URL in this group is where the push receiver posts tailWindUserOrderId
     * to choose a notification's role.
     */
    public static final String TAIL_WIND_CAR_BRAND_URL = P_BASE_URL + "tailWind/carBrand.json";
    public static final String TAIL_WIND_CAR_TYPE_URL = P_BASE_URL + "tailWind/carType.json";
    public static final String TAIL_WIND_COMPANIES_URL = P_BASE_URL + "tailWind/companies.json";
    public static final String TAIL_WIND_UPLOAD_LICENCE_URL = P_BASE_URL + "tailWind/uploadLicence.json";
    public static final String TAIL_WIND_ADD_DRIVER_URL = P_BASE_URL + "tailWind/addDriver.json";
    public static final String TAIL_WIND_TAIL_DRIVER_URL = P_BASE_URL + "tailWind/tailDriver.json";
    public static final String TAIL_WIND_AVAILABLE_TIME_URL = P_BASE_URL + "tailWind/getAvailableTime.json";
    public static final String TAIL_WIND_DRIVER_RELEASE_URL = P_BASE_URL + "tailWind/driverRelease.json";
    public static final String TAIL_WIND_USER_RELEASE_URL = P_BASE_URL + "tailWind/userRelease.json";
    public static final String TAIL_WIND_PRE_PRICE_URL = P_BASE_URL + "tailWind/prePrice.json";
    public static final String TAIL_WIND_COMMON_LINES_URL = P_BASE_URL + "tailWind/commonLines.json";
    public static final String TAIL_WIND_DELETE_LINES_URL = P_BASE_URL + "tailWind/deleteLines.json";
    public static final String TAIL_WIND_EDIT_LINES_URL = P_BASE_URL + "tailWind/editLines.json";
    public static final String TAIL_WIND_AUDIT_STATUS_URL = P_BASE_URL + "tailWind/auditStatus.json";
    public static final String TAIL_WIND_NEARBY_DRIVERS_URL = P_BASE_URL + "tailWind/user/nearbyDrivers.json";
    public static final String TAIL_WIND_NEARBY_USER_ORDERS_URL = P_BASE_URL + "tailWind/nearbyUserOrders.json";
    public static final String TAIL_WIND_DRIVER_JOURNEYS_URL = P_BASE_URL + "tailWind/driverJourneys.json";
    public static final String TAIL_WIND_USER_ORDERS_URL = P_BASE_URL + "tailWind/userOrders.json";
    public static final String TAIL_WIND_USER_ORDER_DETAILS_URL = P_BASE_URL + "tailWind/userOrderDetails.json";
    public static final String TAIL_WIND_JOURNEY_DETAILS_URL = P_BASE_URL + "tailWind/driverJourneyDetails.json";
    public static final String TAIL_WIND_MATCHED_USER_ORDERS_URL = P_BASE_URL + "tailWind/matchedUserOrders.json";
    public static final String TAIL_WIND_MATCHED_DRIVERS_URL = P_BASE_URL + "tailWind/user/matchedDrivers.json";
    public static final String TAIL_WIND_CANCEL_JOURNEY_URL = P_BASE_URL + "tailWind/cancelJourney.json";
    public static final String TAIL_WIND_DRIVER_CANCEL_URL = P_BASE_URL + "tailWind/driver/cancel.json";
    public static final String TAIL_WIND_ACCEPT_ORDER_URL = P_BASE_URL + "tailWind/driver/acceptOrder.json";
    public static final String TAIL_WIND_CONFIRM_ON_CAR_URL = P_BASE_URL + "tailWind/driver/confirmUserOnCar.json";
    public static final String TAIL_WIND_CONFIRM_GET_OFF_URL = P_BASE_URL + "tailWind/driver/confirmGetOff.json";
    public static final String TAIL_WIND_USER_CANCEL_URL = P_BASE_URL + "tailWind/user/cancel.json";
    public static final String IS_TAIL_WIND_DRIVER_URL = P_BASE_URL + "tailWind/isTailWindDriver.json";
    public static final String TAIL_WIND_PROCESSING_DRIVER_ORDERS_URL = P_BASE_URL + "tailWind/processingDriverOrders.json";
    public static final String TAIL_WIND_PROCESSING_USER_ORDERS_URL = P_BASE_URL + "tailWind/processingUserOrders.json";

    public static final String AIRDROME_ORDER_ADD_URL = P_BASE_URL + "airdromeOrder/add.json";
    public static final String AIRDROME_LIST_URL = P_BASE_URL + "common/airdrome/list.json";
    public static final String AIRDROME_AVAILABLE_TIME_URL = P_BASE_URL + "common/airdrome/getAvailableTime.json";
    public static final String AIRDROME_PRE_PRICE_URL = P_BASE_URL + "common/airdromeOrder/prePrice.json";
    public static final String AIRDROME_CANCEL_URL = P_BASE_URL + "airdrome/cancel.json";
    public static final String AIRDROME_ORDER_DETAILS_URL = P_BASE_URL + "details/airdrome/order.json";
    public static final String ORDER_LIST_URL = P_BASE_URL + "order/list.json";
    public static final String ORDER_AVAILABLE_TIME_URL = P_BASE_URL + "common/order/getAvailableTime.json";
    public static final String CITIES_URL = P_BASE_URL + "common/cities.json";
    public static final String OPENED_CITIES_URL = P_BASE_URL + "common/openedCities.json";
    public static final String AREA_ID_BY_POINT_URL = P_BASE_URL + "common/getAreaIdByPoint.json";
    public static final String TRANSFER_RANGE_URL = P_BASE_URL + "common/getTransferRange.json";
    public static final String DESTINATIONS_BY_POINT_URL = P_BASE_URL + "common/getDestinationsByPoint.json";
    public static final String APPOINTMENT_URL = P_BASE_URL + "common/getAppointment.json";
    public static final String LINE_ID_URL = P_BASE_URL + "common/getLineId.json";
    public static final String PRE_PRICE_URL = P_BASE_URL + "common/getPrePrice.json";
    public static final String SEND_LINE_ORDER_URL = P_BASE_URL + "send/line/order.json";
    /**
     * The push receiver posts the client id here under the key cid and ignores the response.
     */
    public static final String CID_URL = P_BASE_URL + "user/cid.json";
    public static final String CANCEL_LINE_ORDER_URL = P_BASE_URL + "cancel/line/order.json";
    public static final String LINE_ORDER_DETAILS_URL = P_BASE_URL + "details/line/order.json";
    public static final String SEND_ORDER_URL = P_BASE_URL + "send/order.json";
    public static final String COMMON_PRE_PRICE_URL = P_BASE_URL + "common/order/prePrice.json";
    public static final String CANCEL_ORDER_URL = P_BASE_URL + "user/order/cancel.json";
    public static final String ORDER_DETAILS_URL = P_BASE_URL + "user/order/details.json";

    public static final String EXPRESS_BASE_PRICE_URL = P_BASE_URL + "common/expressBasePrice.json";
    public static final String CANCEL_EXPRESS_ORDER_URL = P_BASE_URL + "cancel/express/order.json";
    public static final String EXPRESS_ORDER_DETAILS_URL = P_BASE_URL + "details/express/order.json";
    public static final String SEND_EXPRESS_ORDER_URL = P_BASE_URL + "send/express/order.json";
    public static final String GETUI_APP_ID = "YOUR_GETUI_APP_ID";
    public static final String GETUI_APP_KEY = "YOUR_GETUI_APP_KEY";

    //订单类型
    public static final String PINCHE_TYPE = "PINCHE"; // 拼车
    /**
     * Each order type value equals its name; TAIL_WIND_TYPE is compared with a push message's
     * sub-category to decide whether the driver check runs.
     */
    public static final String AIRDROME_TYPE = "AIRDROME"; // 接机
    public static final String KUAICHE_TYPE = "KUAICHE"; // 快车
    public static final String BAOCHE_TYPE = "BAOCHE"; // 包车
    public static final String TAIL_WIND_TYPE = "TAIL_WIND"; // 顺风车

    //订单状态
    public static final String RESERVED_ORDERS = "reservedOrders";

    /**
     * Arrays.asList gives a fixed-size list, so set works but add or remove throws
     * UnsupportedOperationException. Membership uses String.equals, so only URLs exactly equal to
     * these constants match, with no prefix or query-string tolerance.
     */
    public static final List<String> URL_WHITELIST = Arrays.asList(
        COUPON_LIST_URL, USER_BALANCE_URL, ORDER_PAY_URL, ORDER_COMMENT_DRIVER_URL, AIRDROME_ORDER_ADD_URL,
        AIRDROME_CANCEL_URL, AIRDROME_ORDER_DETAILS_URL, SEND_LINE_ORDER_URL, LINE_ORDER_DETAILS_URL);

    /**
     * Colour names in fixed order, indexed from 0; any code that stores a colour by position
     * depends on this order, so append new entries rather than inserting them.
     */
    public static final List<String> COLOR_NAMES = Arrays.asList("黑色", "白色", "红色", "银色", "灰色", "蓝色", "紫色", "绿色", "黄色", "橙色", "棕色");

    /**
     * Three pay type names, balance first; as with the colours, position-based lookups rely on
     * this order.
     */
    public static final List<String> PAY_TYPE_NAMES = Arrays.asList("余额", "微信", "支付宝");

}
