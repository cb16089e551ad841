/*
 * Drives the intercity parcel (kuaidi) screens under Robolectric. Picking a destination on the
 * home tab finds the parcel line and opens the confirm screen. From there the tests cover the
 * sender and receiver contact screen, publishing, and the order-process screen through driver,
 * payment, rating and cancel. PhoneBook answers the contact picker's lookups once it is registered
 * under the contacts authority. confirmScreen, chooseSlot, placeParcel and orderScreen build on
 * LineTestSupport's helpers, and tests move orders with backend.store.move before calling
 * statusChanged().
 */
package cn.evvomex.passenger.line;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Store;
import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.DestinationChooseActivity;
import cn.evvomex.passenger.activity.FeedbackActivity;
import cn.evvomex.passenger.activity.KuaiDiContactsActivity;
import cn.evvomex.passenger.activity.KuaiDiPublishAffirmActivity;
import cn.evvomex.passenger.activity.PaymentActivity;
import cn.evvomex.passenger.activity.PriceDetailActivity;
import cn.evvomex.passenger.activity.kuaidi.KuaidiOrderProcessActivity;
import cn.evvomex.passenger.activity.kuaidi.model.ProcessItem;
import cn.evvomex.passenger.adapter.PriceListAdapter;
import cn.evvomex.passenger.bean.KuaiDiPublishEntity;
import cn.evvomex.passenger.fragment.KuaiDiFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Intercity parcels: the line, the contacts, the confirm screen and the order's steps. */
public class KuaidiTest extends LineTestSupport {

