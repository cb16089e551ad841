/*
 * Checks the home screen and the screens reached from it, each started the way the app starts it:
 * through the splash screen, then with the intent that screen fires. Tests wait on view texts,
 * visibility and the dialogs the screen opens from server replies. They then check started
 * intents' extras, saved preferences and the Store's user data. Dialogs and late replies can
 * outlive a test, so some tests settle and then dismiss dialogs or reset dialog state before
 * asserting.
 */
package cn.evvomex.passenger.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import backend.Store;
import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.HomepageActivity;
import cn.evvomex.passenger.activity.ManageCommonAddrActivity;
import cn.evvomex.passenger.activity.NoticeMessageActivity;
import cn.evvomex.passenger.activity.SearchAddressActivity;
import cn.evvomex.passenger.activity.SettingActivity;
import cn.evvomex.passenger.activity.SplashActivity;
import cn.evvomex.passenger.activity.WaitOrderTakingActivity;
import cn.evvomex.passenger.activity.WebViewActivity;
import cn.evvomex.passenger.bean.LatLngEntity;
import cn.evvomex.passenger.bean.NoticeMessage;
import cn.evvomex.passenger.common.util.SPUtils;
import cn.evvomex.passenger.weiget.DialogUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen, its notices and order dialog, static pages, addresses, the notice list. */
public class HomeTest extends ScreenTest {

    /** The home screen as the start runs it: the launcher, then the screen it opens. */
    private static ActivityController<HomepageActivity> startHome() {
        // setup takes the home screen through create, start and resume with the splash screen's
        // intent. Returning the controller lets a test pause and resume the screen later.
        return Robolectric.buildActivity(HomepageActivity.class, waitForStart(start(SplashActivity.class))).setup();
    }

