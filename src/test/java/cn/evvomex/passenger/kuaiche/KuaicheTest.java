/*
 * Drives the city-ride (kuaiche) screens under Robolectric against the test backend, whose store
 * the tests read and change directly. The helpers chain into one flow. home() signs in and opens
 * the home screen until it has located itself. pickEnd and searchAndPick run the address search
 * and hand its result back. ride() builds a fixed ride, and publish() pushes it through the
 * confirm screen to get the waiting screen's intent. trip() moves a published order to status 200
 * and opens its trip screen. Tests move orders with backend.store.move and then call
 * statusChanged() where a screen must react, and several private screen fields are read by
 * reflection by name.
 */
package cn.evvomex.passenger.kuaiche;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.KuaicheApi;
import backend.Store;
import cn.evvomex.passenger.R;
import cn.evvomex.passenger.TestSupport;
import cn.evvomex.passenger.activity.AddContactsActivity;
import cn.evvomex.passenger.activity.CityListActivity;
import cn.evvomex.passenger.activity.HomepageActivity;
import cn.evvomex.passenger.activity.KuaicheOrderDetailActivity;
import cn.evvomex.passenger.activity.KuaichePublishAffirmActivity;
import cn.evvomex.passenger.activity.PaymentActivity;
import cn.evvomex.passenger.activity.PriceDetailActivity;
import cn.evvomex.passenger.activity.SearchAddressActivity;
import cn.evvomex.passenger.activity.WaitOrderTakingActivity;
import cn.evvomex.passenger.adapter.PriceListAdapter;
import cn.evvomex.passenger.bean.KuaichePrePriceBean;
import cn.evvomex.passenger.bean.KuaichePublishEntity;
import cn.evvomex.passenger.bean.LatLngEntity;
import cn.evvomex.passenger.bean.PoiInfoEntity;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.weiget.DialogUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Address search, city choice, and a city ride from picking the ends to payment. */
public class KuaicheTest extends TestSupport {

    private static View view(Activity activity, int id) {
        // findViewById returns null when no view has this id, so a wrong id surfaces later as a
        // NullPointerException in the caller.
        return activity.findViewById(id);
    }

    /** Logs in as the app does at its start, and forgets the screens and dialogs of earlier tests. */
    private static Store.User user(String tel) {
        // DialogUtils.dialogShowing is static, so it keeps its value across tests run in the same
        // JVM; a true left behind would make this test's screens see a dialog as already showing.
        DialogUtils.dialogShowing = false;
        return signIn(tel);
    }

    /** The home screen of a logged-in user, located, on the kuaiche tab. */
    private static HomepageActivity home(String tel) {
        user(tel);
        HomepageActivity home = start(HomepageActivity.class);
        // Tests later use getAddress() and getAreaId() as expected values, so the wait requires
        // all three: city set, area id non-zero, and address set.
        waitFor(() -> home.getCity() != null && home.getAreaId() != 0 && home.getAddress() != null);
        return home;
    }

    private static View fragmentView(HomepageActivity home, int id) {
        // The fragment is read from the private field kuaicheFragment by name, and getView() is
        // only non-null once its view exists, which home() ensures by waiting first.
        return ((Fragment) ReflectionHelpers.getField(home, "kuaicheFragment")).getView().findViewById(id);
    }

    /** Runs the address search the fragment opened: types the keyword and picks the first place found. */
    private static Intent searchAndPick(Intent request, String keyword) {
        // Starting the search with the home screen's own request gives it the extras that screen
        // chose for the end field.
        SearchAddressActivity search = start(SearchAddressActivity.class, request);
        ListView list = (ListView) view(search, R.id.lv_poi);
        ((TextView) view(search, R.id.et_searchkey)).setText(keyword);
        // Before the search answers, the list can already hold saved and history entries, so a
        // non-empty list alone is not enough; the first entry must also contain the keyword.
        waitFor(() -> list.getAdapter().getCount() > 0
                && ((PoiInfoEntity) list.getAdapter().getItem(0)).getAddress().contains(keyword));
        // A null view with position 0 and id 0 is enough for the list's item-click listener to
        // take the first place.
        list.performItemClick(null, 0, 0);
        // The result intent read here is what pickEnd passes back to the home screen under the
        // same request.
        assertTrue(search.isFinishing());
        return shadowOf(search).getResultIntent();
    }

