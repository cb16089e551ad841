/*
 * Drives the intercity carpool flow from end to end under Robolectric. It covers the destination
 * chooser's area list, the home tab that turns a chosen destination into a line lookup, the
 * confirm screen that prices and publishes an order, the fare breakdown, and the order screen that
 * follows status changes. The helpers chooser, confirmScreen and orderScreen each start a screen
 * and wait for its asynchronous load before returning, so tests read loaded views. Orders come
 * either from the confirm screen or from placeOrder. They are then advanced with
 * backend.store.move, and statusChanged is called before waiting on the open screen.
 */
package cn.evvomex.passenger.line;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Store;
import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.DestinationChooseActivity;
import cn.evvomex.passenger.activity.FeedbackActivity;
import cn.evvomex.passenger.activity.PaymentActivity;
import cn.evvomex.passenger.activity.PinchePublishAffirmActivity;
import cn.evvomex.passenger.activity.PriceDetailActivity;
import cn.evvomex.passenger.activity.SearchAddressActivity;
import cn.evvomex.passenger.activity.pinche.PincheOrderProcessActivity;
import cn.evvomex.passenger.adapter.PriceListAdapter;
import cn.evvomex.passenger.bean.ChooseDestinationEntity;
import cn.evvomex.passenger.bean.LatLngEntity;
import cn.evvomex.passenger.bean.PinchePublishEntity;
import cn.evvomex.passenger.db.HistoryPoiInfoEntityTB;
import cn.evvomex.passenger.fragment.PinCheFragment;
import cn.evvomex.passenger.greendao.gen.DaoMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Intercity carpool: destination areas, the line, the confirm screen, the fare breakdown and the order's steps. */
public class PincheTest extends LineTestSupport {

