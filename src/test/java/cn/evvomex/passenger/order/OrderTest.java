/*
 * Checks the passenger's order screens against the backend store: airport choice and airport order
 * detail, the trip list, payment by balance or a third party, coupon choice, rating and status
 * pushes. Most tests log in a fresh phone number, build orders directly in the store with airport
 * or addOrder, and move them to a status. They then start a screen with the order id and wait for
 * its asynchronous load. Assertions read both the views and the store's objects, such as
 * order.status, order.paid, order.closed, user.balance and the user's coupon and cash-log lists,
 * which the screens' requests change.
 */
package cn.evvomex.passenger.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.OrderApi;
import backend.Store;
import cn.evvomex.passenger.R;
import cn.evvomex.passenger.TestSupport;
import cn.evvomex.passenger.activity.AirdromeListChooseActivity;
import cn.evvomex.passenger.activity.AirdromeOrderDetailActivity;
import cn.evvomex.passenger.activity.CouponActivity;
import cn.evvomex.passenger.activity.FeedbackActivity;
import cn.evvomex.passenger.activity.MyTravelActivity;
import cn.evvomex.passenger.activity.PaymentActivity;
import cn.evvomex.passenger.activity.WaitOrderTakingActivity;
import cn.evvomex.passenger.bean.AirdromeBean;
import cn.evvomex.passenger.broadcast.GetuiPushReceiver;
import cn.evvomex.passenger.net.response.SfcPublishedRouteRESP;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.igexin.sdk.PushManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My trips, airport orders, payment, coupons, rating and order pushes, against the backend stand-in. */
public class OrderTest extends TestSupport {

    /** An airport order from the airport to Tianfu Square (15 km: 75 yuan), as airdromeOrder/add.json makes it, moved on to a status. */
    private static Store.Order airport(Store.User user, int status) {
        // Uses airport 1 of the seeded airdromes as the start. addAirdromeOrder builds the order
        // for an hour from now. Status 0 returns it as placed; any other status is applied with
        // move, which returns the stored order.
        Map<String, Object> airdrome = OrderApi.airdrome(backend.store.seed("airdromes"), 1);
        Store.Order order = OrderApi.addAirdromeOrder(backend.store, user, airdrome, "成都双流国际机场", 30.5785, 103.9471,
                "天府广场", 30.6598, 104.0723, System.currentTimeMillis() + 3600000);
        return status == 0 ? order : backend.store.move("AIRDROME", order.id, status);
    }