    /** A ride for now from 天府广场 to 成都东站, as the home screen hands it to the confirm screen. */
    private static KuaichePublishEntity ride() {
        KuaichePublishEntity entity = new KuaichePublishEntity();
        entity.setStartName("天府广场");
        entity.setStartCityId("510100");
        entity.setStartLat("30.6598");
        entity.setStartLng("104.0723");
        entity.setEndName("成都东站");
        entity.setEndCityId("510100");
        entity.setEndLat("30.6296");
        entity.setEndLng("104.1473");
        // In these tests true marks a ride for now and false a booked one: the now-ride asserts
        // isAppointment() true and the booked ride false.
        entity.setAppointment(true);
        return entity;
    }

    /** Publishes the ride as it stands on the confirm screen; returns the waiting screen's intent. */
    private static Intent publish(KuaichePublishEntity entity) {
        // The entity travels under the key kuaichePublish, the same key confirmed() reads from the
        // intent the home screen sends.
        KuaichePublishAffirmActivity affirm = start(KuaichePublishAffirmActivity.class,
                new Intent().putExtra("kuaichePublish", entity));
        // A filled economy price marks the confirm screen as loaded; the publish button is only
        // pressed after that.
        waitFor(() -> !text(affirm, R.id.tv_price_eco).isEmpty());
        click(view(affirm, R.id.btn_affirm_publish));
        confirm();
        // The confirm screen finishes once publishing succeeds, and the intent it started then is
        // the waiting screen's.
        waitFor(affirm::isFinishing);
        return nextStarted(affirm);
    }

    private static Store.Order order(Intent waiting) {
        // The order id comes from the orderId extra of the waiting screen's intent, or -1 when
        // that extra is absent.
        return backend.store.order("KUAICHE", waiting.getIntExtra("orderId", -1), null);
    }

    @Test
    public void searchAddressListsSavedAddressesAndFindsPlaces() {
        HomepageActivity home = home("13800006001");
        Store.User user = backend.store.userByTel("13800006001");
        Map<String, Object> homeAddr = new HashMap<>();
        homeAddr.put("id", 1);
        homeAddr.put("addrName", "锦江花园");
        homeAddr.put("lat", 30.65);
        homeAddr.put("lng", 104.08);
        // The saved home address is stored as a map with id, addrName, lat and lng in the user's
        // data under home.
        user.data.put("home", homeAddr);
        Store.Order past = backend.store.addOrder("KUAICHE", user, 800);
        past.endName = "宽窄巷子";
        past.closed = true;
        past.data.put("endLat", 30.6693);
        past.data.put("endLng", 104.0563);
        // The past trip's end city is set to the home screen's area id, the same city the search
        // opens in.
        past.data.put("endCityId", home.getAreaId());

        click(fragmentView(home, R.id.tv_end_name));
        // The search starts from the intent the home screen sent when the end field was clicked.
        SearchAddressActivity search = start(SearchAddressActivity.class, nextStarted(home));
        ListView list = (ListView) view(search, R.id.lv_poi);
        waitFor(() -> "锦江花园".equals(text(search, R.id.tv_home)));
        assertEquals("设置公司的地址", text(search, R.id.tv_company));
        // Before anything is typed, the first list entry is the end of the closed past order,
        // 宽窄巷子.
        assertEquals("宽窄巷子", ((PoiInfoEntity) list.getAdapter().getItem(0)).getAddress());

        ((TextView) view(search, R.id.et_searchkey)).setText("火车站");
        waitFor(() -> ((PoiInfoEntity) list.getAdapter().getItem(0)).getAddress().contains("火车站"));
        list.performItemClick(null, 0, 0);
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("成都市成华区邛崃山路333号成都东站(火车站)", picked.getStringExtra("addressName"));
        // The picked station's latitude, 30.6296, is the same value ride() uses for 成都东站.
        assertEquals(30.6296, ((LatLngEntity) picked.getSerializableExtra("latLngEntity")).getLatitude(), 1e-6);

        // Restarting with the same intent shows that tapping the saved home row returns its name
        // at once, without a search.
        SearchAddressActivity again = start(SearchAddressActivity.class, search.getIntent());
        waitFor(() -> "锦江花园".equals(text(again, R.id.tv_home)));
        click(view(again, R.id.rl_home_address));
        assertEquals("锦江花园", shadowOf(again).getResultIntent().getStringExtra("addressName"));
    }

