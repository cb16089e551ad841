/*
 * Robolectric tests cover the ride-share flow in both roles. They include a passenger publishing
 * trips and saving common lines, and a user applying to drive and following the audit outcome.
 * They also cover drivers publishing journeys, the nearby and match lists with their sorting, and
 * a driver taking an order through to feedback and payment. Setup mostly goes straight to the
 * backend through post or the store, publishing orders, uploading licences and deciding audits.
 * Screens are then driven by clicks, dialog confirmations and results handed back for screens the
 * test never runs. Intents and dialogs pile up on one screen, so helpers pick out the intent of a
 * named screen and the dialog a given click opened. List checks skip the refresh header at
 * position 0.
 */
package cn.evvomex.passenger.shunfengche;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.ToLongFunction;

import javax.imageio.ImageIO;

import backend.Store;
import backend.TailWindApi;
import cn.evvomex.passenger.R;
import cn.evvomex.passenger.TestSupport;
import cn.evvomex.passenger.activity.BNDemoGuideActivity;
import cn.evvomex.passenger.activity.FeedbackActivity;
import cn.evvomex.passenger.activity.HomepageActivity;
import cn.evvomex.passenger.activity.PaymentActivity;
import cn.evvomex.passenger.activity.SFCFilterOrderActivity;
import cn.evvomex.passenger.activity.SFCManageCommonAddressActivity;
import cn.evvomex.passenger.activity.SFCNearbyOrderActivity;
import cn.evvomex.passenger.activity.SFCOrderDetailActivity;
import cn.evvomex.passenger.activity.SFCPublishRouteActivity;
import cn.evvomex.passenger.activity.SFCSubmitDriverInfoActivity;
import cn.evvomex.passenger.activity.SearchAddressActivity;
import cn.evvomex.passenger.activity.SelectCarsActivity;
import cn.evvomex.passenger.bean.CarBrandBean;
import cn.evvomex.passenger.bean.LatLngEntity;
import cn.evvomex.passenger.bean.NearbyJourneyBean;
import cn.evvomex.passenger.bean.NearbyUserOrderBean;
import cn.evvomex.passenger.bean.SFCOrderBean;
import cn.evvomex.passenger.fragment.ShunFengCheFragment;
import cn.evvomex.passenger.net.response.BaseRESP;
import cn.evvomex.passenger.net.response.SfcPublishedRouteRESP;
import cn.evvomex.passenger.net.response.UserRESP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ride-share tab, becoming a driver, publishing, common lines, nearby, matches, details. */
public class ShunFengCheTest extends TestSupport {

    /**
     * This date pattern is shared by the publish requests and by the check that a stored start
     * time matches what the publish screen showed.
     */
    private static final String TIME = "yyyy-MM-dd HH:mm";

    private static String hoursFromNow(int hours) {
        // The hours are multiplied as a long, so 2 hours adds 7200000 ms. An int product would
        // overflow past 596 hours.
        return new SimpleDateFormat(TIME, Locale.getDefault()).format(System.currentTimeMillis() + hours * 3600000L);
    }

    private static int publishOrder(int hours) {
        // Publishes with one seat.
        return publishOrder(hours, 1);
    }

    /** The logged-in passenger publishes a trip from the People's Park to the east station. */
    private static int publishOrder(int hours, int seats) {
        // Every order published here uses the same route, so match and nearby rows can be checked
        // by end name. The seat count is sent as text, and the new order's id is read from the
        // response.
        return post("tailWind/userRelease.json", SfcPublishedRouteRESP.class, "startName", "人民公园", "startLat", "30.6612",
                "startLng", "104.0597", "endName", "成都东站(火车站)", "endLat", "30.6296", "endLng", "104.1473", "num", "" + seats,
                "startTime", hoursFromNow(hours)).getResultObject().getOrder().getId();
    }