    /**
     * String.valueOf turns a null toolbar title into the text "null", so waits that compare titles
     * keep polling instead of throwing.
     */
    private static String title(Activity activity) {
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    private static Intent airportDetail(Store.Order order) {
        return new Intent(RuntimeEnvironment.getApplication(), AirdromeOrderDetailActivity.class).putExtra("airdromeOrderId", order.id);
    }

    /**
     * Opens payment with orderType 1, the airport type the detail screen also sends. It waits
     * until the amount ends with 元, which marks a loaded price.
     */
    private static PaymentActivity payment(Store.Order order) {
        PaymentActivity pay = start(PaymentActivity.class, new Intent().putExtra("orderType", 1).putExtra("orderId", order.id));
        waitFor(() -> text(pay, R.id.tv_money).endsWith("元"));
        return pay;
    }

    /** The view of the row of the screen's price list whose title is given. */
    private static View priceRow(Activity activity, String title) {
        // Rows are built through the adapter's getView, so their tv_title can be read whether or
        // not the list has laid them out. The first row with an equal title is returned.
        ListView list = activity.findViewById(R.id.lv_price_detail);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no price row " + title);
    }

    @Test
    public void airportListReturnsTheChosenAirport() {
        // City 510100 yields two airports in no fixed order. The test therefore finds the index of
        // 成都天府国际机场 and expects its id 2 and area id 510185 back.
        AirdromeListChooseActivity list = start(AirdromeListChooseActivity.class, new Intent().putExtra("cityId", 510100));
        ListView view = (ListView) list.findViewById(R.id.country_lvcountry);
        waitFor(() -> view.getAdapter() != null);
        assertEquals(2, view.getAdapter().getCount());
        int at = "成都天府国际机场".equals(((AirdromeBean) view.getAdapter().getItem(0)).getAirdromeName()) ? 0 : 1;
        view.performItemClick(null, at, at);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(2, shadowOf(list).getResultIntent().getIntExtra("id", -1));
        assertEquals(510185, shadowOf(list).getResultIntent().getIntExtra("areaId", -1));

        // Without a cityId extra, the screen shows 参数错误 and finishes at once.
        AirdromeListChooseActivity noCity = start(AirdromeListChooseActivity.class);
        assertEquals("参数错误", toast());
        assertTrue(noCity.isFinishing());
    }

    @Test
    public void airportDetailShowsStatusFareDriverAndCalls() {
        Store.User user = login("13810100001");
        Store.Order order = airport(user, 0);
        // no driver yet: the order waits, priced, and can't be paid
        AirdromeOrderDetailActivity waiting = start(AirdromeOrderDetailActivity.class, airportDetail(order));
        // Before a driver takes the order, the title is the waiting one, and the price already
        // shows 70元 while the operate button stays disabled.
        waitFor(() -> "等待司机抢单".equals(title(waiting)));
        assertEquals("70元", text(waiting, R.id.tv_price));
        assertFalse(waiting.findViewById(R.id.btn_operate).isEnabled());
        assertFalse(backend.askedInClear("details/airdrome/order.json"));

        backend.store.move("AIRDROME", order.id, 200);
        // A new detail screen is started to load the order at status 200.
        AirdromeOrderDetailActivity detail = start(AirdromeOrderDetailActivity.class, airportDetail(order));
        waitFor(() -> "司机已抢单".equals(title(detail)));
        // 75 yuan less the 5-yuan coupon the stand-in picks
        assertEquals("70元", text(detail, R.id.tv_price));
        // The driver line joins the name and car number with a middle dot; the contact line is the
        // user's phone.
        assertEquals(order.driver.get("driverName") + "·" + order.driver.get("carNum"), text(detail, R.id.tv_driver_name));
        assertEquals(user.tel, text(detail, R.id.tv_contacts));

        detail.findViewById(R.id.iv_call).performClick();
        // The phone icon starts a dial intent whose data is tel: plus the driver's number.
        assertEquals("tel:" + order.driver.get("tel"), nextStarted(detail).getData().toString());
        // The operate button opens payment with orderType 1 and this order's id.
        detail.findViewById(R.id.btn_operate).performClick();
        Intent pay = nextStarted(detail);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("orderType", -1));
        assertEquals(order.id, pay.getIntExtra("orderId", -1));
    }

    @Test
    public void airportOrderIsCancelledFromItsDetail() {
        Store.Order order = airport(login("13810100002"), 200);
        AirdromeOrderDetailActivity detail = start(AirdromeOrderDetailActivity.class, airportDetail(order));
        waitFor(() -> "司机已抢单".equals(title(detail)));
        // Cancelling from the menu finishes the screen and sets the same order object to -100 and
        // closed.
        shadowOf(detail).clickMenuItem(R.id.menu_cancel_order);
        waitFor(detail::isFinishing);
        assertEquals(-100, order.status);
        assertTrue(order.closed);

        // a paid order is not cancelled here: the stand-in's refusal is shown
        Store.Order paid = airport(order.user, 200);
        backend.store.pay(paid);
        AirdromeOrderDetailActivity other = start(AirdromeOrderDetailActivity.class, airportDetail(paid));
        // Waiting for 已支付 on the operate button makes sure the paid state has loaded before the
        // cancel is tried.
        waitFor(() -> "已支付".equals(text(other, R.id.btn_operate)));
        shadowOf(other).clickMenuItem(R.id.menu_cancel_order);
        waitFor(() -> "订单无法取消".equals(toast()));
        // The refused cancel leaves the paid order at 200.
        assertEquals(200, paid.status);
    }