    /** The phone book: one contact, 李四, id 7, with one number. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready, so Robolectric can create it and
            // queries reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A phone lookup is told apart from a contact lookup by its path; every other uri is
            // answered as the contact itself.
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // Only a selection ending in "=7", the contact's id, gets the number "139 0000
                // 2222"; any other gets an empty one. The screen shows 13900002222, so the spaces
                // are removed.
                phones.addRow(new Object[]{selection.endsWith("=7") ? "139 0000 2222" : ""});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID});
            // The contact's _ID echoes the uri's last segment, so picking Contacts/7 yields id 7,
            // which the phone lookup then matches.
            contacts.addRow(new Object[]{"李四", uri.getLastPathSegment()});
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is given for any uri.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing can be added to the phone book; insert, delete and update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void chosenDestinationFindsTheParcelLineAndTheConfirmScreenShowsItsPrices() {
        KuaiDiFragment kuaidi = homeTab(3, KuaiDiFragment.class);
        Activity home = kuaidi.getActivity();
        click(kuaidi.getView().findViewById(R.id.tv_end_name));
        Intent chooser = nextStarted(home);
        assertEquals(DestinationChooseActivity.class.getName(), chooser.getComponent().getClassName());
        // The chooser's result for DEYANG is fed back under the home screen's own request, after
        // which the home screen starts the confirm screen.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, destination(DEYANG, "德阳火车站", "德阳市"));
        Intent confirm = waitForStart(home);
        assertEquals(1, ((KuaiDiPublishEntity) confirm.getSerializableExtra("kuaiDiPublish")).getLineId());

        KuaiDiPublishAffirmActivity screen = start(KuaiDiPublishAffirmActivity.class, confirm);
        waitFor(() -> text(screen, R.id.tv_price_nocarpool).length() > 0);
        assertFalse(screen.isFinishing());
        assertEquals("德阳火车站", text(screen, R.id.tv_end_address));
        assertEquals("120", text(screen, R.id.tv_price_nocarpool));
        assertEquals("20", text(screen, R.id.tv_price_carpool));
    }

    @Test
    public void contactIsTypedWithTheSendersOwnPhoneOrPickedFromThePhoneBook() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuaiDiContactsActivity.class)
                .putExtra("title", "发件人信息").putExtra("tel", (String) null).putExtra("name", (String) null);
        KuaiDiContactsActivity screen = start(KuaiDiContactsActivity.class, intent);
        // With a null tel extra, the screen fills in the signed-in user's own number, TEL.
        assertEquals(TEL, text(screen, R.id.et_phone_number));
        click(screen.findViewById(R.id.btn_ok));
        assertEquals("请填写联系人姓名", toast());
        // Without a name, OK only shows the toast and the screen stays open.
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.et_name)).setText("张三");
        click(screen.findViewById(R.id.btn_ok));
        assertEquals("张三" + TEL, shadowOf(screen).getResultIntent().getStringExtra("name") + shadowOf(screen).getResultIntent().getStringExtra("tel"));

        // The provider must be registered before the picker starts, so that the lookups after the
        // pick reach PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        KuaiDiContactsActivity picker = start(KuaiDiContactsActivity.class, intent);
        click(picker.findViewById(R.id.btn_choose_contacts));
        Intent pick = nextStarted(picker);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // The picked contact fills both fields: 李四 with the spaces removed from 139 0000 2222.
        assertEquals("李四13900002222", text(picker, R.id.et_name) + text(picker, R.id.et_phone_number));
    }

    private static KuaiDiPublishAffirmActivity confirmScreen() {
        KuaiDiPublishEntity entity = new KuaiDiPublishEntity();
        entity.setLineId(1);
        entity.setStartName("天府广场");
        entity.setStartLat(30.6598);
        entity.setStartLng(104.0723);
        entity.setEndName("德阳火车站");
        // DEYANG holds latitude at index 0 and longitude at index 1.
        entity.setEndLat(DEYANG[0]);
        entity.setEndLng(DEYANG[1]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuaiDiPublishAffirmActivity.class).putExtra("kuaiDiPublish", entity);
        KuaiDiPublishAffirmActivity screen = start(KuaiDiPublishAffirmActivity.class, intent);
        waitFor(() -> text(screen, R.id.tv_price_nocarpool).length() > 0);
        return screen;
    }

    private static void chooseSlot(Activity screen) {
        // The latest dialog is kept so that waitForPicker waits for a newer one rather than taking
        // a dialog left open earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen.findViewById(R.id.rl_choose_travel_time));
        waitForPicker(before);
        // confirm(0, 0) takes the first entry of each wheel of the slot picker.
        confirm(0, 0);
    }

    @Test
    public void confirmingAParcelSendsSenderReceiverCharteredChoiceAndSlot() {
        Store.User user = signIn("13822220030");
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("couponId", backend.store.nextId());
        // 2500 in the store shows as 25 on the chartered row, and the order later stores 2000 for
        // a fare shown as 20, so the backend counts money in hundredths.
        coupon.put("price", 2500);
        coupon.put("subCate", "EXPRESS");
        user.list("coupons").add(coupon);
        KuaiDiPublishAffirmActivity screen = confirmScreen();
        // The shared row shows a coupon of 20, the shared price, not 25.
        assertEquals("20", text(screen, R.id.tv_coupon_info_pc));
        assertEquals("25", text(screen, R.id.tv_coupon_info_bc));

        // Choosing the shared row is what makes the order's chartered value false.
        click(screen.findViewById(R.id.ll_price_carpool));
        click(screen.findViewById(R.id.rl_addresser));
        Intent sender = nextStarted(screen);
        assertEquals("发件人信息", sender.getStringExtra("title"));
        shadowOf(screen).receiveResult(sender, Activity.RESULT_OK, new Intent().putExtra("name", "张三").putExtra("tel", "13822220030"));
        click(screen.findViewById(R.id.rl_recipients));
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, new Intent().putExtra("name", "李四").putExtra("tel", "13900002222"));
        // The receiver is shown as name followed by the number in parentheses.
        assertEquals("李四(13900002222)", text(screen, R.id.tv_recipients_contacts));
        chooseSlot(screen);
        click(screen.findViewById(R.id.btn_affirm_publish));
        confirm();
        Intent next = waitForStart(screen);

        assertEquals(KuaidiOrderProcessActivity.class.getName(), next.getComponent().getClassName());
        Store.Order order = backend.store.order("EXPRESS", next.getIntExtra("expressOrderId", -1), null);
        assertEquals("张三 13822220030 李四 13900002222 false", order.data.get("senderName") + " " + order.data.get("senderTel")
                + " " + order.data.get("receiverName") + " " + order.data.get("receiverTel") + " " + order.data.get("chartered"));
        assertEquals(2000, order.price);
        // The chosen slot is stored as epoch milliseconds and must lie in the future.
        assertTrue((Long) order.data.get("startAppointment") > System.currentTimeMillis());
    }

    @Test
    public void publishingAParcelWithoutTheSenderIsRefusedAndSendsNothing() {
        signIn();
        KuaiDiPublishAffirmActivity screen = confirmScreen();
        chooseSlot(screen);
        int orders = backend.store.orders.size();
        click(screen.findViewById(R.id.btn_affirm_publish));
        assertEquals("请填写寄件人联系方式", toast());
        // settle() lets pending work run, so a late publish request would still show up in the
        // order count.
        settle();
        assertEquals(orders, backend.store.orders.size());
    }

    private static int placeParcel() {
        // placeOrder takes key-value pairs; here the parcel is chartered and sent from TEL.
        return placeOrder("send/express/order.json", "senderName", "张三", "senderTel", TEL,
                "receiverName", "李四", "receiverTel", "13900002222", "chartered", "true");
    }

    private static KuaidiOrderProcessActivity orderScreen(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuaidiOrderProcessActivity.class).putExtra("expressOrderId", id);
        KuaidiOrderProcessActivity screen = start(KuaidiOrderProcessActivity.class, intent);
        // A filled start address marks the order screen as loaded.
        waitFor(() -> text(screen, R.id.tv_start_address).length() > 0);
        return screen;
    }

    @Test
    public void parcelOrderShowsItsPeopleDriverAndFareThenAsksToPayThenToRate() {
        signIn();
        int id = placeParcel();
        KuaidiOrderProcessActivity screen = orderScreen(id);
        assertEquals("发件人:张三-" + TEL + " 收件人:李四-13900002222", text(screen, R.id.tv_order_people_num) + " " + text(screen, R.id.tv_passenger_tel));
        click(screen.findViewById(R.id.ll_price));
        PriceDetailActivity fare = start(PriceDetailActivity.class, nextStarted(screen));
        PriceListAdapter rows = (PriceListAdapter) ((ListView) fare.findViewById(R.id.lv_price_detail)).getAdapter();
        // The price detail's first two rows hold the 120 fare and the 5 coupon, in the formats
        // 120元 and ¥5元.
        assertEquals("120元 ¥5元", rows.getBean(0).getValue() + " " + rows.getBean(1).getValue());

        Store.Order order = backend.store.move("EXPRESS", id, 200);
        statusChanged();
        // After the move to 200, the driver is shown as driverName·carNum.
        waitFor(() -> text(screen, R.id.tv_driver_name).equals(order.driver.get("driverName") + "·" + order.driver.get("carNum")));
        backend.store.move("EXPRESS", id, 600);
        statusChanged();
        Intent pay = waitForStart(screen);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // At status 600 the screen opens payment with orderType 4 and the parcel's id.
        assertEquals(4, pay.getIntExtra("orderType", -1));
        assertEquals(id, pay.getIntExtra("orderId", -1));

        backend.store.pay(order);
        // A fresh order screen for the paid order opens feedback with type 4 and the same id.
        Intent rate = waitForStart(orderScreen(id));
        assertEquals(FeedbackActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(4, rate.getIntExtra("type", -1));
        assertEquals(id, rate.getIntExtra("orderId", -1));
    }

    @Test
    public void cancellingAParcelClosesIt() {
        signIn();
        int id = placeParcel();
        KuaidiOrderProcessActivity screen = orderScreen(id);
        shadowOf(screen).clickMenuItem(R.id.menu_cancel_order);
        // The cancel menu needs no confirm() here; the screen finishes and the order ends with
        // status -100 and closed.
        waitFor(screen::isFinishing);
        assertEquals(-100, backend.store.order("EXPRESS", id, null).status);
        assertTrue(backend.store.order("EXPRESS", id, null).closed);
    }

    @Test
    public void parcelStepsMarkTheDoneStepsReachedAndTheLaterOnesNot() {
        signIn();
        int id = placeParcel();
        backend.store.move("EXPRESS", id, 300);
        ListView steps = (ListView) orderScreen(id).findViewById(R.id.lv_order_process);
        // The screen lists six steps for a parcel order.
        waitFor(() -> steps.getCount() == 6);
        for (int i = 0; i < 6; i++) {
            ProcessItem step = (ProcessItem) steps.getItemAtPosition(i);
            // At status 300 steps 0 to 2 are reached and only step 2 is current; for example step
            // 3 is neither.
            assertEquals("step " + i, i <= 2, step.isReached());
            assertEquals("step " + i, i == 2, step.isCurrent());
        }
    }
}