    private static File picture() throws Exception {
        // A blank 16 by 16 PNG in a temp file is enough for both the licence uploads and the
        // picker results.
        File file = File.createTempFile("licence", ".png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Logs a user in who applied (pictures and form) and whom the platform approved. */
    private static Store.User approvedDriver(String tel) throws Exception {
        Store.User user = login(tel);
        // Both licence pictures are uploaded before the driver form is posted. The audit is then
        // passed directly in the backend, so the user ends up approved without opening any screen.
        post("tailWind/uploadLicence.json", BaseRESP.class, "driving_licence_original", picture().getPath());
        post("tailWind/uploadLicence.json", BaseRESP.class, "vehicle_licence_original", picture().getPath());
        // Car type 201 is what the driver form later shows as brand and model when it is reopened
        // after a refusal.
        post("tailWind/addDriver.json", UserRESP.class, "driverName", "赵师傅", "drivingLicenceNum", "510104199001011234",
                "licenceNum", "川A88888", "carOwner", "赵师傅", "carTypeId", "201", "carColour", "白色", "carRegistrationDate", "2020-05-01");
        TailWindApi.audit(user, true);
        return user;
    }

    /**
     * Home tab 4 holds the ride-share fragment. Role tab 0 is the passenger view and role tab 1
     * the driver view. The fragment is swapped in asynchronously, so the test waits for it before
     * taking its view.
     */
    private static View rideShareTab(HomepageActivity home, int role) {
        ((TabLayout) home.findViewById(R.id.tab)).getTabAt(4).select();
        waitFor(() -> home.getFragmentManager().findFragmentById(R.id.content) instanceof ShunFengCheFragment);
        View tab = home.getFragmentManager().findFragmentById(R.id.content).getView();
        ((TabLayout) tab.findViewById(R.id.tab)).getTabAt(role).select();
        return tab;
    }

    /** The audit dialog on screen (the home screen may show others, e.g. a notice), other than the given one. */
    private static Dialog auditDialog(Dialog other) {
        // Scans every dialog shown so far and keeps the last one that is still showing and has the
        // audit title view. Passing the earlier audit dialog as other lets a later call find the
        // new one; null means none is showing yet.
        Dialog found = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown != other && shown.isShowing() && shown.findViewById(R.id.tv_dialog_title) != null) {
                found = shown;
            }
        }
        return found;
    }

    /** Shows the driver tab again (leaving it and coming back refreshes it). */
    private static void reselectDriverTab(View tab) {
        ((TabLayout) tab.findViewById(R.id.tab)).getTabAt(0).select();
        ((TabLayout) tab.findViewById(R.id.tab)).getTabAt(1).select();
    }

    /** Clicks and returns the dialog that the click opened on the view's screen (others, e.g. the home screen's notice, are passed over). */
    private static Dialog clickForDialog(View view) {
        // Dialogs shown before the click are counted, so only dialogs opened after it qualify. The
        // one-element array carries the match out of the lambda.
        int before = ShadowDialog.getShownDialogs().size();
        click(view);
        Dialog[] opened = new Dialog[1];
        waitFor(() -> (opened[0] = dialogOf(view, before)) != null);
        return opened[0];
    }

