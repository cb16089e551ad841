/*
 * Drives the group-tour screens against the backend Store. Each test signs a user in, opens a
 * screen with the intent extras it reads, and waits for the server reply to fill a view. It then
 * clicks through and checks the toast, the next started intent, and the Store's users and orders.
 * The helpers chain together: submitScreen opens the order screen, enterSmsCode fills the code,
 * pay answers the pay dialog, and join combines them to leave one order with its deposit paid.
 * Store balances and prices are in hundredths of a yuan while screens show yuan, so the 60 shown
 * for two deposits is 6000 in the Store.
 */
package cn.evvomex.passenger.aroundtour;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Store;
import cn.evvomex.passenger.R;
import cn.evvomex.passenger.TestSupport;
import cn.evvomex.passenger.activity.AroundTourBargainDetailActivity;
import cn.evvomex.passenger.activity.AroundTourCodeActivity;
import cn.evvomex.passenger.activity.AroundTourDetailActivity;
import cn.evvomex.passenger.activity.AroundTourSubmitOrderActivity;
import cn.evvomex.passenger.activity.HomepageActivity;
import cn.evvomex.passenger.activity.MyAroundTourListActivity;
import cn.evvomex.passenger.bean.AroundTourBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group tours: invites, browsing, joining with a deposit, the order, bargains by friends. */
public class AroundTourTest extends TestSupport {

    /** Seed tour 1 (stubs/data/backend/travels.json): 都江堰 in 成都, 168 yuan, deposit 30 a person. */
    private static final int TOUR = 1;

    /**
     * Application context used to build intents and to reach the package manager and clipboard.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * pageType 1 is the joining form for a tour id; pageType 2 is the user's own order, looked up
     * by order id.
     */
    private AroundTourSubmitOrderActivity submitScreen(int pageType, int id) {
        Intent intent = new Intent(app, AroundTourSubmitOrderActivity.class).putExtra("pageType", pageType).putExtra("id", id);
        AroundTourSubmitOrderActivity screen = start(AroundTourSubmitOrderActivity.class, intent);
        // Each page type fills a different price view from its server reply, so waiting on that
        // view means callers read loaded values and click a ready screen.
        waitFor(() -> text(screen, pageType == 1 ? R.id.tv_front_price : R.id.tv_final_price).length() > 0);
        return screen;
    }

    /** Asks for an SMS code for the phone on the screen, the way the screen does, and types it in. */
    private static void enterSmsCode(Activity screen) {
        ((EditText) screen.findViewById(R.id.et_code)).setText(smsCode(screen, text(screen, R.id.et_phone_number)));
    }

    /**
     * Clicks a pay button, picks the pay type at the given row of the dialog and confirms (the
     * dialog's labels are among the screen's hidden texts, so its rows and buttons show empty).
     */
    private static void pay(Activity screen, int button, int choice) {
        // The pay button opens the choice dialog, which is then the latest dialog shown.
        click(screen.findViewById(button));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row index is passed as both position and id, and no row view is given.
        dialog.getListView().performItemClick(null, choice, choice);
        confirm(dialog);
    }

    /** Joins tour 1 for one person, the deposit paid from the balance; returns the stored order. */
    private Store.Order join(Store.User user) {
        // Each join books one person on TOUR, so the deposit taken is 30 yuan, 3000 in the Store.
        AroundTourSubmitOrderActivity screen = submitScreen(1, TOUR);
        enterSmsCode(screen);
        pay(screen, R.id.btn_join, 0);
        // Waits for the server to store the order; get(0) relies on the user having no tour order
        // before, which holds because each test signs in its own number.
        waitFor(() -> !user.list("travelOrders").isEmpty());
        return user.<Store.Order>list("travelOrders").get(0);
    }