    @Test
    public void myTripsOpenEachOrdersScreen() {
        Store.User user = login("13810100003");
        // The user gets four orders: a kuaiche order at 0, airport orders at 400 and 600, and one
        // airport order cancelled to -100.
        Store.Order waiting = backend.store.addOrder("KUAICHE", user, 0);
        airport(user, 400);
        Store.Order unpaid = airport(user, 600);
        Store.Order cancelled = airport(user, 0);
        backend.store.move("AIRDROME", cancelled.id, -100);
        MyTravelActivity trips = start(MyTravelActivity.class);
        ListView list = list(trips, R.id.ptrlv);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // The processing panel shows the airport order at 600, awaiting payment. Clicking it opens
        // payment for that order.
        assertEquals(View.VISIBLE, trips.findViewById(R.id.ll_processing_order).getVisibility());
        assertEquals("机场专线", text(trips, R.id.tv_order_type));
        assertEquals("待支付", text(trips, R.id.tv_order_status));

        trips.findViewById(R.id.ll_processing_order).performClick();
        Intent first = nextStarted(trips);
        assertEquals(unpaid.id, first.getIntExtra("orderId", -1));
        assertEquals(PaymentActivity.class.getName(), first.getComponent().getClassName());

        // rows: reserved (the kuaiche order waiting for a driver), then completed (the cancelled order)
        list.performItemClick(null, 1, 1);
        Intent wait = nextStarted(trips);
        assertEquals(WaitOrderTakingActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals(waiting.id, wait.getIntExtra("orderId", -1));
        list.performItemClick(null, 2, 2);
        Intent feedback = nextStarted(trips);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(cancelled.id, feedback.getIntExtra("orderId", -1));
        // Rating an airport order uses type 1, as payment does.
        assertEquals(1, feedback.getIntExtra("type", -1));
    }

    @Test
    public void balancePaysTheOrderWithTheChosenCoupon() {
        Store.User user = login("13810100004");
        // Balance is in fen, so 10000 is 100 yuan, enough for the 70-yuan order.
        user.balance = 10000;
        Store.Order order = airport(user, 600);
        PaymentActivity pay = payment(order);
        assertEquals("70元", text(pay, R.id.tv_money));

        // the coupon row opens the picker for this order; the user picks the other coupon there
        priceRow(pay, "优惠券抵扣").findViewById(R.id.ll_item).performClick();
        Intent pick = nextStarted(pay);
        assertEquals(1, pick.getIntExtra("type", -1));
        assertEquals("AIRDROME", pick.getStringExtra("subCate"));
        // A second coupon worth 1000 fen and valid for a day, added straight to the user's list so
        // the picker loads it. It is wrapped in a HashMap so the payment can mark it used, which a
        // Map.of map would refuse.
        Map<String, Object> other = new HashMap<>(Map.of("name", "机场券", "price", 1000L, "couponId", backend.store.nextId(),
                "expireTime", System.currentTimeMillis() + 86400000L));
        user.list("coupons").add(other);
        CouponActivity coupons = start(CouponActivity.class, pick);
        ListView list = list(coupons, R.id.ptrlv);
        // the kuaiche coupon does not fit an airport order
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Row 2 is the added coupon. Its couponId becomes the picker's result, which is then
        // handed back to the payment screen.
        list.performItemClick(null, 2, 2);
        assertEquals(other.get("couponId"), shadowOf(coupons).getResultIntent().getIntExtra("couponId", -1));
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // 75 yuan less the 10-yuan coupon gives 65元, replacing the 70元 of the first coupon.
        waitFor(() -> "65元".equals(text(pay, R.id.tv_money)));

        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> order.paid);
        // The balance falls by 6500 fen, the coupon is flagged used, and a cash log of -6500 comes
        // first in the list.
        assertEquals(10000 - 6500, user.balance);
        assertEquals(other.get("couponId"), order.couponId);
        assertEquals(true, user.<Map<String, Object>>list("coupons").get(2).get("used"));
        assertEquals(-6500L, user.<Map<String, Object>>list("cashLogs").get(0).get("amount"));
        assertTrue(order.closed);
        waitFor(() -> "订单已支付".equals(toast()));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void everyKindOfOrderIsPaidByBalanceAndRated() {
        Store.User user = login("13810100011");
        user.balance = 100000;
        String start = "天府广场";
        String end = "德阳站";
        // One hour ahead; it serves as the start and end appointment for line orders and as the
        // ride-share start time.
        String when = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis() + 3600000);
        // kind, its end status, the screens' order type, the order id
        Object[][] kinds = {
                {"PINCHE", 600, 0, publish("send/line/order.json", "lineId", "1", "startName", start, "startLat", "30.6598", "startLng", "104.0723",
                        "endName", end, "endLat", "31.1270", "endLng", "104.3980", "passengerNum", "1", "spellCar", "1", "phone", user.tel,
                        "startAppointment", when, "endAppointment", when)},
                {"EXPRESS", 600, 4, publish("send/express/order.json", "lineId", "1", "startName", start, "startLat", "30.6598", "startLng", "104.0723",
                        "endName", end, "endLat", "31.1270", "endLng", "104.3980", "senderName", "张三", "senderTel", user.tel,
                        "receiverName", "李四", "receiverTel", "13900001111", "chartered", "false", "startAppointment", when, "endAppointment", when)},
                {"KUAICHE", 700, 3, publish("send/order.json", "startName", start, "startLat", "30.6598", "startLng", "104.0723", "startCityId", "510100",
                        "endName", "成都东站", "endLat", "30.6296", "endLng", "104.1473", "endCityId", "510100", "passengerTel", user.tel,
                        "carLevel", "1", "num", "1", "isAppointment", "false")},
                {"TAIL_WIND", 400, 2, post("tailWind/userRelease.json", SfcPublishedRouteRESP.class, "startName", start, "startLat", "30.6598",
                        "startLng", "104.0723", "endName", end, "endLat", "31.1270", "endLng", "104.3980", "num", "1", "startTime", when)
                        .getResultObject().getOrder().getId()},
        };
        // Each kind is first moved to 200, where the order gets a driver, then to its end status.
        // move takes the kind and the id returned by the publishing request.
        for (Object[] kind : kinds) {
            Store.Order order = backend.store.move((String) kind[0], (Integer) kind[3], 200);
            backend.store.move(order.subCate, order.id, (Integer) kind[1]);
            // The balance is read before paying, so a drop proves the balance paid. The assertion
            // message names the kind on failure.
            long balance = user.balance;
            PaymentActivity pay = start(PaymentActivity.class, new Intent().putExtra("orderType", (Integer) kind[2]).putExtra("orderId", order.id));
            waitFor(() -> text(pay, R.id.tv_money).endsWith("元"));
            pay.findViewById(R.id.btn_pay).performClick();
            waitFor(() -> order.paid);
            assertTrue(order.subCate, user.balance < balance);
            if (order.subCate.equals("TAIL_WIND")) {
                continue; // ride-share orders are not rated
            }

            // Rating uses the same order type the payment screen took; five stars must land in
            // driverComment's score.
            FeedbackActivity feedback = start(FeedbackActivity.class, new Intent().putExtra("orderId", order.id).putExtra("type", (Integer) kind[2]));
            Button rate = (Button) feedback.findViewById(R.id.btn_publish_feedback);
            waitFor(() -> !text(feedback, R.id.tv_start_name).isEmpty());
            ((RatingBar) feedback.findViewById(R.id.rtb_stars_feedback)).setRating(5);
            rate.performClick();
            // The publish button hides once the rating is saved.
            waitFor(() -> rate.getVisibility() == View.GONE);
            assertEquals(order.subCate, 5, ((Map<?, ?>) order.data.get("driverComment")).get("score"));
        }
    }