    private static Dialog dialogOf(View view, int from) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans newest first, down to the count taken before the click. Progress dialogs are
        // skipped, and only a dialog whose context leads to the same activity as the view counts.
        for (int i = shown.size() - 1; i >= from; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && !(dialog instanceof android.app.ProgressDialog)
                    && activity(dialog.getContext()) == activity(view.getContext())) {
                return dialog;
            }
        }
        return null;
    }

    private static Activity activity(Context context) {
        // Dialog and view contexts can be wrappers, such as theme wrappers, around the activity,
        // so base contexts are followed until an Activity is reached.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }


    /** The address search (another screen) hands back a place for the start (0) or end (1). */
    private static void chooseAddress(Activity screen, int view, String name, double lat, double lng) {
        // The click starts the address search. Its intent is found and a result is fed straight
        // back, as if a place with these coordinates and name had been picked there.
        click(screen.findViewById(view));
        shadowOf(screen).receiveResult(started(screen, SearchAddressActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("latLngEntity", new LatLngEntity(lat, lng)).putExtra("addressName", name));
    }

    /** The PhotoPicker stand-in opens the picker; the picked file comes back as PhotoPicker returns it. */
    private static void pickPicture(Activity form, int view) throws Exception {
        // Drains every intent started so far, so the next one is sure to be the picker's.
        while (nextStarted(form) != null) {
            // earlier starts
        }
        click(form.findViewById(view));
        Intent picker = nextStarted(form);
        // The picker must be a generic content request.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ArrayList<String> photos = new ArrayList<>(Collections.singletonList(picture().getPath()));
        // Hands back one fresh picture path under the extra that the PhotoPicker result uses.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
    }

    /** Picks a sort option in the screen's sort popup. */
    private static void sortBy(Activity screen, int button, int option) {
        click(screen.findViewById(button));
        // The sort options live in a popup, which the application's shadow returns as the latest
        // popup; option is the position in that list.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.lv_search_option)).performItemClick(null, option, option);
    }

    /** The next start of this screen (starts of others before it, e.g. by the launcher, are passed over). */
    private static Intent started(Activity from, Class<?> screen) {
        // Intents of other screens are consumed during the search, and implicit intents with no
        // component never match. If the queue runs out, the assertion fails with the screen's
        // name.
        Intent intent = nextStarted(from);
        while (intent != null && !screen.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
            intent = nextStarted(from);
        }
        assertTrue(screen.getSimpleName() + " started", intent != null);
        return intent;
    }

    /** Whether a list of the screens (rows after the refresh header) is in the order of the key, with two rows or more. */
    @SuppressWarnings("unchecked")
    private static <T> boolean ordered(ListView list, ToLongFunction<T> key) {
        // Starts at 2 so each data row from position 1 on is compared with the one before it; with
        // a count of 4, the pairs are (1,2) and (2,3). A key that goes down returns false so that
        // waitFor retries. Fewer than two data rows never count as ordered.
        for (int i = 2; i < list.getCount(); i++) {
            if (key.applyAsLong((T) list.getItemAtPosition(i - 1)) > key.applyAsLong((T) list.getItemAtPosition(i))) {
                return false;
            }
        }
        return list.getCount() > 2;
    }

    /** The row of the order with this id in a list of orders. */
    private static int row(ListView orders, int orderId) {
        // Position 0 is the refresh header, so the scan begins at 1 and moves down until the order
        // id matches. The order must be present in the list.
        int row = 1;
        while (((NearbyUserOrderBean) orders.getItemAtPosition(row)).getId() != orderId) {
            row++;
        }
        return row;
    }


    /**
     * The tab shows one published order and, with no saved lines, one row in the common-line list.
     * On the passenger tab the nearby button is labelled for drivers, and tapping the order opens
     * its matches with the order id.
     */
    @Test
    public void passengerTabListsPublishedOrderAndCommonLines() {
        login("13800000101");
        int orderId = publishOrder(2);
        HomepageActivity home = start(HomepageActivity.class);
        View tab = rideShareTab(home, 0);
        ListView published = (ListView) tab.findViewById(R.id.lv_published_route_user);
        ListView lines = (ListView) tab.findViewById(R.id.lv_common_address);
        waitFor(() -> published.getCount() == 1 && lines.getCount() == 1);
        assertEquals("附近车主", ((TextView) tab.findViewById(R.id.tv_nearby_order)).getText().toString());

        published.performItemClick(null, 0, 0);
        assertEquals(orderId, started(home, SFCFilterOrderActivity.class).getIntExtra("tailWindUserOrderId", -1));
    }

    /**
     * A user who never applied gets the become-driver dialog, which opens the form with type 0.
     * After applying and being refused, the result dialog reopens the form filled with the
     * application's values. Once approved and with a published journey, the tab lists that
     * journey.
     */
    @Test
    public void driverTabFollowsTheAuditState() throws Exception {
        Store.User user = login("13800000102");
        HomepageActivity home = start(HomepageActivity.class);
        View tab = rideShareTab(home, 1);
        waitFor(() -> auditDialog(null) != null);
        Dialog dialog = auditDialog(null);
        assertEquals("成为车主", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        click(dialog.findViewById(R.id.btn_sure));
        assertEquals(0, started(home, SFCSubmitDriverInfoActivity.class).getIntExtra("type", -2));

        approvedDriver("13800000102");
        // Refusing after the approval done in approvedDriver makes the refreshed tab show the
        // result dialog.
        TailWindApi.audit(user, false);
        reselectDriverTab(tab);
        // The first dialog is excluded, so the wait ends only on the newly shown result dialog.
        waitFor(() -> auditDialog(dialog) != null);
        Dialog refused = auditDialog(dialog);
        assertEquals("审核结果", ((TextView) refused.findViewById(R.id.tv_dialog_title)).getText().toString());
        click(refused.findViewById(R.id.btn_sure));
        SFCSubmitDriverInfoActivity form = start(SFCSubmitDriverInfoActivity.class, started(home, SFCSubmitDriverInfoActivity.class));
        waitFor(() -> text(form, R.id.et_real_name).equals("赵师傅"));
        assertEquals("丰田-卡罗拉", text(form, R.id.tv_car_brand));
        assertEquals("2020-05-01", text(form, R.id.tv_register_date));

        TailWindApi.audit(user, true);
        post("tailWind/driverRelease.json", SfcPublishedRouteRESP.class, "startName", "天府广场", "startLat", "30.6598",
                "startLng", "104.0723", "endName", "成都东站(火车站)", "endLat", "30.6296", "endLng", "104.1473", "num", "3",
                "startTime", hoursFromNow(4));
        reselectDriverTab(tab);
        ListView journeys = (ListView) tab.findViewById(R.id.lv_published_route_driver);
        waitFor(() -> journeys.getCount() == 1);
        assertEquals("附近乘客", ((TextView) tab.findViewById(R.id.tv_nearby_order)).getText().toString());
        journeys.performItemClick(null, 0, 0);
        // The journey id comes from the backend, so the test only checks that it is set to a
        // positive value.
        assertTrue(started(home, SFCFilterOrderActivity.class).getIntExtra("tailWindDriverJourneyId", -1) > 0);
    }

    /**
     * Page one needs a name, a licence number and a licence picture before the button moves on to
     * page two. Submitting page two ends on page three and stores the application with audit
     * status 1.
     */
    @Test
    public void becomeDriverWithTheTwoStepForm() throws Exception {
        Store.User user = login("13800000103");
        SFCSubmitDriverInfoActivity form = start(SFCSubmitDriverInfoActivity.class, new Intent().putExtra("type", 0));
        ((EditText) form.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_driving_license_no)).setText("510104199001011234");
        pickPicture(form, R.id.rl_driving_license_pic);
        waitFor(() -> "驾驶证上传成功".equals(toast()));
        click(form.findViewById(R.id.btn_operate));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_two_page).getVisibility());

        ((EditText) form.findViewById(R.id.et_license)).setText("川A12345");
        ((EditText) form.findViewById(R.id.et_car_owner)).setText("张三");
        click(form.findViewById(R.id.tv_car_brand));
        // The car picker is answered directly with id 101 and its display name.
        shadowOf(form).receiveResult(started(form, SelectCarsActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("carTypeId", 101).putExtra("carTypeName", "大众-朗逸"));
        // The colour, registration date and company dialogs are confirmed with their default
        // choices. The stored colour and company id 1 checked below come from those defaults.
        confirm(clickForDialog(form.findViewById(R.id.tv_car_color)));
        confirm(clickForDialog(form.findViewById(R.id.tv_register_date)));
        confirm(clickForDialog(form.findViewById(R.id.tv_their_company)));
        pickPicture(form, R.id.rl_car_license_pic);
        waitFor(() -> "行驶证上传成功".equals(toast()));
        click(form.findViewById(R.id.btn_operate));
        waitFor(() -> form.findViewById(R.id.ll_three_page).getVisibility() == View.VISIBLE);

        Map<?, ?> application = (Map<?, ?>) user.data.get("tailWindDriver");
        assertEquals(1, application.get("auditStatus"));
        assertEquals("大众-朗逸", application.get("carTypeText"));
        assertEquals("黑色", application.get("carColour"));
        assertEquals(1, application.get("companyId"));
        // Both pictures uploaded through the form are kept as two licences.
        assertEquals(2, ((Map<?, ?>) user.data.get("tailWindLicences")).size());
    }

    /**
     * Fields are checked in order: name, 18-character licence number, then picture. A 17-character
     * number is refused. With the earlier fields right, the missing picture still stops the form
     * on page one with nothing stored.
     */
    @Test
    public void missingFieldInTheDriverFormStopsWithItsMessage() {
        Store.User user = login("13800000104");
        SFCSubmitDriverInfoActivity form = start(SFCSubmitDriverInfoActivity.class, new Intent().putExtra("type", 0));
        View next = form.findViewById(R.id.btn_operate);
        click(next);
        assertEquals("请输入真实姓名", toast());
        ((EditText) form.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_driving_license_no)).setText("51010419900101123");
        click(next);
        assertEquals("请输入18位驾驶证号", toast());
        ((EditText) form.findViewById(R.id.et_driving_license_no)).setText("510104199001011234");
        click(next);
        assertEquals("请上传驾驶证照片", toast());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_one_page).getVisibility());
        assertNull(user.data.get("tailWindDriver"));
    }

    @Test
    public void chooseCarBrandThenModel() {
        login("13800000105");
        SelectCarsActivity cars = start(SelectCarsActivity.class);
        ListView brands = (ListView) cars.findViewById(R.id.country_lvcountry);
        // The brand list has no header row, so position 0 is the first brand. Brand 2 has two
        // models, and model 1 comes back as id 102.
        waitFor(() -> brands.getCount() == 4);
        assertEquals("奥迪", ((CarBrandBean) brands.getItemAtPosition(0)).getCarBrandName());
        brands.performItemClick(null, 2, 2);
        ListView models = (ListView) cars.findViewById(R.id.lv_car_model);
        waitFor(() -> models.getCount() == 2);
        models.performItemClick(null, 1, 1);
        // Picking a model sets the result and closes the picker in one step.
        assertTrue(cars.isFinishing());
        assertEquals(102, shadowOf(cars).getResultIntent().getIntExtra("carTypeId", -1));
        assertEquals("大众-速腾", shadowOf(cars).getResultIntent().getStringExtra("carTypeName"));
    }

    /**
     * The start is filled from the current place, so the test waits for it before choosing the
     * end. The pre-price scales with seats; for example, a one-seat price of 25.5 becomes 51 for
     * two seats.
     */
    @Test
    public void publishTripAsPassengerWithSeatsTimeAndPrePrice() {
        Store.User user = login("13800000106");
        HomepageActivity home = start(HomepageActivity.class);
        click(rideShareTab(home, 0).findViewById(R.id.btn_publish));
        SFCPublishRouteActivity publish = start(SFCPublishRouteActivity.class, started(home, SFCPublishRouteActivity.class));
        waitFor(() -> !text(publish, R.id.tv_start_name).isEmpty());
        chooseAddress(publish, R.id.tv_end_name, "成都东站(火车站)", 30.6296, 104.1473);
        waitFor(() -> text(publish, R.id.tv_price).matches("[0-9.]+"));
        double onePrice = Double.parseDouble(text(publish, R.id.tv_price));

        // Option 1 in the seat dialog is two seats.
        confirm(clickForDialog(publish.findViewById(R.id.rl_choose_travel_num)), 1);
        waitFor(() -> Double.parseDouble(text(publish, R.id.tv_price)) == 2 * onePrice);
        confirm(clickForDialog(publish.findViewById(R.id.rl_choose_travel_time)));
        String time = text(publish, R.id.tv_choose_travel_time);
        // Publishing asks for confirmation; the screen then finishes and opens the new order's
        // matches.
        confirm(clickForDialog(publish.findViewById(R.id.btn_publish)));
        waitFor(publish::isFinishing);

        int orderId = started(publish, SFCFilterOrderActivity.class).getIntExtra("tailWindUserOrderId", -1);
        Store.Order order = backend.store.order("TAIL_WIND", orderId, user);
        assertEquals(2, order.data.get("num"));
        assertEquals(time, new SimpleDateFormat(TIME, Locale.getDefault()).format(order.data.get("startTime")));
        // The store keeps the price in cents, so it is divided by 100 to compare it with the
        // displayed price.
        assertEquals(2 * onePrice, order.price / 100.0, 0.001);
        assertEquals("成都东站(火车站)", order.endName);
    }

    @Test
    public void publishTripAsDriverWithSeatsAndTime() throws Exception {
        approvedDriver("13800000107");
        HomepageActivity home = start(HomepageActivity.class);
        View tab = rideShareTab(home, 1);
        Object fragment = home.getFragmentManager().findFragmentById(R.id.content);
        // The fragment learns the approval asynchronously, so the click waits until its private
        // approval flag, read by reflection, is set.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(fragment, "isDriverApproved"));
        click(tab.findViewById(R.id.btn_publish));
        SFCPublishRouteActivity publish = start(SFCPublishRouteActivity.class, started(home, SFCPublishRouteActivity.class));
        waitFor(() -> !text(publish, R.id.tv_start_name).isEmpty());
        chooseAddress(publish, R.id.tv_end_name, "成都东站(火车站)", 30.6296, 104.1473);
        // Option 2 in the seat dialog gives three seats, which the match screen shows as three
        // left.
        confirm(clickForDialog(publish.findViewById(R.id.rl_choose_travel_num)), 2);
        confirm(clickForDialog(publish.findViewById(R.id.rl_choose_travel_time)));
        confirm(clickForDialog(publish.findViewById(R.id.btn_publish)));
        waitFor(publish::isFinishing);

        Intent matches = started(publish, SFCFilterOrderActivity.class);
        // Role 1 opens the match screen in the driver's view.
        assertEquals(1, matches.getIntExtra("role", -1));
        SFCFilterOrderActivity journey = start(SFCFilterOrderActivity.class, matches);
        waitFor(() -> text(journey, R.id.tv_seat_num).equals("剩余3座"));
        assertEquals("成都东站(火车站)", text(journey, R.id.tv_end_name));
    }

    /**
     * With no saved lines, the common-line list shows a single row, which opens the publish screen
     * in role 2 to add a line. Editing that line later replaces it instead of adding another.
     */
    @Test
    public void addAndEditACommonLine() {
        Store.User user = login("13800000108");
        HomepageActivity home = start(HomepageActivity.class);
        ListView lines = rideShareTab(home, 0).findViewById(R.id.lv_common_address);
        waitFor(() -> lines.getCount() == 1);
        lines.performItemClick(null, 0, 0);
        Intent add = started(home, SFCPublishRouteActivity.class);
        assertEquals(2, add.getIntExtra("role", -1));
        SFCPublishRouteActivity adding = start(SFCPublishRouteActivity.class, add);
        waitFor(() -> !text(adding, R.id.tv_start_name).isEmpty());
        chooseAddress(adding, R.id.tv_end_name, "成都东站(火车站)", 30.6296, 104.1473);
        click(adding.findViewById(R.id.btn_add_route));
        waitFor(adding::isFinishing);
        // The same list is checked again after the edit. A size of 1 and the new end name show
        // that the edit replaced the first line.
        List<Map<String, Object>> saved = user.list("tailWindLines");
        assertEquals(1, saved.size());

        SFCManageCommonAddressActivity manage = start(SFCManageCommonAddressActivity.class);
        ListView managed = (ListView) manage.findViewById(R.id.lv_manage_common);
        // The manage list shows the one saved line plus one more row.
        waitFor(() -> managed.getCount() == 2);
        managed.performItemClick(null, 0, 0);
        SFCPublishRouteActivity editing = start(SFCPublishRouteActivity.class, started(manage, SFCPublishRouteActivity.class));
        assertEquals("成都东站(火车站)", text(editing, R.id.tv_end_name));
        chooseAddress(editing, R.id.tv_end_name, "春熙路", 30.6555, 104.0817);
        click(editing.findViewById(R.id.btn_add_route));
        waitFor(editing::isFinishing);
        assertEquals(1, saved.size());
        assertEquals("春熙路", saved.get(0).get("endName"));
    }

    @Test
    public void manageCommonLinesDeletesOnLongPress() {
        Store.User user = login("13800000109");
        for (String end : new String[]{"春熙路", "宽窄巷子"}) {
            // Two lines from the same start are saved straight to the backend.
            post("tailWind/editLines.json", BaseRESP.class, "startName", "天府广场", "startLat", "30.6598", "startLng", "104.0723",
                    "endName", end, "endLat", "30.6555", "endLng", "104.0817", "startTime", "00:00");
        }
        SFCManageCommonAddressActivity manage = start(SFCManageCommonAddressActivity.class);
        ListView lines = (ListView) manage.findViewById(R.id.lv_manage_common);
        waitFor(() -> lines.getCount() == 3);
        Dialog before = ShadowDialog.getLatestDialog();
        // Row 2 lies past the two lines, so a long press there must open no dialog; the latest
        // dialog is still the earlier one.
        lines.getOnItemLongClickListener().onItemLongClick(lines, null, 2, 2);
        assertTrue(ShadowDialog.getLatestDialog() == before);
        // Long-pressing the first line asks for confirmation. Confirming deletes it and leaves the
        // second line.
        lines.getOnItemLongClickListener().onItemLongClick(lines, null, 0, 0);
        confirm(ShadowDialog.getLatestDialog());
        waitFor(() -> lines.getCount() == 2);
        assertEquals(1, user.list("tailWindLines").size());
        assertEquals("宽窄巷子", ((Map<?, ?>) user.list("tailWindLines").get(0)).get("endName"));
    }

    /**
     * In role 0 the screen lists drivers' journeys, sorted by start time with option 1. The second
     * user, an approved driver, uses role 1 to see passenger orders sorted by price from high to
     * low with option 5. The first user's two-seat order costs more than the one-seat order, so it
     * is listed above it.
     */
    @Test
    public void nearbyDriversAndPassengersSorted() throws Exception {
        login("13800000110");
        int cheap = publishOrder(3, 1);
        int dear = publishOrder(3, 2);
        SFCNearbyOrderActivity drivers = start(SFCNearbyOrderActivity.class, new Intent().putExtra("role", 0));
        ListView journeys = list(drivers, R.id.ptrlv_near_journey);
        waitFor(() -> journeys.getCount() > 3);
        sortBy(drivers, R.id.ll_search, 1);
        waitFor(() -> ordered(journeys, (NearbyJourneyBean journey) -> journey.getStartTime()));
        journeys.performItemClick(null, 1, 1);
        Intent detail = started(drivers, SFCOrderDetailActivity.class);
        // isOrder 0 opens the detail as a journey rather than an order.
        assertEquals(0, detail.getIntExtra("isOrder", -1));
        assertEquals(((NearbyJourneyBean) journeys.getItemAtPosition(1)).getId(), detail.getIntExtra("orderId", -1));

        approvedDriver("13800000111");
        SFCNearbyOrderActivity passengers = start(SFCNearbyOrderActivity.class, new Intent().putExtra("role", 1));
        ListView orders = list(passengers, R.id.ptrlv_near_order);
        waitFor(() -> orders.getCount() > 1);
        sortBy(passengers, R.id.ll_search, 5);
        // Negating the price lets the ascending check in ordered test for a descending order.
        waitFor(() -> ordered(orders, (NearbyUserOrderBean order) -> -order.getOrderPrice()));
        int row = row(orders, dear);
        assertTrue(row < row(orders, cheap));
        orders.performItemClick(null, row, row);
        assertEquals(dear, started(passengers, SFCOrderDetailActivity.class).getIntExtra("orderId", -1));
    }

    /**
     * Matches show a countdown while the order is live. Cancelling from the menu sets status -100
     * and closes the order. An order whose start time has passed shows the publish button instead,
     * which reopens publishing in role 0 with that order so it can be posted again.
     */
    @Test
    public void matchesCountDownSortCancelAndPublishAgainWhenExpired() {
        login("13800000112");
        int orderId = publishOrder(2);
        SFCFilterOrderActivity matches = start(SFCFilterOrderActivity.class,
                new Intent().putExtra("role", 0).putExtra("tailWindUserOrderId", orderId));
        ListView journeys = list(matches, R.id.ptrlv_journey);
        waitFor(() -> journeys.getCount() > 2 && matches.findViewById(R.id.ll_count_down).getVisibility() == View.VISIBLE);
        sortBy(matches, R.id.rl_search, 1);
        waitFor(() -> ordered(journeys, (NearbyJourneyBean journey) -> journey.getStartTime()));
        for (int i = 1; i < journeys.getCount(); i++) {
            assertEquals("成都东站(火车站)", ((NearbyJourneyBean) journeys.getItemAtPosition(i)).getEndName());
        }
        shadowOf(matches).clickMenuItem(R.id.menu_cancel_order);
        waitFor(matches::isFinishing);
        Store.Order cancelled = backend.store.order("TAIL_WIND", orderId, null);
        assertEquals(-100, cancelled.status);
        assertTrue(cancelled.closed);

        int lateId = publishOrder(2);
        // Moves the stored start time one minute into the past, so the order counts as expired.
        backend.store.order("TAIL_WIND", lateId, null).data.put("startTime", System.currentTimeMillis() - 60000L);
        SFCFilterOrderActivity expired = start(SFCFilterOrderActivity.class,
                new Intent().putExtra("role", 0).putExtra("tailWindUserOrderId", lateId));
        waitFor(() -> expired.findViewById(R.id.btn_publish).getVisibility() == View.VISIBLE);
        click(expired.findViewById(R.id.btn_publish));
        Intent again = started(expired, SFCPublishRouteActivity.class);
        assertEquals(0, again.getIntExtra("role", -1));
        assertEquals(lateId, ((SFCOrderBean) again.getSerializableExtra("sfcOrderBean")).getId());
    }

    /**
     * The detail's action button steps through taking the order, passenger on board and passenger
     * off, and taking it sets the order status to 200. Ending the trip closes the detail and the
     * navigation screen and opens feedback for this order as the driver. The passenger's own
     * detail of the finished order then goes straight to payment.
     */
    @Test
    public void driverTakesAMatchedOrderNavigatesAndEndsIt() throws Exception {
        Store.User passenger = login("13800000113");
        int orderId = publishOrder(2);
        approvedDriver("13800000114");
        int journeyId = post("tailWind/driverRelease.json", SfcPublishedRouteRESP.class, "startName", "天府广场", "startLat", "30.6598",
                "startLng", "104.0723", "endName", "成都东站(火车站)", "endLat", "30.6296", "endLng", "104.1473", "num", "3",
                "startTime", hoursFromNow(2)).getResultObject().getJourney().getId();
        SFCFilterOrderActivity matches = start(SFCFilterOrderActivity.class,
                new Intent().putExtra("role", 1).putExtra("tailWindDriverJourneyId", journeyId));
        ListView orders = list(matches, R.id.ptrlv_order);
        waitFor(() -> orders.getCount() > 1);
        int row = row(orders, orderId);
        orders.performItemClick(null, row, row);
        SFCOrderDetailActivity detail = start(SFCOrderDetailActivity.class, started(matches, SFCOrderDetailActivity.class));
        waitFor(() -> text(detail, R.id.btn_action).equals("接单"));
        click(detail.findViewById(R.id.btn_action));
        waitFor(() -> text(detail, R.id.btn_action).equals("乘客已上车"));
        assertEquals(200, backend.store.order("TAIL_WIND", orderId, null).status);

        click(detail.findViewById(R.id.btn_navigate));
        Intent navigation = started(detail, BNDemoGuideActivity.class);
        // The navigation target is the passenger's start point, longitude 104.0597 as published by
        // publishOrder.
        assertEquals(104.0597, ((BNRoutePlanNode) navigation.getSerializableExtra("routePlanNode")).getLongitude(), 1e-6);
        BNDemoGuideActivity guide = start(BNDemoGuideActivity.class, navigation);
        click(detail.findViewById(R.id.btn_action));
        waitFor(() -> text(detail, R.id.btn_action).equals("乘客已下车"));
        click(detail.findViewById(R.id.btn_action));
        waitFor(detail::isFinishing);
        // Ending the trip also closes the navigation screen that was started from the detail.
        assertTrue(guide.isFinishing());
        Intent feedback = started(detail, FeedbackActivity.class);
        assertEquals(orderId, feedback.getIntExtra("orderId", -1));
        assertEquals(1, feedback.getIntExtra("role", -1));
        assertEquals(2, feedback.getIntExtra("type", -1));

        // The passenger is logged in again, so the next detail request is made as the passenger.
        login(passenger.tel);
        SFCOrderDetailActivity mine = start(SFCOrderDetailActivity.class, new Intent()
                .putExtra("role", 0).putExtra("isOrder", 1).putExtra("orderId", orderId));
        waitFor(mine::isFinishing);
        Intent payment = started(mine, PaymentActivity.class);
        // Payment is opened with orderType 2 for this ride-share order.
        assertEquals(2, payment.getIntExtra("orderType", -1));
        assertEquals(orderId, payment.getIntExtra("orderId", -1));
    }

    /**
     * The journey detail offers to send a trip to that driver, and the publish screen opened from
     * it carries the same label. That screen takes its start from the journey, and the order it
     * creates names a driver.
     */
    @Test
    public void passengerSendsATripToANearbyDriver() {
        login("13800000115");
        SFCNearbyOrderActivity drivers = start(SFCNearbyOrderActivity.class, new Intent().putExtra("role", 0));
        ListView journeys = list(drivers, R.id.ptrlv_near_journey);
        waitFor(() -> journeys.getCount() > 1);
        journeys.performItemClick(null, 1, 1);
        SFCOrderDetailActivity journey = start(SFCOrderDetailActivity.class, started(drivers, SFCOrderDetailActivity.class));
        waitFor(() -> text(journey, R.id.btn_action).equals("给车主发送行程,让他来接你"));
        click(journey.findViewById(R.id.btn_action));
        SFCPublishRouteActivity publish = start(SFCPublishRouteActivity.class, started(journey, SFCPublishRouteActivity.class));
        assertEquals("给车主发送行程,让他来接你", text(publish, R.id.btn_publish));
        confirm(clickForDialog(publish.findViewById(R.id.rl_choose_travel_time)));
        confirm(clickForDialog(publish.findViewById(R.id.btn_publish)));
        waitFor(publish::isFinishing);
        Intent sent = started(publish, SFCOrderDetailActivity.class);
        Store.Order order = backend.store.order("TAIL_WIND", sent.getIntExtra("orderId", -1), null);
        assertFalse(order.data.get("tailWindDriverId").equals(0));
        assertEquals(((NearbyJourneyBean) journeys.getItemAtPosition(1)).getStartName(), order.startName);
    }
}