    @Test
    public void friendsInviteInTheLaunchIntentOpensTheCodeScreen() {
        // a friend's link, opened from outside the app, reaches the home screen
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://s.yixing.example/bargain/xbargain.html?bargainCode=[PCYKJ]12345678"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the browsable link checks that the manifest routes it to the home screen; the
        // test then starts that activity itself with the link as its data.
        ResolveInfo resolved = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(HomepageActivity.class.getName(), resolved.activityInfo.name);
        Intent launch = new Intent(link).setClassName(app, resolved.activityInfo.name);
        HomepageActivity home = start(HomepageActivity.class, launch);
        AlertDialog dialog = null;
        // Keeps the last AlertDialog shown, passing over dialogs of any other type.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog) {
                dialog = (AlertDialog) shown;
            }
        }
        assertEquals("是否立即为您的好友砍价？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        confirm(dialog);
        // Confirming the bargain prompt makes the home screen start the code screen.
        Intent next = nextStarted(home);
        assertEquals(AroundTourCodeActivity.class.getName(), next.getComponent().getClassName());

        AroundTourCodeActivity code = start(AroundTourCodeActivity.class, next);
        // The code screen receives the bargainCode query value with its prefix intact.
        assertEquals("[PCYKJ]12345678", text(code, R.id.et_code));
    }

    @Test
    public void toursNearTheUserAreListedAndOpen() {
        signIn("13890000043");
        // the user is in 重庆 (the location stand-in's setting): its tour is listed, 成都's are not
        System.setProperty("baidu.location.lat", "29.5630");
        System.setProperty("baidu.location.lng", "106.5516");
        try {
            HomepageActivity home = start(HomepageActivity.class);
            ((TabLayout) home.findViewById(R.id.tab)).getTabAt(2).select();
            // Idling the main looper runs the work the tab switch posted before the list is read.
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = list(home, R.id.ptrlv);
            // A count above 1 means tour rows have arrived behind the header row.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
            // the header row, then the tour
            assertEquals(2, list.getAdapter().getCount());
            assertEquals("武隆天坑", ((AroundTourBean) list.getAdapter().getItem(1)).getSpotName());
            list.performItemClick(null, 1, 1);
            Intent next = nextStarted(home);
            assertEquals(AroundTourDetailActivity.class.getName(), next.getComponent().getClassName());
            // The detail intent carries the tour id, 3, not the row position.
            assertEquals(3, next.getIntExtra("id", -1));
        } finally {
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lng");
        }
    }

    @Test
    public void tourDetailShowsTheGroupSharesAndLeadsToJoining() {
        signIn("13890000044");
        // Tour 2 is opened directly by id, with no list in between.
        AroundTourDetailActivity detail = start(AroundTourDetailActivity.class, new Intent(app, AroundTourDetailActivity.class).putExtra("id", 2));
        waitFor(() -> text(detail, R.id.tv_spot_name).length() > 0);
        assertEquals("成都黄龙溪古镇", text(detail, R.id.tv_all_name));
        assertEquals("12人已参加，参团即可成行", text(detail, R.id.tv_people));
        assertEquals("¥68", text(detail, R.id.price));

        click(detail.findViewById(R.id.iv_share));
        // Sharing is expected to fail here and to say so in a toast.
        assertEquals("分享失败啦", toast());

        click(detail.findViewById(R.id.btn_join));
        Intent next = nextStarted(detail);
        assertEquals(AroundTourSubmitOrderActivity.class.getName(), next.getComponent().getClassName());
        // Joining from the detail screen opens the submit screen as pageType 1 with the same tour
        // id.
        assertEquals(1, next.getIntExtra("pageType", -1));
        assertEquals(2, next.getIntExtra("id", -1));
    }

    @Test
    public void joiningPaysTheDepositFromTheBalance() {
        Store.User user = signIn("13890000045");
        // 50000 is 500 yuan in Store units.
        user.balance = 50000;
        AroundTourSubmitOrderActivity screen = submitScreen(1, TOUR);
        assertEquals("30", text(screen, R.id.tv_front_price));
        // Adding a person doubles both amounts: 2 × 30 = 60 for the deposit and 2 × 168 = 336 for
        // the total.
        click(screen.findViewById(R.id.iv_add));
        waitFor(() -> text(screen, R.id.tv_front_price).equals("60"));
        assertEquals("336", text(screen, R.id.tv_price));
        enterSmsCode(screen);
        pay(screen, R.id.btn_join, 0);

        // A paid deposit closes the form and opens the user's tour list.
        waitFor(() -> screen.isFinishing());
        assertEquals(MyAroundTourListActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        Store.Order order = user.<Store.Order>list("travelOrders").get(0);
        assertEquals(2, order.data.get("numOfPeople"));
        assertFalse(backend.askedInClear("travel/addTravelOrder.do"));
        // Status 0 is the order after its deposit only; once the rest is paid it becomes 400.
        assertEquals(0, order.status);
        // Two deposits of 3000 leave 50000 − 6000 = 44000, logged as a single cash entry of −6000.
        assertEquals(44000, user.balance);
        Map<String, Object> cashLog = user.<Map<String, Object>>list("cashLogs").get(0);
        assertEquals(-6000L, cashLog.get("amount"));
    }

    @Test
    public void weChatAndAlipayLeaveDepositAndRestUnpaid() {
        Store.User user = signIn("13890000050");
        // 3000 covers exactly one deposit, not the two chosen below.
        user.balance = 3000;
        AroundTourSubmitOrderActivity screen = submitScreen(1, TOUR);
        click(screen.findViewById(R.id.iv_add));
        waitFor(() -> text(screen, R.id.tv_front_price).equals("60"));
        enterSmsCode(screen);
        // Row 1 of the pay dialog does not draw on the balance: no order is stored and the balance
        // stays at 3000.
        pay(screen, R.id.btn_join, 1);
        settle();
        assertFalse(screen.isFinishing());
        assertTrue(user.list("travelOrders").isEmpty());
        assertEquals(3000, user.balance);

        // join then pays one deposit from the balance, taking it from 3000 to 0.
        Store.Order order = join(user);
        assertEquals(0, user.balance);
        AroundTourSubmitOrderActivity mine = submitScreen(2, order.id);
        // With the balance empty, row 0 of the rest-payment dialog ends on the WeChat client
        // message and the order keeps status 0.
        pay(mine, R.id.btn_pay, 0);
        settle();
        assertTrue(toast().endsWith("请安装最新版微信或升级当前微信客户端,您当前的微信客户端不支持支付功能."));
        assertEquals(0, order.status);
    }

    @Test
    public void myTourOrderInvitesBargainersAndPaysTheRest() {
        Store.User user = signIn("13890000046");
        user.balance = 50000;
        Store.Order order = join(user);
        AroundTourSubmitOrderActivity mine = submitScreen(2, order.id);
        // The rest is the price less the deposit, 168 − 30 = 138, with the full 168 shown beside
        // it.
        assertEquals("138", text(mine, R.id.tv_final_price));
        assertEquals("168", text(mine, R.id.tv_price2));
        // The bargain button keeps the user on this screen.
        click(mine.findViewById(R.id.btn_reduce_price));
        assertFalse(mine.isFinishing());

        pay(mine, R.id.btn_pay, 0);
        waitFor(() -> mine.isFinishing());
        assertEquals(MyAroundTourListActivity.class.getName(), nextStarted(mine).getComponent().getClassName());
        assertEquals(400, order.status);
        // The deposit and the rest both come from the balance: 50000 − 3000 − 13800 = 33200, and
        // status 400 marks the order fully paid.
        assertEquals(50000 - 3000 - 13800, user.balance);
    }

    @Test
    public void myToursAreListedAndOpenTheOrder() {
        Store.User user = signIn("13890000047");
        user.balance = 50000;
        Store.Order order = join(user);
        MyAroundTourListActivity list = start(MyAroundTourListActivity.class);
        ListView rows = list(list, R.id.ptrlv);
        // Row 0 is the header; row 1 is the order just joined.
        waitFor(() -> rows.getAdapter().getCount() > 1);
        AroundTourBean row = (AroundTourBean) rows.getAdapter().getItem(1);
        assertEquals("都江堰", row.getSpotName());
        // List rows carry the order id, and clicking one reopens the submit screen as pageType 2
        // for that order.
        assertEquals(order.id, row.getId());
        rows.performItemClick(null, 1, 1);
        Intent next = nextStarted(list);
        assertEquals(AroundTourSubmitOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("pageType", -1));
        assertEquals(order.id, next.getIntExtra("id", -1));
    }

    @Test
    public void friendBargainsByCodeAndTheOwnerSeesWhoDid() {
        Store.User owner = signIn("13890000048");
        owner.balance = 50000;
        Store.Order order = join(owner);

        // Signing in another number makes the following screens act as the friend.
        signIn("13890000049");
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("text", "[PCYKJ]" + order.data.get("bargainCode")));
        // Started with no extras, the code screen takes the code from the clipboard set just
        // before.
        AroundTourCodeActivity code = start(AroundTourCodeActivity.class);
        click(code.findViewById(R.id.btn_reduce_price));
        waitFor(() -> text(code, R.id.tv_price).length() > 0);
        // Each cut is 840, which is 5% of 16800. It shows as 8.4 yuan and comes off order.price:
        // 16800 − 840 = 15960.
        assertEquals("8.4", text(code, R.id.tv_price));
        assertEquals(16800 - 840, order.price);
        // a second friend, given the code too, cuts as much again
        signIn("13890000052");
        AroundTourCodeActivity second = start(AroundTourCodeActivity.class);
        ((EditText) second.findViewById(R.id.et_code)).setText("[PCYKJ]" + order.data.get("bargainCode"));
        click(second.findViewById(R.id.btn_reduce_price));
        waitFor(() -> text(second, R.id.tv_price).length() > 0);
        // Two cuts leave 16800 − 1680 = 15120.
        assertEquals(16800 - 2 * 840, order.price);

        // both screens show the total cut as a positive amount
        signIn("13890000048");
        // Back as the owner, the rest is 151.2 − 30 = 121.2 yuan.
        AroundTourSubmitOrderActivity mine = submitScreen(2, order.id);
        assertEquals("121.2", text(mine, R.id.tv_final_price));
        // Tapping this row opens a summary dialog with the deposit and the total cut, 2 × 8.4 =
        // 16.8.
        click(mine.findViewById(R.id.rl_page_two));
        String summary = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(summary, summary.contains("已付定金：¥30\n好友砍价：¥16.8"));
        click(mine.findViewById(R.id.btn_reduce_detail));
        // The bargain detail screen is started with the intent the order screen fired.
        AroundTourBargainDetailActivity detail = start(AroundTourBargainDetailActivity.class, nextStarted(mine));
        ListView logs = (ListView) detail.findViewById(R.id.lv);
        waitFor(() -> logs.getAdapter().getCount() > 0);
        assertEquals("¥16.8", text(detail, R.id.tv_reduce_price));
        assertEquals("121.2", text(detail, R.id.tv_unpaid));
        // The detail list has one log row for each friend's cut.
        assertEquals(2, logs.getAdapter().getCount());
    }

    @Test
    public void wrongInputsStopWithTheirMessages() {
        Store.User owner = signIn("13890000051");
        owner.balance = 50000;
        Store.Order order = join(owner);

        // an empty bargain code: the code's own message, and nothing is sent (no loading dialog)
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", ""));
        AroundTourCodeActivity code = start(AroundTourCodeActivity.class);
        // Kept so it can be compared after the click: if it is still the latest dialog, no new
        // dialog opened.
        Dialog shown = ShadowDialog.getLatestDialog();
        click(code.findViewById(R.id.btn_reduce_price));
        settle();
        assertTrue(toast().endsWith("请输入活动码"));
        assertSame(shown, ShadowDialog.getLatestDialog());

        // an unknown code, and one's own code: the stand-in's refusals are shown
        ((EditText) code.findViewById(R.id.et_code)).setText("[PCYKJ]00");
        click(code.findViewById(R.id.btn_reduce_price));
        waitFor(() -> toast().endsWith("活动码无效或活动已结束"));
        ((EditText) code.findViewById(R.id.et_code)).setText("[PCYKJ]" + order.data.get("bargainCode"));
        click(code.findViewById(R.id.btn_reduce_price));
        waitFor(() -> toast().endsWith("不能为自己砍价"));
        // Neither refused attempt moved the price off 16800.
        assertEquals(16800, order.price);

        // a wrong phone number asks for no code
        AroundTourSubmitOrderActivity screen = submitScreen(1, TOUR);
        ((EditText) screen.findViewById(R.id.et_phone_number)).setText("12345");
        shown = ShadowDialog.getLatestDialog();
        click(screen.findViewById(R.id.btn_send_sms));
        assertEquals("请输入正确的手机号码", toast());
        // No dialog newer than the one kept appeared after the SMS click.
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void joiningATourTheServerDoesNotHaveStartsNothing() {
        signIn("13890000053");
        // The server has no tour with id 99.
        AroundTourDetailActivity detail = start(AroundTourDetailActivity.class, new Intent(app, AroundTourDetailActivity.class).putExtra("id", 99));
        waitFor(() -> "拼车游不存在".equals(toast()));
        click(detail.findViewById(R.id.btn_join));
        // With no tour loaded, the join button starts no activity.
        assertNull(nextStarted(detail));
    }
}
