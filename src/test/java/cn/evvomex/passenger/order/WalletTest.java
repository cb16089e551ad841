/*
 * Robolectric tests drive the wallet screens end to end against the backend store, which the tests
 * read and write directly. Each test logs a user in and seeds that user's record with a balance,
 * cash logs, points or referred users. It then opens a screen from the wallet through the open
 * helper, waits for the asynchronous list or text to appear, and checks both what is shown and
 * what the store holds afterward. The last two tests run the WeChat pay and share callback screens
 * and the connectivity broadcast, none of which is opened from the wallet.
 */
package cn.evvomex.passenger.order;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import backend.Store;
import cn.evvomex.passenger.R;
import cn.evvomex.passenger.TestSupport;
import cn.evvomex.passenger.activity.CouponActivity;
import cn.evvomex.passenger.activity.JfListActivity;
import cn.evvomex.passenger.activity.JiFenActivity;
import cn.evvomex.passenger.activity.MoneyListActivity;
import cn.evvomex.passenger.activity.RecommendActivity;
import cn.evvomex.passenger.activity.WalletActivity;
import cn.evvomex.passenger.activity.WithdrawCashActivity;
import cn.evvomex.passenger.wxapi.WXEntryActivity;
import cn.evvomex.passenger.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, coupons, points, referrals, the WeChat callbacks and the network receiver. */
public class WalletTest extends TestSupport {

    /** Clicks the wallet's item and starts the screen it opens. */
    private static <T extends Activity> T open(Activity from, int item, Class<T> screen) {
        // The click must start exactly the expected screen. The next started intent is checked by
        // class name before it is launched, so a click that opens a different screen fails here
        // rather than later.
        from.findViewById(item).performClick();
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /**
     * Balance is held in cents, so 12345 is shown as 123.45. The cash log list has a
     * pull-to-refresh header at position 0, so one seeded log gives a count of 2, and position 1
     * is that log's row.
     */
    @Test
    public void walletShowsBalanceAndCashLogAndOpensWithdraw() {
        Store.User user = login("13810100101");
        user.balance = 12345;
        // One outgoing log of 2000, stamped now, is the only data row the list should show.
        user.list("cashLogs").add(Map.of("amount", -2000L, "logTime", System.currentTimeMillis(), "typeBrief", "订单支付"));
        MoneyListActivity money = open(start(WalletActivity.class), R.id.tv_money, MoneyListActivity.class);
        ListView rows = list(money, R.id.ptrlv);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("123.45", text(money, R.id.tv_money));
        TextView row = (TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_order_type);
        assertEquals("订单支付", row.getText().toString());

        // Withdraw is reached from the cash log screen, not from the wallet itself; the check only
        // proves that it opens and stays open.
        WithdrawCashActivity withdraw = open(money, R.id.tv_withdraw_cash, WithdrawCashActivity.class);
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void walletListsCoupons() {
        login("13810100102");
        CouponActivity coupons = open(start(WalletActivity.class), R.id.tv_coupon, CouponActivity.class);
        // both coupons a new user gets, whatever kind of order they fit
        waitFor(() -> list(coupons, R.id.ptrlv).getAdapter().getCount() == 3);

        // Started without the type extra, the coupon screen rejects the start with a toast and
        // finishes itself.
        CouponActivity noType = start(CouponActivity.class);
        assertEquals("参数错误type", toast());
        assertTrue(noType.isFinishing());
    }

    /**
     * Grid item 0 costs 100 points and credits 2000 cents to the balance, so 250 points become 150
     * and the balance rises by 2000.
     */
    @Test
    public void pointsAreExchangedAndLogged() {
        Store.User user = login("13810100103");
        user.score = 250;
        long balance = user.balance;
        JiFenActivity points = open(start(WalletActivity.class), R.id.tv_score, JiFenActivity.class);
        waitFor(() -> "250".equals(text(points, R.id.tv_jifen)));
        GridView items = (GridView) points.findViewById(R.id.gv_commodity);

        items.performItemClick(null, 0, 0);
        // Each exchange goes through a confirmation dialog before the request is sent.
        confirm();
        waitFor(() -> "150".equals(text(points, R.id.tv_jifen)));
        assertEquals(balance + 2000, user.balance);

        // more than the points left: the stand-in refuses and nothing changes
        user.score = 50;
        // With only 50 points left, item 0 is refused with a toast and the score stays at 50, so a
        // refusal leaves the store untouched.
        items.performItemClick(null, 0, 0);
        confirm();
        waitFor(() -> "积分不足".equals(toast()));
        assertEquals(50, user.score);

        // Tapping the points total opens the points log. Its count of 2 is the header plus the
        // single successful exchange, and its total shows the current 50.
        points.findViewById(R.id.tv_jifen).performClick();
        Intent log = nextStarted(points);
        JfListActivity logs = start(JfListActivity.class, log);
        waitFor(() -> list(logs, R.id.ptrlv).getAdapter().getCount() == 2);
        assertEquals("50", text(logs, R.id.tv_money));
    }

    /**
     * Two users carry this user's id as their extension code, which links them as referrals. Only
     * the second has a paid order, so the summary reads 2 referred and 1 completed.
     */
    @Test
    public void referFriendsShowsQrCodeCountsListAndShares() {
        Store.User user = login("13810100104");
        for (String tel : new String[]{"13810100105", "13810100106"}) {
            backend.store.addUser(tel, "pw").extensionCode = String.valueOf(user.id);
        }
        Store.Order trip = backend.store.addOrder("AIRDROME", backend.store.userByTel("13810100106"), 600);
        backend.store.pay(trip);
        RecommendActivity refer = open(start(WalletActivity.class), R.id.tv_conversion, RecommendActivity.class);
        ListView friends = (ListView) refer.findViewById(R.id.lv_recommend_detail);
        waitFor(() -> friends.getAdapter().getCount() == 2);
        // The QR code image is set asynchronously, so the test waits for a drawable instead of
        // checking at once.
        waitFor(() -> ((ImageView) refer.findViewById(R.id.iv_qr_code)).getDrawable() != null);
        assertEquals("推荐成功 2人, 已完成 1人", text(refer, R.id.tv_total_num));

        // The share click ends in the failure toast under the test runtime.
        refer.findViewById(R.id.btn_share).performClick();
        assertEquals("分享失败啦", toast());
    }

    /**
     * A cancelled payment response is serialised into a bundle and delivered through the SDK's own
     * send path, so WXPayEntryActivity receives an intent built the way WeChat builds it. The
     * dialog then shows the failure text followed by the numeric error code.
     */
    @Test
    public void weChatPayResultIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // WeChat calls the app back the way its SDK sends a message to an app
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // The SDK starts the target on the application context, so the intent is taken from the
        // application's shadow rather than from a screen.
        Intent callback = shadowOf(app).getNextStartedActivity();
        WXPayEntryActivity result = start(WXPayEntryActivity.class, callback);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("微信支付失败" + PayResp.ErrCode.ERR_USER_CANCEL, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog finishes the callback screen.
        confirm(dialog);
        assertTrue(result.isFinishing());
    }

    /**
     * System.out is swapped for a buffer to capture what the network receiver prints. The finally
     * block restores it even if the broadcast throws, so later tests print normally.
     */
    @Test
    public void networkChangesAreReportedAndWeChatShareCallbackCloses() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Broadcasts are delivered on the main looper, so it is idled before the captured
            // output is read.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Network is ok"));

        // Started without any WeChat intent data, the share callback screen finishes at once.
        assertTrue(start(WXEntryActivity.class).isFinishing());
    }
}