    @Test
    public void cityListReturnsTheChosenCityToTheSearch() {
        user("13800006002");
        Intent request = new Intent().putExtra("functionType", 1).putExtra("cityName", "成都市").putExtra("addressType", 1)
                .putExtra("ORDER_TYPE", "KUAICHE").putExtra("isShowRecommendAddr", true).putExtra("startCityId", 510100);
        SearchAddressActivity search = start(SearchAddressActivity.class, request);
        click(view(search, R.id.tv_cityname));
        Intent cityRequest = nextStarted(search);
        CityListActivity cities = start(CityListActivity.class, cityRequest);
        ListView list = (ListView) view(cities, R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null);
        ((TextView) view(cities, R.id.filter_edit)).setText("重庆");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent chosen = shadowOf(cities).getResultIntent();
        assertEquals(500100, chosen.getIntExtra("cityId", -1));

        shadowOf(search).receiveResult(cityRequest, Activity.RESULT_OK, chosen);
        // Once the result is fed back, the search shows the city with its 市 suffix and reloads
        // places for it; the first place found is 解放碑.
        assertEquals("重庆市", text(search, R.id.tv_cityname));
        ListView places = (ListView) view(search, R.id.lv_poi);
        waitFor(() -> places.getAdapter().getCount() > 0);
        assertEquals("解放碑", ((PoiInfoEntity) places.getAdapter().getItem(0)).getAddress());

        // A carpool search lists the opened places; one of a lower level than a city is the address itself.
        SearchAddressActivity carpool = start(SearchAddressActivity.class, new Intent(request).putExtra("ORDER_TYPE", "PINCHE"));
        // For PINCHE the city list holds only the opened places, four of them in the backend's
        // data.
        CityListActivity opened = start(CityListActivity.class, new Intent().putExtra("ORDER_TYPE", "PINCHE"));
        ListView openedList = (ListView) view(opened, R.id.country_lvcountry);
        waitFor(() -> openedList.getAdapter() != null);
        assertEquals(4, openedList.getAdapter().getCount());
        ((TextView) view(opened, R.id.filter_edit)).setText("都江堰");
        openedList.performItemClick(null, 0, 0);
        shadowOf(carpool).receiveResult(new Intent(carpool, CityListActivity.class), Activity.RESULT_OK, shadowOf(opened).getResultIntent());
        assertTrue(carpool.isFinishing());
        // The carpool search finishes straight away with 都江堰市 as the address, without listing
        // places.
        assertEquals("都江堰市", shadowOf(carpool).getResultIntent().getStringExtra("addressName"));
    }

    /** Picks the end on the home screen's kuaiche tab through the address search. */
    private static void pickEnd(HomepageActivity home, String keyword) {
        click(fragmentView(home, R.id.tv_end_name));
        Intent request = nextStarted(home);
        // The picked place is returned as RESULT_OK under the request the home screen sent, as the
        // address search would return it.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, searchAndPick(request, keyword));
    }