    @Test
    public void thirdPartyPayLeavesTheOrderUnpaid() {
        Store.User user = login("13810100005");
        user.balance = 1000;
        Store.Order order = airport(user, 600);
        PaymentActivity pay = payment(order);
        // the balance covers 10 of 70 yuan; the rest goes to Alipay (chosen first) or WeChat
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_alipay).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.rl_balance).getVisibility());
        // With Alipay selected first, paying ends in 支付失败; WeChat then ends in the install prompt.
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> "支付失败".equals(toast()));

        pay.findViewById(R.id.rl_weixin).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> toast().startsWith("请安装最新版微信"));
        // Neither attempt touches the balance: it is still 1000, with no cash log, and the order
        // stays unpaid.
        assertFalse(order.paid);
        assertEquals(1000, user.balance);
        assertTrue(user.list("cashLogs").isEmpty());
    }

    @Test
    public void finishedOrderIsRatedOnceAndShared() {
        Store.User user = login("13810100006");
        Store.Order order = airport(user, 600);
        backend.store.pay(order);
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent().putExtra("orderId", order.id).putExtra("type", 1));
        Button publish = (Button) feedback.findViewById(R.id.btn_publish_feedback);
        // 75 is the fare before the coupon, shown once the details load.
        waitFor(() -> "75".equals(text(feedback, R.id.tv_price)));
        assertEquals(View.VISIBLE, publish.getVisibility());

        // no stars: the stand-in refuses and nothing is kept
        publish.performClick();
        waitFor(() -> "请为司机评分".equals(toast()));
        assertNull(order.data.get("driverComment"));

        ((RatingBar) feedback.findViewById(R.id.rtb_stars_feedback)).setRating(4);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("准时");
        // With 4 stars and text, publishing saves the comment, hides the button and shows the
        // text.
        publish.performClick();
        waitFor(() -> publish.getVisibility() == View.GONE);
        assertEquals("准时", text(feedback, R.id.tv_feedback_content));
        assertEquals(4, ((Map<?, ?>) order.data.get("driverComment")).get("score"));

        // Sharing ends with the toast 分享失败啦.
        feedback.findViewById(R.id.btn_share).performClick();
        assertEquals("分享失败啦", toast());
    }

    @Test
    public void cancelledOrderShowsNoRating() {
        Store.Order order = airport(login("13810100007"), 0);
        backend.store.move("AIRDROME", order.id, -100);
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent().putExtra("orderId", order.id).putExtra("type", 1));
        // A cancelled order shows the cancel panel and hides both rating and sharing.
        waitFor(() -> "订单已取消".equals(title(feedback)));
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.ll_cancel).getVisibility());
        assertEquals(View.GONE, feedback.findViewById(R.id.ll_feedback).getVisibility());
        assertEquals(View.GONE, feedback.findViewById(R.id.btn_share).getVisibility());
    }

    @Test
    public void statusPushRefreshesTheOpenOrderScreen() {
        Store.User user = login("13810100008");
        Store.Order order = airport(user, 200);
        AirdromeOrderDetailActivity detail = start(AirdromeOrderDetailActivity.class, airportDetail(order));
        waitFor(() -> "司机已抢单".equals(title(detail)));

        // The store moves to 300 first, so the reload the push causes reads the new status, titled
        // 到达约定地点.
        backend.store.move("AIRDROME", order.id, 300);
        Bundle push = new Bundle();
        // The bundle has the shape GetuiPushReceiver reads: an action code and a JSON payload, as
        // bytes, naming the category, the order kind and the order id.
        push.putInt("action", 10001);
        push.putByteArray("payload", ("{\"cate\":\"ORDER_STATUS_CHANGE\",\"subCate\":\"AIRDROME\",\"objId\":" + order.id
                + ",\"title\":\"订单状态\",\"content\":\"司机已到达\"}").getBytes());
        // setClass addresses the receiver directly, so the broadcast reaches it without any intent
        // filter.
        detail.sendBroadcast(new Intent().setClass(detail, GetuiPushReceiver.class).putExtras(push));
        waitFor(() -> "到达约定地点".equals(title(detail)));

        // the client id that Getui hands the app's receiver reaches the user's record
        PushManager.getInstance().initialize(detail);
        waitFor(() -> user.cid != null);
    }

    @Test
    public void orderScreensWithoutTheirOrderCloseWithTheirMessage() {
        // Each screen is only created. A missing id makes it finish in onCreate with a message
        // naming the bad parameter, where -1 is the default read for the absent id.
        assertTrue(Robolectric.buildActivity(AirdromeOrderDetailActivity.class).create().get().isFinishing());
        assertEquals("参数错误 airdromeOrderId:-1", toast());
        assertTrue(Robolectric.buildActivity(PaymentActivity.class, new Intent().putExtra("orderId", 1)).create().get().isFinishing());
        assertEquals("Intent参数错误", toast());
        assertTrue(Robolectric.buildActivity(FeedbackActivity.class, new Intent().putExtra("type", 1)).create().get().isFinishing());
        assertEquals("参数错误 orderId,type:-1,1", toast());
    }

    @Test
    public void ratedOrderShowsItsStoredScore() {
        Store.Order order = airport(login("13810100009"), 600);
        backend.store.pay(order);
        // With a stored comment, the rating bar becomes an indicator showing 4 stars and the text
        // is displayed.
        order.data.put("driverComment", Map.of("score", 4, "content", "准时"));
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent().putExtra("orderId", order.id).putExtra("type", 1));
        waitFor(() -> "准时".equals(text(feedback, R.id.tv_feedback_content)));
        RatingBar stars = (RatingBar) feedback.findViewById(R.id.rtb_stars_feedback);
        assertTrue(stars.isIndicator());
        assertEquals(4, stars.getRating(), 0);
    }

    @Test
    public void pullingUpMyTripsLoadsTheNextPageOfCompletedOrders() {
        Store.User user = login("13810100010");
        backend.store.addOrder("KUAICHE", user, 0);
        // Twelve cancelled airport orders, more than one page of completed orders.
        for (int i = 0; i < 12; i++) {
            airport(user, -100);
        }
        MyTravelActivity trips = start(MyTravelActivity.class);
        ListView list = list(trips, R.id.ptrlv);
        // the header row, the reserved order and a full page of 10 completed ones
        waitFor(() -> list.getAdapter().getCount() == 12);
        ((PullToRefreshListView) trips.findViewById(R.id.ptrlv)).pull(false);
        // Pulling up loads the second page, the remaining 2 of the 12 orders, giving 14 rows.
        waitFor(() -> list.getAdapter().getCount() == 14);
    }
}