    /**
     * Starts the chooser with the start point and start city id it reads from its intent. It then
     * waits for the area list to get an adapter, because the list is filled by an asynchronous
     * request; after that, tests can index rows directly.
     */
    private static DestinationChooseActivity chooser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationChooseActivity.class);
        intent.putExtra("latlng", new LatLngEntity(30.6586, 104.0647));
        intent.putExtra("startCityId", 510100);
        DestinationChooseActivity screen = start(DestinationChooseActivity.class, intent);
        waitFor(() -> ((ListView) screen.findViewById(R.id.country_lvcountry)).getAdapter() != null);
        return screen;
    }

    @Test
    public void destinationChooserListsOpenedAreasAndLinesThenReturnsAnAreaOrSearchesInIt() {
        DestinationChooseActivity screen = chooser();
        ListView list = (ListView) screen.findViewById(R.id.country_lvcountry);
        // Five rows in a fixed order. The last, row 4, is a whole line rather than an area, and
        // its status is joined to its label so both are checked at once.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("德阳市", ((ChooseDestinationEntity) list.getAdapter().getItem(0)).getShowAddress());
        assertEquals("广汉市", ((ChooseDestinationEntity) list.getAdapter().getItem(1)).getShowAddress());
        ChooseDestinationEntity closed = (ChooseDestinationEntity) list.getAdapter().getItem(4);
        assertEquals("成都市-重庆市 未开通", closed.getShowAddress() + " " + closed.getStatus());

        // Row 1 is a county of 德阳市. Picking it returns at once with the city and county names
        // joined and the county's own coordinates, and finishes the chooser without any search.
        list.performItemClick(null, 1, 1);
        Intent county = shadowOf(screen).getResultIntent();
        assertTrue(screen.isFinishing());
        assertEquals("德阳市广汉市", county.getStringExtra("addressName"));
        assertEquals(30.977, ((LatLngEntity) county.getSerializableExtra("latLngEntity")).getLatitude(), 1e-6);

        // A fresh chooser is needed because the first one has finished. Picking the city row 0
        // instead opens the address search, limited to that city name and end city id 510600.
        screen = chooser();
        ((ListView) screen.findViewById(R.id.country_lvcountry)).performItemClick(null, 0, 0);
        Intent search = nextStarted(screen);
        assertEquals(SearchAddressActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("德阳市", search.getStringExtra("cityName"));
        assertEquals(510600, search.getIntExtra("endCityId", 0));
        // receiveResult hands the search screen's answer to the chooser, which must pass its
        // addressName on as its own result and then finish.
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, destination(DEYANG, "德阳火车站", "德阳市"));
        assertEquals("德阳火车站", shadowOf(screen).getResultIntent().getStringExtra("addressName"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void chosenDestinationFindsTheLineAndOpensTheConfirmScreenOrSaysTheLineIsNotOpen() {
        // Tab 0 holds the carpool fragment. homeTab returns only once the start label is filled,
        // so the start name compared at the end is already set.
        PinCheFragment pinche = homeTab(0, PinCheFragment.class);
        Activity home = pinche.getActivity();
        click(pinche.getView().findViewById(R.id.tv_end_name));
        Intent chooser = nextStarted(home);
        assertEquals(DestinationChooseActivity.class.getName(), chooser.getComponent().getClassName());
        // A destination in 重庆 has no opened line from the located start, so the fragment only
        // shows a toast.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, destination(CHONGQING, "重庆北站(火车站)", "重庆市"));
        waitFor(() -> "该线路暂未开通".equals(toast()));
        // nextStarted returning null proves that no confirm screen was opened.
        assertNull(nextStarted(home));

        click(pinche.getView().findViewById(R.id.tv_end_name));
        shadowOf(home).receiveResult(nextStarted(home), Activity.RESULT_OK, destination(DEYANG, "德阳火车站", "德阳市"));
        // The line lookup runs asynchronously, so this uses waitForStart, whereas the chooser
        // above was started by the click itself and read with nextStarted.
        Intent confirm = waitForStart(home);
        PinchePublishEntity entity = (PinchePublishEntity) confirm.getSerializableExtra("pinchePublish");
        assertEquals(PinchePublishAffirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(1, entity.getLineId());
        assertEquals("德阳火车站", entity.getEndName());
        // The entity carries the start name exactly as the fragment displays it.
        assertEquals(((TextView) pinche.getView().findViewById(R.id.tv_start_name)).getText().toString(), entity.getStartName());
    }

    private static PinchePublishAffirmActivity confirmScreen() {
        signIn();
        PinchePublishEntity entity = new PinchePublishEntity();
        entity.setLineId(1);
        entity.setStartName("天府广场");
        entity.setStartLat(30.6598);
        entity.setStartLng(104.0723);
        entity.setEndName("德阳火车站");
        entity.setEndLat(DEYANG[0]);
        entity.setEndLng(DEYANG[1]);
        entity.setSaveDbStartCityName("成都市");
        entity.setSaveDbEndCityName("德阳市");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinchePublishAffirmActivity.class);
        PinchePublishAffirmActivity screen = start(PinchePublishAffirmActivity.class, intent.putExtra("pinchePublish", entity));
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_price_carpool)).length() > 0);
        return screen;
    }

    @Test
    public void confirmingACarpoolPublishesSeatsSlotAndContactAndKeepsStartAndEndInHistory() {
        PinchePublishAffirmActivity screen = confirmScreen();
        TextView carpool = (TextView) screen.findViewById(R.id.tv_price_carpool);
        // Prices for one seat, as text without a unit: 25 for carpool and 40 for sole use.
        assertEquals("25", carpool.getText().toString());
        assertEquals("40", text(screen, R.id.tv_price_nocarpool));

        // confirm(1) picks the second entry of the seat picker, two seats. The carpool price
        // doubles from 25 to 50, and the stored order has num 2.
        click(screen.findViewById(R.id.rl_choose_travel_num));
        confirm(1);
        waitFor(() -> "50".equals(carpool.getText().toString()));
        click(screen.findViewById(R.id.ll_price_carpool));
        // The seat picker is the latest dialog at this point. Remembering it lets waitForPicker
        // pick out the time picker, which appears after a loading dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen.findViewById(R.id.rl_choose_travel_time));
        waitForPicker(before);
        // Chooses the first day and first slot; the stored appointment must lie in the future.
        confirm(0, 0);
        // Publishing first shows a confirmation dialog, accepted with confirm() and no choice,
        // before the order is sent.
        click(screen.findViewById(R.id.btn_affirm_publish));
        confirm();
        Intent next = waitForStart(screen);

        assertEquals(PincheOrderProcessActivity.class.getName(), next.getComponent().getClassName());
        Store.Order order = backend.store.order("PINCHE", next.getIntExtra("lineOrderId", -1), null);
        assertEquals(2, order.data.get("num"));
        assertEquals(1, order.data.get("spellCar"));
        assertEquals(TEL, order.data.get("passengerTel"));
        assertTrue((Long) order.data.get("startAppointment") > System.currentTimeMillis());
        // Money in the store is in fen. A price of 5500 less the 500 coupon gives 5000, the 50
        // shown for two carpool seats.
        assertEquals(5500, order.price);
        assertEquals(500, order.couponPrice);
        // Both ends were saved to the local history database, start city first and end city
        // second.
        List<HistoryPoiInfoEntityTB> history = DaoMaster.newDevSession(screen, "bpc.db").getHistoryPoiInfoEntityTBDao().loadAll();
        assertEquals(2, history.size());
        assertEquals("成都市德阳市", history.get(0).getCityName() + history.get(1).getCityName());
    }

    @Test
    public void publishingWithoutATimeSlotIsRefusedAndSendsNothing() {
        PinchePublishAffirmActivity screen = confirmScreen();
        // Counts the store's orders first, so the test can prove that the refused publish sent no
        // request.
        int orders = backend.store.orders.size();
        click(screen.findViewById(R.id.btn_affirm_publish));
        assertEquals("请选择出行时间", toast());
        // settle lets pending background work finish before the recount, so a late request would
        // still be counted.
        settle();
        assertEquals(orders, backend.store.orders.size());
    }

    @Test
    public void fareBreakdownShowsUnitPriceSeatsAndCoupon() {
        PinchePublishAffirmActivity screen = confirmScreen();
        // The question icon opens the fare breakdown with subType 0. The recorded intent is then
        // started by hand, because Robolectric only records started intents.
        click(screen.findViewById(R.id.iv_question_bc));
        Intent intent = nextStarted(screen);
        assertEquals(0, intent.getIntExtra("subType", -1));
        PriceDetailActivity detail = start(PriceDetailActivity.class, intent);
        PriceListAdapter rows = (PriceListAdapter) ((ListView) detail.findViewById(R.id.lv_price_detail)).getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            shown.append(rows.getBean(i).getTitle()).append(' ').append(rows.getBean(i).getValue()).append(';');
        }
        // Each row is joined as title, value and a semicolon: unit carpool price 45 per person,
        // one person, and a 5-yuan coupon.
        assertEquals("拼车单价 45元/人;人数 1人;优惠券抵扣 ¥5元;", shown.toString());
    }

    /**
     * Opens the order screen for an order id and waits for the start address, which is filled in
     * by the order details request.
     */
    private static PincheOrderProcessActivity orderScreen(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PincheOrderProcessActivity.class).putExtra("lineOrderId", id);
        PincheOrderProcessActivity screen = start(PincheOrderProcessActivity.class, intent);
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_start_address)).length() > 0);
        return screen;
    }

    @Test
    public void carpoolOrderFollowsItsStepsAndDriverThenAsksToPayThenToRate() {
        signIn();
        // Sends one passenger, the signed-in phone and spellCar 1, giving a fresh order with no
        // driver.
        int id = placeOrder("send/line/order.json", "passengerNum", "1", "phone", TEL, "spellCar", "1");
        PincheOrderProcessActivity screen = orderScreen(id);
        assertEquals("已受理您的订单", screen.getSupportActionBar().getTitle().toString());
        // 8 is View.GONE: the driver block stays hidden until a driver is assigned.
        assertEquals(8, screen.findViewById(R.id.rl_driver_info).getVisibility());

        // The order returned by move at 200 carries the driver the screen must show, as name·car
        // number. statusChanged comes before each wait so the open screen picks up the new status.
        Store.Order order = backend.store.move("PINCHE", id, 200);
        statusChanged();
        TextView driver = (TextView) screen.findViewById(R.id.tv_driver_name);
        waitFor(() -> driver.getText().toString().equals(order.driver.get("driverName") + "·" + order.driver.get("carNum")));
        backend.store.move("PINCHE", id, 500);
        statusChanged();
        waitFor(() -> "前往目的地".equals(screen.getSupportActionBar().getTitle().toString()));
        assertTrue(((TextView) screen.findViewById(R.id.tv_distance)).length() > 0);

        // At 600 the screen leaves for payment with orderType 0, the same carpool type that
        // FeedbackActivity receives below.
        backend.store.move("PINCHE", id, 600);
        statusChanged();
        Intent pay = waitForStart(screen);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(0, pay.getIntExtra("orderType", -1));
        assertEquals(id, pay.getIntExtra("orderId", -1));

        // pay closes the order, so a newly opened order screen sends the rider straight to rating
        // with type 0.
        backend.store.pay(order);
        assertTrue(order.closed);
        Intent rate = waitForStart(orderScreen(id));
        assertEquals(FeedbackActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(0, rate.getIntExtra("type", -1));
        assertEquals(id, rate.getIntExtra("orderId", -1));
    }

    @Test
    public void cancellingACarpoolClosesItButNotOnceOnBoard() {
        signIn();
        int id = placeOrder("send/line/order.json", "passengerNum", "1", "phone", TEL, "spellCar", "2");
        PincheOrderProcessActivity screen = orderScreen(id);
        // Cancelling from the menu finishes the screen and leaves the order at -100 and closed.
        shadowOf(screen).clickMenuItem(R.id.menu_cancel_order);
        waitFor(screen::isFinishing);
        Store.Order order = backend.store.order("PINCHE", id, null);
        assertEquals(-100, order.status);
        assertTrue(order.closed);

        // A second order is placed because the first was closed by the cancel.
        int boarded = placeOrder("send/line/order.json", "passengerNum", "1", "phone", TEL, "spellCar", "2");
        // The order is moved to 400 before its screen opens. Cancelling is then refused with a
        // toast, and the status stays at 400.
        backend.store.move("PINCHE", boarded, 400);
        PincheOrderProcessActivity onBoard = orderScreen(boarded);
        shadowOf(onBoard).clickMenuItem(R.id.menu_cancel_order);
        waitFor(() -> "订单已开始，不能取消".equals(toast()));
        assertEquals(400, backend.store.order("PINCHE", boarded, null).status);
    }
}