    @Test
    public void homeLocatesFindsTheAreaAndShowsTheServiceRange() {
        HomepageActivity home = startHome().get();
        // The area id is set once the location reply arrives, and the city name comes with it.
        waitFor(() -> home.getAreaId() == 510100);
        assertEquals("成都市", home.getCity());

        ((TabLayout) home.findViewById(R.id.tab)).getTabAt(0).select();
        waitFor(() -> "在接送范围".equals(text(home, R.id.tv_prompt)));

        ((MapView) home.findViewById(R.id.bmapView)).getMap()
                .animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30.5785, 103.9471)));
        // After the map moves, this simulated finger lift makes the screen look up the new centre.
        home.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> "不在接送范围内,司机可能会加价".equals(text(home, R.id.tv_prompt)));
        waitFor(() -> home.getAddress().endsWith("成都双流国际机场"));
        // Leaving the service range does not change the area id.
        assertEquals(510100, home.getAreaId());
    }

    @Test
    public void newNoticesShowTheBadgeAndThePopupOpensTheNotice() {
        ActivityController<HomepageActivity> controller = startHome();
        HomepageActivity home = controller.get();
        // The badge becomes visible once the notice reply arrives.
        waitFor(() -> home.findViewById(R.id.tv_msg_num).getVisibility() == View.VISIBLE);
        waitFor(() -> dialogWith("新版本发布") != null);
        dialogWith("新版本发布").findViewById(R.id.iv_msg).performClick();
        Intent detail = nextStarted(home);
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://api.example:80/common/notice/message/112.html", detail.getStringExtra("url"));
        // Opening the popup's notice records 112 as the last notice seen.
        assertEquals(112, SPUtils.getInt(home, "MESSAGE_ID"));

        // Pausing and resuming makes the screen check again; with 112 already seen, the badge
        // hides.
        controller.pause().resume();
        waitFor(() -> home.findViewById(R.id.tv_msg_num).getVisibility() == View.GONE);
    }

    @Test
    public void orderInProgressDialogOpensItsScreen() {
        Store.User user = backend.store.addUser("13811150101", "123456");
        // A status 0 order for the signed-in user makes the home screen ask about an order in
        // progress.
        Store.Order order = backend.store.addOrder("KUAICHE", user, 0);
        order.startName = "人民公园";
        order.endName = "春熙路";
        user.token = "token-13811150101";
        SPUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN_ID", user.token);
        DialogUtils.dialogShowing = false; // as in a new process: earlier tests left dialogs open
        HomepageActivity home = startHome().get();
        waitFor(() -> dialogWith("您有正在进行中的订单!") != null);
        confirm(dialogWith("您有正在进行中的订单!"));
        Intent wait = nextStarted(home);
        assertEquals(WaitOrderTakingActivity.class.getName(), wait.getComponent().getClassName());
        // Confirming passes the order's id, type 3 and end name on to the waiting screen.
        assertEquals(order.id, wait.getIntExtra("orderId", -1));
        assertEquals(3, wait.getIntExtra("type", -1));
        assertEquals("春熙路", wait.getStringExtra("endName"));
    }

    @Test
    public void settingsOpenTheGuidePages() throws Exception {
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.tv_riding_guide).performClick();
        WebViewActivity page = start(WebViewActivity.class, nextStarted(setting));
        String url = shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl();
        assertEquals("http://s.carshare.example/guide/rideGuide.html", url);
        // The guide url is fetched through a real URL stream, and the page must contain the guide
        // title.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("乘车指南"));
        }
    }

    @Test
    public void homeAddressIsSetShownAndDeleted() {
        Store.User user = login("13811150102");
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.tv_common_address).performClick();
        ManageCommonAddrActivity manage = start(ManageCommonAddrActivity.class, nextStarted(setting));
        waitFor(() -> "设置家的地址".equals(text(manage, R.id.tv_home)));

        manage.findViewById(R.id.rl_home_address).performClick();
        Intent search = nextStarted(manage);
        assertEquals(SearchAddressActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is asked for the home slot with addressType 2.
        assertEquals(2, search.getIntExtra("addressType", -1));
        Intent picked = new Intent().putExtra("latLngEntity", new LatLngEntity(30.6555, 104.0817))
                .putExtra("addressName", "春熙路");
        // The pick is delivered back as if the search screen had returned it.
        shadowOf(manage).receiveResult(search, Activity.RESULT_OK, picked);
        waitFor(() -> user.data.get("home") != null);
        Map<?, ?> home = (Map<?, ?>) user.data.get("home");
        assertEquals("春熙路", home.get("addrName"));
        // The Store keeps the city id as a string.
        assertEquals("510100", home.get("cityId"));
        assertFalse(backend.askedInClear("userAddr/editCommonAddr.do"));
        // The view changes only after the save reply, so the looper is settled before the view is
        // read.
        settle();
        assertEquals("春熙路", text(manage, R.id.tv_home));
        assertEquals("设置公司的地址", text(manage, R.id.tv_company));

        // A long click asks to delete; confirming clears both the view and the Store entry.
        manage.findViewById(R.id.rl_home_address).performLongClick();
        confirm(dialogWith("是否要删除？"));
        waitFor(() -> "设置家的地址".equals(text(manage, R.id.tv_home)));
        assertNull(user.data.get("home"));
    }

    @Test
    public void noticesArePagedAndOpenTheirDetail() {
        NoticeMessageActivity notices = start(NoticeMessageActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) notices.findViewById(R.id.ptrlv_notice_message);
        ListView rows = list.getRefreshableView();
        // The list holds one header row plus a first page of 10 notices.
        waitFor(() -> rows.getAdapter().getCount() == 1 + 10);
        // the newest notice is the last one seen: the home screen has none to show
        assertEquals(112, SPUtils.getInt(notices, "MESSAGE_ID"));
        // an earlier test's home screen may get its reply late and open its popup: closed first
        settle();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            shown.dismiss();
        }
        HomepageActivity home = startHome().get();
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.tv_msg_num).getVisibility());
        assertNull(dialogWith("新版本发布"));

        // the older page goes above: the list reads 101 to 112
        list.pull(false);
        // The list now holds 12 notices, with row n holding id 100 + n.
        waitFor(() -> rows.getAdapter().getCount() == 1 + 12);
        for (int row = 1; row <= 12; row++) {
            assertEquals(100 + row, ((NoticeMessage) rows.getAdapter().getItem(row)).getId());
        }
        list.pull(true);
        // Refreshing drops the list back to the newest 10, ids 103 to 112.
        waitFor(() -> rows.getAdapter().getCount() == 1 + 10);

        shadowOf(rows).performItemClick(1);
        Intent detail = nextStarted(notices);
        // Row 1 is therefore notice 103.
        assertEquals("http://api.example:80/common/notice/message/103.html", detail.getStringExtra("url"));
    }
}