    /** The ride that the home screen hands to the confirm screen, once it has the end's area. */
    private static KuaichePublishEntity confirmed(HomepageActivity home) {
        // waitForStart is used because the home screen only starts the confirm screen after it has
        // the end's area.
        Intent next = waitForStart(home);
        assertEquals(KuaichePublishAffirmActivity.class.getName(), next.getComponent().getClassName());
        // The entity is read back under kuaichePublish, the same key publish() uses for the
        // confirm screen.
        return (KuaichePublishEntity) next.getSerializableExtra("kuaichePublish");
    }

    @Test
    public void pickEndForNowThenBookedWithTheTimePicker() {
        HomepageActivity home = home("13800006003");
        pickEnd(home, "春熙路");
        KuaichePublishEntity now = confirmed(home);
        assertEquals(home.getAddress(), now.getStartName());
        assertEquals("成都市锦江区春熙路春熙路", now.getEndName());
        // The end's city id is the home screen's area id as a string, for example 510100 becomes
        // "510100".
        assertEquals(String.valueOf(home.getAreaId()), now.getEndCityId());
        assertEquals(30.6555, Double.parseDouble(now.getEndLat()), 1e-6);
        assertTrue(now.isAppointment());
        // The end field is cleared once the ride is handed on, so the next pick starts empty.
        assertEquals("", ((TextView) fragmentView(home, R.id.tv_end_name)).getText().toString());

        click(fragmentView(home, R.id.tv_plan));
        click(fragmentView(home, R.id.tv_choose_time));
        // ProgressDialog extends AlertDialog, so without the second check a loading dialog would
        // pass for the time picker.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        confirm();
        String chosen = ((TextView) fragmentView(home, R.id.tv_choose_time)).getText().toString();
        assertNull(nextStarted(home)); // no end yet: the time is only kept
        pickEnd(home, "宽窄巷子");
        KuaichePublishEntity booked = confirmed(home);
        assertFalse(booked.isAppointment());
        // Booked times have minutes in whole tens; substring(10) of a "YYYY-MM-DD HH:M0" value is
        // " HH:M0", space included, so the picker's shown text must end with the same hour and
        // minute.
        assertTrue(booked.getAppointmentTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d0"));
        assertTrue(chosen.endsWith(booked.getAppointmentTime().substring(10)));
    }

    @Test
    public void unknownStartOrMissingBookedTimeStopsWithTheCodesMessageAndOpensNothing() {
        HomepageActivity home = home("13800006004");
        TextView start = (TextView) fragmentView(home, R.id.tv_start_name);
        // With the start field empty, the pick ends with the 请输入起点 toast and no screen is opened.
        start.setText("");
        pickEnd(home, "春熙路");
        waitFor(() -> "请输入起点".equals(toast()));
        assertNull(nextStarted(home));

        start.setText(home.getAddress());
        // Switching to the booked mode and picking an end without choosing a time gives the time
        // toast instead; the check on the store's orders shows that nothing was published.
        click(fragmentView(home, R.id.tv_plan));
        pickEnd(home, "宽窄巷子");
        waitFor(() -> "请选择预约的出发时间".equals(toast()));
        assertNull(nextStarted(home));
        assertTrue(backend.store.orders(backend.store.userByTel("13800006004")).isEmpty());
    }

    @Test
    public void confirmShowsPricesPerCarLevelAndPublishesTheChosenRide() {
        Store.User user = user("13800006005");
        KuaichePublishAffirmActivity affirm = start(KuaichePublishAffirmActivity.class, new Intent().putExtra("kuaichePublish", ride()));
        waitFor(() -> !text(affirm, R.id.tv_price_eco).isEmpty());
        String lux = text(affirm, R.id.tv_price_luxurious);
        // Both prices are parsed as numbers, so the luxury price must be strictly higher than the
        // economy one for the same ride.
        assertTrue(Double.parseDouble(lux) > Double.parseDouble(text(affirm, R.id.tv_price_eco)));
        assertEquals("5", text(affirm, R.id.tv_coupon_info_hh));
        // The riding contact defaults to the signed-in user's own phone number.
        assertEquals("13800006005", text(affirm, R.id.tv_contacts));

        click(view(affirm, R.id.ll_price_luxurious));
        click(view(affirm, R.id.rl_choose_travel_num));
        // The count dialog is answered with confirm(2); the screen then shows 3, and the order
        // later records num 3.
        confirm(2);
        assertEquals("3", text(affirm, R.id.tv_choose_travel_num));
        click(view(affirm, R.id.rl_riding_contacts));
        Intent contactRequest = nextStarted(affirm);
        AddContactsActivity contacts = start(AddContactsActivity.class, contactRequest);
        ((TextView) view(contacts, R.id.et_phone_number)).setText("13900001111");
        click(view(contacts, R.id.btn_ok));
        // The contact screen's result is fed back under the confirm screen's own request, which
        // replaces the shown contact.
        shadowOf(affirm).receiveResult(contactRequest, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        assertEquals("13900001111", text(affirm, R.id.tv_contacts));

        click(view(affirm, R.id.btn_affirm_publish));
        confirm();
        waitFor(affirm::isFinishing);
        Intent waiting = nextStarted(affirm);
        assertEquals(WaitOrderTakingActivity.class.getName(), waiting.getComponent().getClassName());
        // The waiting screen gets type 3 for a kuaiche order; payment later gets orderType 3 as
        // well.
        assertEquals(3, waiting.getIntExtra("type", -1));
        Store.Order order = order(waiting);
        assertEquals(user, order.user);
        assertEquals("成都东站", order.endName);
        // Choosing the luxury row gives carLevel 1 in the order.
        assertEquals(1, order.data.get("carLevel"));
        assertEquals(3, order.data.get("num"));
        assertEquals("13900001111", order.data.get("passengerTel"));
        assertEquals(false, order.data.get("appointment"));
        // The price shown on the confirm screen is net of the coupon: the order's price minus its
        // couponPrice, formatted without trailing zeros, equals the luxury text.
        assertEquals(lux, ConvertUtils.formatGoldWithout0(order.price - order.couponPrice));
    }

    @Test
    public void waitingScreenCountsDownAndOpensTheTripWhenADriverTakesTheOrder() {
        user("13800006006");
        Intent waiting = publish(ride());
        WaitOrderTakingActivity wait = start(WaitOrderTakingActivity.class, waiting);
        assertEquals("成都东站", text(wait, R.id.tv_end_name));
        // The countdown is only read after the screen's private serverDateSynced flag has turned
        // true.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(wait, "serverDateSynced"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after the sync, the minutes read 02 and the seconds are any two digits.
        assertEquals("02", text(wait, R.id.tv_time1));
        assertTrue(text(wait, R.id.tv_time2).matches("\\d\\d"));

        // Status 200 marks the order as taken; idling 40 seconds gives the waiting screen time to
        // see the change and open the trip screen for the same order id.
        backend.store.move("KUAICHE", order(waiting).id, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        waitFor(wait::isFinishing);
        Intent trip = nextStarted(wait);
        assertEquals(KuaicheOrderDetailActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals(order(waiting).id, trip.getIntExtra("orderId", -1));
    }

    @Test
    public void waitingScreenCountsDownFiveMinutesWhenTheOrderCannotBeRead() {
        user("13800006010");
        Intent waiting = publish(ride());
        // The original route for order details is taken from the backend's private routes map so
        // the finally block can restore it.
        Map<String, Backend.Route> routes = ReflectionHelpers.getField(backend, "routes");
        Backend.Route details = routes.get("user/order/details.json");
        // Every details call now answers with an empty map, which the waiting screen reports with
        // the 订单详情获取出错 toast.
        backend.route("user/order/details.json", call -> new HashMap<>());
        try {
            WaitOrderTakingActivity wait = start(WaitOrderTakingActivity.class, waiting);
            waitFor(() -> "订单详情获取出错".equals(toast()));
            // After the failure the loading dialog field is null, so no loading dialog is left on
            // screen.
            assertNull(ReflectionHelpers.getField(wait, "loadingDialog"));
            // The check at 04:30 finds no order either; the one countdown goes on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            // Resetting the toasts makes the next wait see a new toast rather than the first one
            // still recorded.
            ShadowToast.reset();
            waitFor(() -> "订单详情获取出错".equals(toast()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The countdown starts at 05:00; after 31 seconds and one more it reads between 04:20
            // and 04:29, so no second countdown was started.
            assertTrue((text(wait, R.id.tv_time1) + ":" + text(wait, R.id.tv_time2)).matches("04:2\\d"));
        } finally {
            backend.route("user/order/details.json", details);
        }
    }

    @Test
    public void waitingScreenCancelsOnBackFollowsTheBroadcastAndLeavesABookedOrderWaiting() {
        user("13800006007");
        KuaichePublishEntity ride = ride();
        Intent waiting = publish(ride);
        WaitOrderTakingActivity wait = start(WaitOrderTakingActivity.class, waiting);
        waitFor(() -> ReflectionHelpers.<Boolean>getField(wait, "serverDateSynced"));
        // Back is sent through onKeyDown directly, and confirm() then answers the cancel question;
        // the order ends with status -100 and closed.
        wait.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm();
        waitFor(wait::isFinishing);
        assertEquals(-100, order(waiting).status);
        assertTrue(order(waiting).closed);

        WaitOrderTakingActivity second = start(WaitOrderTakingActivity.class, publish(ride));
        // statusChanged() is sent here without moving the order, and the waiting screen still
        // opens the trip screen.
        statusChanged();
        assertEquals(KuaicheOrderDetailActivity.class.getName(), nextStarted(second).getComponent().getClassName());

        ride.setAppointment(false);
        // 86400000 ms is 24 hours, so the booked time is one day ahead, formatted as yyyy-MM-dd
        // HH:mm.
        ride.setAppointmentTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 86400000L)));
        Intent booked = publish(ride);
        WaitOrderTakingActivity third = start(WaitOrderTakingActivity.class, booked);
        waitFor(() -> ReflectionHelpers.<Boolean>getField(third, "serverDateSynced"));
        // For a booked order, back shows the keep-matching toast and finishes without a dialog;
        // the order stays at status 0 and open.
        third.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("后台将持续为您匹配司机,请随时保持关注哦", toast());
        assertTrue(third.isFinishing());
        assertEquals(0, order(booked).status);
        assertFalse(order(booked).closed);
    }

    private static Marker driverMarker(KuaicheOrderDetailActivity detail) {
        // The driver's marker is read from the trip screen's private driverMarker field.
        return ReflectionHelpers.getField(detail, "driverMarker");
    }

    private static String popup(KuaicheOrderDetailActivity detail) {
        Object window = ReflectionHelpers.getField(detail, "infoWindow");
        // Returns an empty string when infoWindow is null, otherwise the text of the first child
        // of the window's private view field.
        return window == null ? "" : ((TextView) ((ViewGroup) ReflectionHelpers.getField(window, "view")).getChildAt(0)).getText().toString();
    }

    /** The trip screen of a ride that a driver has taken. */
    private static KuaicheOrderDetailActivity trip(Store.Order[] order) {
        // The one-element array hands the order back to the caller along with the returned screen.
        order[0] = order(publish(ride()));
        // Moving the order to 200 before starting opens the trip screen in the driver-coming
        // state.
        backend.store.move("KUAICHE", order[0].id, 200);
        KuaicheOrderDetailActivity detail = start(KuaicheOrderDetailActivity.class, new Intent().putExtra("orderId", order[0].id));
        // A filled driver name marks the trip screen as loaded.
        waitFor(() -> !text(detail, R.id.tv_name).isEmpty());
        return detail;
    }

    @Test
    public void tripScreenFollowsDriverAndFareOverThePushSocketAndOpensPaymentAt700() {
        user("13800006008");
        Store.Order[] ride = new Store.Order[1];
        KuaicheOrderDetailActivity detail = trip(ride);
        Store.Order order = ride[0];
        assertEquals(order.driver.get("driverName"), text(detail, R.id.tv_name));
        assertTrue(text(detail, R.id.tv_car_info).startsWith(order.driver.get("carNum") + ""));
        assertEquals("司机正赶来接你", ((Toolbar) view(detail, R.id.toolbar)).getTitle());
        // 30.6498 is the driver position the backend starts with, before any report.
        assertEquals(30.6498, driverMarker(detail).getPosition().latitude, 1e-6);
        waitFor(() -> {
            // The report is repeated on every poll until the marker reaches 30.655, so a report
            // sent before the screen listens does not make the test fail.
            KuaicheApi.report(backend, order, 30.655, 104.07);
            return driverMarker(detail).getPosition().latitude == 30.655;
        });
        click(view(detail, R.id.iv_call));
        assertEquals("tel:" + order.driver.get("tel"), nextStarted(detail).getData().toString());

        backend.store.move("KUAICHE", order.id, 400);
        statusChanged();
        // At status 400 the trip has started, and the popup first shows a distance of 0.0.
        waitFor(() -> popup(detail).contains("0.0"));
        waitFor(() -> {
            KuaicheApi.report(backend, order, 30.64, 104.11);
            // The distance is shown in kilometres through mToKM, and the popup ends with the fare
            // formatted without trailing zeros.
            return popup(detail).contains(ConvertUtils.mToKM((Integer) order.data.get("distance")))
                    && popup(detail).endsWith(ConvertUtils.formatGoldWithout0(order.price));
        });
        backend.store.move("KUAICHE", order.id, 700);
        statusChanged();
        // At status 700 the operate button asks for payment; clicking it opens payment with
        // orderType 3 and the order's id.
        waitFor(() -> "已到达目的地,请支付车费".equals(text(detail, R.id.btn_operate)));
        click(view(detail, R.id.btn_operate));
        Intent pay = nextStarted(detail);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("orderType", -1));
        assertEquals(order.id, pay.getIntExtra("orderId", -1));
    }

    @Test
    public void tripCanBeCancelledUntilItStarts() {
        user("13800006009");
        Store.Order[] ride = new Store.Order[1];
        KuaicheOrderDetailActivity started = trip(ride);
        backend.store.move("KUAICHE", ride[0].id, 400);
        // At status 400 the trip has started, so the cancel request is refused with a toast and
        // the status stays 400.
        shadowOf(started).clickMenuItem(R.id.menu_cancel_order);
        confirm();
        waitFor(() -> "行程已开始,无法取消".equals(toast()));
        assertEquals(400, ride[0].status);

        // A second trip replaces ride[0]; at status 200 cancelling succeeds, setting -100 and
        // closed.
        KuaicheOrderDetailActivity detail = trip(ride);
        shadowOf(detail).clickMenuItem(R.id.menu_cancel_order);
        confirm();
        waitFor(detail::isFinishing);
        assertEquals(-100, ride[0].status);
        assertTrue(ride[0].closed);
    }

    @Test
    public void fareDetailShowsAFractionalSurgeMultiplier() {
        KuaichePrePriceBean fare = new KuaichePrePriceBean();
        fare.setStartFee(1000L);
        fare.setPeakPeriodType(KuaichePrePriceBean.PEAK_PERIOD_TYPE_MULTIPLE);
        // With the multiple type, a peak value of 150 is shown as 150 / 100 = 1.5, giving 高峰溢价
        // 1.5倍 in row 1.
        fare.setPeakPeriodVal(150);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceDetailActivity.class)
                .putExtra("subType", 3).putExtra("title", "价格明细").putExtra("kcPriceDetail", fare);
        PriceDetailActivity detail = start(PriceDetailActivity.class, intent);
        PriceListAdapter rows = (PriceListAdapter) ((ListView) detail.findViewById(R.id.lv_price_detail)).getAdapter();
        assertEquals("高峰溢价 1.5倍", rows.getBean(1).getTitle() + " " + rows.getBean(1).getValue());
    }
}
