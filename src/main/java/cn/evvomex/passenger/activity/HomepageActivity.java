/*
 * Runs the passenger home screen: a Baidu map whose centre is the pickup point, a five-tab strip
 * that swaps fragments inside the content frame, and a side drawer of user menu entries. Location
 * fixes and map drags both set currentLatLng. That point feeds reverse geocoding (city and
 * address, sent out by local broadcast) and an area lookup that loads service polygons and, on
 * tabs 0 and 3, reports whether the point lies inside them. Each resume re-reads the stored user,
 * refreshes the notice badge and popup, checks for orders in progress and looks for a bargain
 * marker on the clipboard.
 */
package cn.evvomex.passenger.activity;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.kuaidi.KuaidiOrderProcessActivity;
import cn.evvomex.passenger.activity.pinche.PincheOrderProcessActivity;
import cn.evvomex.passenger.application.BPCApplication;
import cn.evvomex.passenger.bean.MyTravelBean;
import cn.evvomex.passenger.bean.NoticeMessage;
import cn.evvomex.passenger.bean.NoticeMessagePopup;
import cn.evvomex.passenger.bean.ResultProcessingOrder;
import cn.evvomex.passenger.common.util.ActManagerUtil;
import cn.evvomex.passenger.common.util.AppUtils;
import cn.evvomex.passenger.common.util.BdMapLocationUtils;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.common.util.SPUtils;
import cn.evvomex.passenger.db.UserTB;
import cn.evvomex.passenger.fragment.AroundTourFragment;
import cn.evvomex.passenger.fragment.KuaiDiFragment;
import cn.evvomex.passenger.fragment.KuaicheFragment;
import cn.evvomex.passenger.fragment.PinCheFragment;
import cn.evvomex.passenger.fragment.ShunFengCheFragment;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.CityIdRESP;
import cn.evvomex.passenger.net.response.NoticeMessagePopupRESP;
import cn.evvomex.passenger.net.response.PointsRESP;
import cn.evvomex.passenger.net.response.ResultProcessingOrderRESP;
import cn.evvomex.passenger.net.response.SfcIsDriverRESP;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomepageActivity extends BaseActivity implements BaiduMap.OnMapTouchListener {
    /**
     * System time in ms of the last back press that showed the exit toast; onKeyDown exits only
     * when the next press comes within 2000 ms of it.
     */
    private long lastBackPressTime = 0;
    private BaiduMap baiduMap;
    /**
     * Created lazily by reverseGeocode, reused for every lookup and destroyed in onDestroy.
     */
    private GeoCoder mSearch = null;// 搜索模块
    /**
     * Built and started in initMap with a 3000 ms scan span, feeding MyLocationListener; stopped
     * in onDestroy.
     */
    private LocationClient locationClient;
    //获取当前经纬度
    private LatLng currentLatLng = null;
    //获取当前地址
    private String address;
    //获取坐标点的areaId
    private int areaId = 0;
    //当前城市名
    private String city = "";
    //当前Tab的选中项
    private int currentTab = 1;
    /**
     * Set only by refreshUserInfo, from whether a user row is stored. It gates the drawer entries,
     * the order check and push setup in onResume, and starts false, so nothing gated is open
     * before the first resume.
     */
    public boolean isLogged = false;
    //分别显示顺风车/拼车/快车/快递/周边游 的显示隐藏fragment
    private ShunFengCheFragment shunFengCheFragment;
    private PinCheFragment pinCheFragment;
    private KuaicheFragment kuaicheFragment;
    private KuaiDiFragment kuaiDiFragment;
    private AroundTourFragment aroundTourFragment;
    /**
     * Assigned in onCreate before the first switchTab, whose transaction needs it.
     */
    private FragmentManager fragmentManager;
    //定位图标
    private BitmapDescriptor locationIcon;
    /**
     * Assigned at the end of onCreate; handleIntentBargain and the bargain dialog use it from
     * onResume onward.
     */
    private ClipboardManager clipboardManager;
    //是否显示顺风车
    public boolean isShunFeng = false;
    //是否第一次定位
    boolean firstLocate = true;

    @Bind(R.id.iv_msg)
    ImageView ivMsg;
    @Bind(R.id.rl_prompt)
    RelativeLayout rlPrompt;
    @Bind(R.id.tv_ic_sfc)
    TextView tvIcSfc;
    @Bind(R.id.tv_ic_pinche)
    TextView tvIcPinChe;
    @Bind(R.id.tv_ic_chuzu)
    TextView tvIcChuZu;
    @Bind(R.id.tv_ic_kuaiche)
    TextView tvIcKuaiche;

    @Bind(R.id.bmapView)
    MapView mapView;
    @Bind(R.id.ll_chuzu)
    LinearLayout llChuZu;
    @Bind(R.id.ll_tab)
    LinearLayout llTab;
    @Bind(R.id.ll_kuaiche)
    LinearLayout llKuaiche;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;
    @Bind(R.id.tv_pinche)
    TextView tvPinChe;
    @Bind(R.id.tv_chuzu)
    TextView tvChuZu;
    @Bind(R.id.tv_kuaiche)
    TextView tvKuaiche;
    @Bind(R.id.content)
    FrameLayout content;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.tv_sfc)
    TextView tvSfc;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.tv_msg_num)
    TextView tvMsgNum;
    @Bind(R.id.ll_check_use)
    LinearLayout llCheckUse;
    @Bind(R.id.tv_prompt_title)
    TextView tvPromptTitle;
    @Bind(R.id.tab)
    TabLayout tab;

    /**
     * Service area polygons of the current areaId, each a list of vertices. requestTransferRange
     * replaces them only when the server returns a non-empty list, and checkInRange tests points
     * against them. While the list is empty, tabs 0 and 3 keep showing the loading state.
     */
    private List<List<LatLng>> polygons = new ArrayList<List<LatLng>>();

    /**
     * Order matters here: the SDK is initialised before setContentView inflates the MapView, and
     * views are bound before initMap reads mapView. baiduMap exists before the touch listener is
     * set, and fragmentManager is assigned before switchTab(1) shows the starting tab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_homepage_drawerlayout);
        ButterKnife.bind(this);

        initMap();
        startLocation();
        initUserMenu();
        setSupportActionBar(toolbar);
        fragmentManager = getFragmentManager();
        // currentTab starts at 1, so the first screen is KuaicheFragment with the map overlays
        // cleared.
        switchTab(currentTab);
        // Tabs are added after switchTab and their listener is attached last, so selecting
        // position 1 with addTab(..., true) does not run switchTab a second time.
        initTabs();
        baiduMap.setOnMapTouchListener(this);
        mapView.removeViewAt(2);
        toolbar.setTitle(R.string.app_name);
        toolbar.setNavigationIcon(R.mipmap.ic_title_default_head);

        setSupportActionBar(toolbar);

        super.checkUpdate(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        // Hides the map's child at index 1 when it is an ImageView or ZoomControls and turns off
        // the scale bar. Any exception is only printed, so differences in the map view's children
        // cannot stop onCreate.
        try{
            View child = mapView.getChildAt(1);
            if (child != null && (child instanceof ImageView || child instanceof ZoomControls)){
                child.setVisibility(View.INVISIBLE);
            }
            mapView.showScaleControl(false);
        }catch (Exception e){
            e.printStackTrace();
        }
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Tab positions match the switchTab cases: 0 city_carpool (PinCheFragment), 1 kuaiche
     * (KuaicheFragment), 2 around_tour (AroundTourFragment), 3 kuaidi (KuaiDiFragment), 4
     * shunfengche (ShunFengCheFragment). Scrollable mode lets the strip scroll sideways instead of
     * squeezing all five tabs.
     */
    private void initTabs(){
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab.addTab(tab.newTab().setText(R.string.city_carpool));
        tab.addTab(tab.newTab().setText(R.string.kuaiche),true);
        tab.addTab(tab.newTab().setText(R.string.around_tour));
        tab.addTab(tab.newTab().setText(R.string.kuaidi));
        tab.addTab(tab.newTab().setText(R.string.shunfengche));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stores the position before switching, so range checks, onTouch and onClick all
                // read the tab now showing. Reselecting the current tab does nothing.
                currentTab = tab.getPosition();
                switchTab(currentTab);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Once the window has focus and its views are measured, saves the height left for fragments
     * under the toolbar and tab strip as contentHeight in SPUtils.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            //android.view.Window窗口
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            //窗口高度
            int windowHeight = r.height();
            int fragmentHeight = windowHeight - tab.getHeight() - toolbar.getHeight();
            // Only written when larger than the saved value, so the largest height seen is kept.
            // For example, a visible frame of 1800 px with a 120 px tab strip and a 150 px toolbar
            // gives 1530, which replaces a stored 1400 but not a stored 1600.
            if (fragmentHeight > SPUtils.getInt(this, "contentHeight")) {
                SPUtils.putInt(this, "contentHeight", fragmentHeight);
            }
        }
    }

    /**
     * Fills the drawer: version text from AppUtils, then click listeners on its entries. Travel,
     * setting and wallet open only when isLogged and otherwise call showLoginPrompt. The message
     * and discount entries open without login, and tapping the user header only acts when logged
     * out.
     */
    private void initUserMenu() {

        String str = "悦途-一路畅行\nV ";

        //检测app版本
        AppUtils.AppInfo info = AppUtils.getAppInfo(HomepageActivity.this);
        // The version name is appended only when AppUtils returns info; otherwise the text ends
        // after the V.
        if (info != null) {
            str = str + info.getVersionName();
        }

        String HOST = "api.example";
        if (HOST.startsWith("192.168")) {
            //本地版本
            str = str + " 当前是本地版本哈:" + HOST;
        }
        TextView versionTxt = (TextView) this.findViewById(R.id.tv_version);
        versionTxt.setText(str);

        View ll_user_info = findViewById(R.id.ll_user_info);
        ll_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogged) {
                    showLoginPrompt();
                }
            }
        });
        //行程
        View travel = findViewById(R.id.tv_travel);
        travel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogged) {
                    Intent travelIntent = new Intent(HomepageActivity.this, MyTravelActivity.class);
                    startActivity(travelIntent);
                } else {
                    showLoginPrompt();
                }
            }
        });
        //设置
        View setting = findViewById(R.id.tv_setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogged) {
                    Intent settingIntent = new Intent(HomepageActivity.this, SettingActivity.class);
                    startActivity(settingIntent);
                } else {
                    showLoginPrompt();
                }
            }
        });

        //通知消息
        View message = findViewById(R.id.tv_message);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent messageIntent = new Intent(HomepageActivity.this, NoticeMessageActivity.class);
                startActivity(messageIntent);
            }
        });

        //钱包
        View wallet = findViewById(R.id.tv_money);
        wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogged) {
                    Intent walletIntent = new Intent(HomepageActivity.this, WalletActivity.class);
                    startActivity(walletIntent);
                } else {
                    showLoginPrompt();
                }
            }
        });
        //优惠减免
        View tv_reduce_price = findViewById(R.id.tv_reduce_price);
        tv_reduce_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomepageActivity.this, AroundTourCodeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Toasts a sign-in request and opens LoginActivity; isLogged is refreshed by onResume when the
     * user comes back.
     */
    public void showLoginPrompt() {
        ToastUtils.showShort(HomepageActivity.this,"请登录");
        Intent loginIntent = new Intent(HomepageActivity.this, LoginActivity.class);
        startActivity(loginIntent);
    }

    /**
     * Stops the LocationClient and the geocoder before the map is destroyed. mapView is then
     * nulled, which MyLocationListener checks so that late fixes are dropped.
     */
    @Override
    public void onDestroy() {
        locationClient.stop();
        if (mSearch != null) {
            mSearch.destroy();
        }
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    /**
     * refreshUserInfo runs before the isLogged check, so the order check and push setup follow the
     * user currently stored, including one who just signed in.
     */
    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
        refreshUserInfo();
        loadNoticeCount();
        if (isLogged) {
            checkProcessingOrder();
            //初始化个推
            PushManager.getInstance().initialize(getApplicationContext());
        }
        // Runs on every resume, so the clipboard is checked again each time the screen comes back.
        handleIntentBargain();
    }

    /**
     * Last bargainCode taken from the launch intent; a repeated resume with the same URI skips
     * rewriting the clipboard.
     */
    private String bargainCode = "";
    /**
     * Shows the bargain dialog when the first clipboard item's text contains the [PCYKJ] marker. A
     * null clip, or an item without text, throws inside the try and is ignored, so no dialog
     * appears.
     */
    private void checkClipboard(){
        ClipData clipData = clipboardManager.getPrimaryClip();
        try {
            String text = clipData.getItemAt(0).getText().toString();
            if (text.contains("[PCYKJ]")){
                showFriendBargainDialog();
            }
        }catch (Exception e){}
    }


    /**
     * Reads bargainCode from the launch intent's data URI. A new non-empty code is copied to the
     * clipboard as plain text and remembered, and every path then calls checkClipboard. For
     * example, a URI with bargainCode=ab12 writes ab12 on the first resume, and a later resume
     * with the same URI leaves the clipboard as it is.
     */
    private void handleIntentBargain() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String code = uri.getQueryParameter("bargainCode");
            if (code != null && !"".equals(code)) {
                if (!bargainCode.equals(code)){
                    bargainCode = code;
                    ClipData clip = ClipData.newPlainText("text",bargainCode);
                    clipboardManager.setPrimaryClip(clip);
                    checkClipboard();
                }else {
                    checkClipboard();
                }
            } else {
                checkClipboard();
            }
        }else {
            checkClipboard();
        }
    }

    /**
     * Confirming opens AroundTourCodeActivity. Cancelling overwrites the clipboard with an empty
     * string, so the marker is gone and the next resume does not ask again.
     */
    private void showFriendBargainDialog(){
        DialogUtils.showDialog(HomepageActivity.this, "帮好友砍价", "是否立即为您的好友砍价？", true, "取消", "确定", new CompletionListener() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(HomepageActivity.this, AroundTourCodeActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                ClipData clip = ClipData.newPlainText("text","");
                clipboardManager.setPrimaryClip(clip);
            }
        });
    }

    //定位
    private void initMap() {
        // Sets up the map and the continuous location layer. It reuses baiduMap if set, disables
        // rotate and overlook gestures and zooms to 18. It then starts a LocationClient that
        // reports bd09ll coordinates every 3000 ms, and those fixes drive the my-location icon.
        if (baiduMap == null){
        //获取地图控制器对象
            baiduMap = mapView.getMap();
        }

        UiSettings mUiSettings = baiduMap.getUiSettings();
        mUiSettings.setRotateGesturesEnabled(false); // 设置地图是否允许旋转手势
        mUiSettings.setOverlookingGesturesEnabled(false); //设置地图是否允许俯视手势与角度变化手势
        //设置地图放大级别
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0F);
        baiduMap.animateMapStatus(msu);

        //普通定位模式
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        //开启地图的定位图层
        baiduMap.setMyLocationEnabled(true);
        //定位初始化
        locationClient = new LocationClient(this);
        //注册监听函数
        locationClient.registerLocationListener(locationListener);
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        //打开Gps
        option.setOpenGps(true);
        //设置坐标类型
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔
        option.setScanSpan(3000);

        //设置locationClientOption
        locationClient.setLocOption(option);
        //开始定位
        locationClient.start();

        //定位的小蓝点
        locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location);
        // Applies locationMode, set earlier in this method, with the ic_my_location icon;
        // MyLocationListener then feeds fixes into this layer through setMyLocationData.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, locationIcon, 0, 0));

    }

    /**
     * Requests a fix from BdMapLocationUtils, separately from the LocationClient. The callback
     * builds currentLatLng from bdLocation rather than from the lat and lng arguments. It
     * recentres through updateLocation with an empty address, so nothing is broadcast there, then
     * reverse geocodes, which does broadcast the address.
     */
    private void startLocation(){
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String city, double lat, double lng, String locationName, BDLocation bdLocation) {
                currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                HomepageActivity.this.updateLocation(currentLatLng, "");
                reverseGeocode(currentLatLng, true);
            }
        }, true);
    }


    /**
     * 移动地图的显示位置
     */
    public void updateLocation(LatLng ll, String address) {
        // A null point is ignored. Otherwise the map pans to it and the area lookup and shake
        // animation run; the address field and broadcast are updated only for a non-empty address.
        if (ll != null) {
            currentLatLng = ll;
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
            baiduMap.animateMapStatus(msu);
            requestAreaId(ll);
            shakeCheckUse();
            if (address != null && !"".equals(address)){
                this.address = address;
                broadcastAddress(address);
            }
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this app for this action
     * get the address extra.
     */
    private void broadcastAddress(String address){
        //发送广播
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("cn.evvomex.passenger.map.address.change.broadcast");
        intent.putExtra("address", address);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 反编码
     */
    public void reverseGeocode(LatLng ll, final boolean in) {
        // mSearch is shared; each call issues the request and installs a listener carrying this
        // call's in flag.
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
        }
        //创建反地理编码的参数对象
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(ll);
        mSearch.reverseGeoCode(option);
        //设置反地理编码监听
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            // Stores the city in the field and in BPCApplication; if the result carries no address
            // detail, the exception is only printed. With in true, it also rebuilds address and
            // broadcasts it.
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                try {
                    city = result.getAddressDetail().city;
                    BPCApplication.getInstance().setCity(city);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (in) {
                    try {
                        //当前地址
                        address = result.getAddress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List<PoiInfo> pois = result.getPoiList();//获取POI信息
                    if (pois != null && pois.size() > 0) {
                        PoiInfo poiInfo = pois.get(0);
                        // The first POI name is appended without a separator; for example, address
                        // "Zhongshan Road 8" and POI "Central Plaza" give "Zhongshan Road 8Central
                        // Plaza". When no POI is found, a failure toast is shown and nothing is
                        // broadcast, though address already holds the new value.
                        address = address + poiInfo.name;

                        broadcastAddress(address);
                    } else {
                        ToastUtils.showShort(HomepageActivity.this, "定位失败，未找到结果");
                    }
                }
            }
        });
    }

    /**
     * Draws only while tab 0 or 3 is current. Outline and fill share one colour, argb(50, 54, 110,
     * 200); an alpha of 50 out of 255 keeps the map visible through the area, with a 1 px border.
     */
    private void drawPolygon(List<LatLng> points) {
        if (currentTab == 0 || currentTab == 3) {
            int red = 54;
            int green = 110;
            int blue = 200;

            int alphaPolygon = 50;

            int colorPolygon = Color.argb(alphaPolygon, red, green, blue);

            PolygonOptions polygonOption = new PolygonOptions()
                    .points(points)
                    .stroke(new Stroke(1, colorPolygon))
                    .fillColor(colorPolygon);
            baiduMap.addOverlay(polygonOption);
        }
    }

    /**
     * Acts only when the finger lifts, and takes the map centre rather than the touch point as the
     * new location. It then reverse geocodes, shows the querying state on tabs 0 and 3, requests
     * the area and shakes llCheckUse.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            currentLatLng = baiduMap.getMapStatus().target; //获取地图中心

            reverseGeocode(currentLatLng, true);
            if (currentTab == 0 || currentTab == 3) {
                showLoading(true);
                tvPrompt.setText("正在查询···");
            }
            requestAreaId(currentLatLng);
            shakeCheckUse();
        }
    }

    /**
     * Posts the point's lat and lng as strings. On success, the point is first checked against the
     * polygons already held. If the returned area differs from areaId, the new area's polygons are
     * then fetched and the point is checked again.
     */
    private void requestAreaId(final LatLng point) {
        Map<String, String> params = new HashMap<>();
        params.put("lat", point.latitude + "");
        params.put("lng", point.longitude + "");
        ApiClient.getInstance(this).request("https://api.example/common/getAreaIdByPoint.json", 2, params,
                CityIdRESP.class, new ResultCallback<CityIdRESP>() {
                    @Override
                    public void onSuccess(CityIdRESP response) {
                        checkInRange(point);

                        // getAreaId arrives as a string and is parsed here. For example, "12"
                        // after areaId 0 sets areaId to 12 and triggers requestTransferRange,
                        // while a later "12" for a nearby drag reuses the loaded polygons.
                        int newAreaId = Integer.parseInt(response.getResultObject().getAreaId());
                        if (areaId != newAreaId) {
                            areaId = newAreaId;
                            requestTransferRange(areaId, point);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(HomepageActivity.this, error);
                    }
                });
    }

    /**
     * Loads the service area of areaId as point strings. All map overlays are cleared on success,
     * even when the list is empty. polygons is only replaced for a non-empty list, so an empty
     * answer keeps the old polygons for range checks.
     */
    private void requestTransferRange(int areaId, final LatLng point) {
        Map<String, String> params = new HashMap<>();
        params.put("cityId", areaId + "");
        ApiClient.getInstance(this).request("https://api.example/common/getTransferRange.json", 2, params, PointsRESP.class, new ResultCallback<PointsRESP>() {
            @Override
            public void onSuccess(PointsRESP response) {
                mapView.getMap().clear();
                String[] markersStr = response.getResultObject().getPoints();
                if (markersStr != null && markersStr.length > 0) {
                    polygons.clear();
                    for (String str : markersStr) {
                        // Each string is one polygon, with vertices split by ';' and coordinates
                        // by ',', longitude first. For example, "113.30,23.10;113.31,23.12"
                        // becomes LatLng(23.10, 113.30) and LatLng(23.12, 113.31).
                        String[] s = str.split(";");
                        if (s.length > 0) {
                            List<LatLng> markers = new ArrayList<LatLng>();
                            for (String str2 : s) {
                                String[] s2 = str2.split(",");
                                LatLng ll = new LatLng(Double.parseDouble(s2[1]), Double.parseDouble(s2[0]));
                                markers.add(ll);
                            }
                            drawPolygon(markers);
                            polygons.add(markers);
                        }
                    }
                }
                checkInRange(point);
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.showShort(HomepageActivity.this, error);
            }
        });
    }

    /**
     * Only tabs 0 and 3 use the range prompt. With polygons loaded, the point counts as inside
     * when any polygon contains it, and the tab's in-range or out-of-range text is shown. With
     * none loaded, the loading state stays up until requestTransferRange calls back.
     */
    private void checkInRange(LatLng ll) {
        if (currentTab == 0 || currentTab == 3) {
            if (polygons.size() > 0) {
                boolean in = false;
                for (List<LatLng> polygon : polygons) {
                    if (SpatialRelationUtil.isPolygonContainsPoint(polygon, ll)) {
                        in = true;
                        break;
                    }
                }
                showLoading(false);
                if (in) {
                    if (currentTab == 0) {
                        tvPrompt.setText("在接送范围");
                    } else if (currentTab == 3) {
                        tvPrompt.setText("在收件范围内");
                    }
                } else {
                    if (currentTab == 0) {
                        tvPrompt.setText("不在接送范围内,司机可能会加价");
                    } else if (currentTab == 3) {
                        tvPrompt.setText("不在收件范围内,司机可能会加价");
                    }
                }
            } else {
                showLoading(true);
                tvPrompt.setText("正在查询中···");
            }
        }
    }

    /**
     * rlLoading and rlPrompt are kept mutually exclusive: one is VISIBLE while the other is GONE.
     */
    private void showLoading(boolean showLoading) {
        if (showLoading) {
            rlLoading.setVisibility(View.VISIBLE);
            rlPrompt.setVisibility(View.GONE);
        } else {
            rlLoading.setVisibility(View.GONE);
            rlPrompt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single handler for the views the binder wires up. iv_location requests a fresh fix, ll_chuzu
     * only shows a not-available tip and iv_msg opens the notice list. rl_prompt hands off to the
     * current tab's fragment.
     */
    @OnClick({R.id.rl_prompt, R.id.ll_chuzu, R.id.ll_pinche, R.id.ll_kuaiche, R.id.ll_sfc, R.id.iv_location, R.id.iv_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                startLocation();
                break;
            case R.id.ll_chuzu:
                showTip("抱歉,该地区暂未开通,无法为您提供该服务,敬请期待");
                break;
            case R.id.rl_prompt:
                // Tabs 0, 1 and 3 each delegate to their fragment, which exists because switchTab
                // created it when that tab was shown. On tabs 2 and 4, the prompt click does
                // nothing.
                if (currentTab == 0) {
                    pinCheFragment.chooseDestination(true);
                } else if (currentTab == 1) {
                    kuaicheFragment.chooseAddress(1, true);
                } else if (currentTab == 3) {
                    kuaiDiFragment.confirmOrChooseDestination(true);
                }
                break;
            case R.id.iv_msg:
                Intent messageIntent = new Intent(HomepageActivity.this, NoticeMessageActivity.class);
                startActivity(messageIntent);
                break;
        }
    }

    /**
     * Hides every existing fragment, then shows or lazily adds the one for the given position
     * inside a single transaction, so only one fragment is visible in R.id.content. The parameter
     * shadows the field, and the tab listener sets the field first.
     */
    private void switchTab(int currentTab) {
        isShunFeng = false;
        // Without a fix yet, a location request is made so the area lookups can follow through
        // updateLocation.
        if (currentLatLng == null) {
            startLocation();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        switch (currentTab) {
            case 1:
                // Tab 1 drops the loading state and clears map overlays, including range polygons,
                // since it shows no range check.
                showLoading(false);
                mapView.getMap().clear();  //清空地图覆盖物
                tvPromptTitle.setText("点击用车");
                tvPrompt.setText("在这里上车");
                if (kuaicheFragment == null) {
                    kuaicheFragment = new KuaicheFragment();
                    transaction.add(R.id.content, kuaicheFragment);
                } else {
                    transaction.show(kuaicheFragment);
                }
                break;
            case 4:
                isShunFeng = true;
                if (shunFengCheFragment == null) {
                    shunFengCheFragment = new ShunFengCheFragment();
                    transaction.add(R.id.content, shunFengCheFragment);
                } else {
                    transaction.show(shunFengCheFragment);
                    shunFengCheFragment.refreshView();
                }
                break;
            case 0:
                tvPromptTitle.setText("从这里出发");
                tvPrompt.setText("加载中...");
                //拼车
                if (currentLatLng != null) {
                    // Resetting areaId to 0 makes the coming requestAreaId fetch and redraw the
                    // polygons for this tab, as long as the server's id is not 0. Without a fix,
                    // the lookup waits for the next location.
                    areaId = 0;
                    requestAreaId(currentLatLng);
                }

                if (pinCheFragment == null) {
                    pinCheFragment = new PinCheFragment();
                    transaction.add(R.id.content, pinCheFragment);
                } else {
                    transaction.show(pinCheFragment);
                }
                break;
            case 2:
                if (aroundTourFragment == null) {
                    aroundTourFragment = new AroundTourFragment();
                    transaction.add(R.id.content, aroundTourFragment);
                } else {
                    transaction.show(aroundTourFragment);
                }
                // Called on every visit to tab 2, whether the fragment was just added or only
                // shown.
                aroundTourFragment.loadIfNeeded();
                break;
            case 3:
                tvPromptTitle.setText("我要寄件");
                tvPrompt.setText("加载中......");

                //快递
                if (currentLatLng != null) {
                    areaId = 0;
                    requestAreaId(currentLatLng);
                }

                if (kuaiDiFragment == null) {
                    kuaiDiFragment = new KuaiDiFragment();
                    transaction.add(R.id.content, kuaiDiFragment);
                } else {
                    transaction.show(kuaiDiFragment);
                }
                break;
            default:
                break;
        }
        // commit is asynchronous, so added fragments attach after this method returns.
        transaction.commit();
    }


    /**
     * The null checks skip fragments that were never created, since each is built only on the
     * first visit to its tab.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (shunFengCheFragment != null) {
            transaction.hide(shunFengCheFragment);
        }
        if (pinCheFragment != null) {
            transaction.hide(pinCheFragment);
        }
        if (kuaicheFragment != null) {
            transaction.hide(kuaicheFragment);
        }
        if (aroundTourFragment != null) {
            transaction.hide(aroundTourFragment);
        }
        if (kuaiDiFragment != null) {
            transaction.hide(kuaiDiFragment);
        }
    }

    /**
     * 0 until an area lookup succeeds, and 0 again right after switching to tab 0 or 3.
     */
    public int getAreaId() {
        return areaId;
    }


    public String getAddress() {
        return address;
    }

    public LatLng getCurrentLatLng() {
        return currentLatLng;
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Created with the activity, so it already exists when initMap registers it during onCreate.
     */
    public MyLocationListener locationListener = new MyLocationListener();
    private MyLocationConfiguration.LocationMode locationMode;

    /**
     * Receives the LocationClient fixes. Each fix updates the my-location icon's position, radius
     * and direction, and only the first also centres the map at zoom 18. It does not touch
     * currentLatLng, which the other location path and map drags set.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapView is null after onDestroy, so fixes arriving late are dropped.
            if (location == null || mapView == null) {
                return;
            }
            //设置定位数据
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // firstLocate is not set back to true anywhere, so later fixes leave the camera where
            // the user dragged it.
            if (firstLocate) {
                //第一次定位
                firstLocate = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                //设置当前位置
                builder.target(ll).zoom(18.0F);
                //设置地图中心在当前位置
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void handleLocation(BDLocation location) {
        }
    }

    /**
     * A stored user row means signed in: its getTel value goes into the drawer header and isLogged
     * becomes true. With no row, the header prompts to log in.
     */
    private void refreshUserInfo() {
        UserTB userTB = GreenDaoDBUtil.queryUser();
        if (userTB != null) {
            tvName.setText(userTB.getTel());
            isLogged = true;
        } else {
            tvName.setText("请登陆");
            isLogged = false;
        }
    }

    /**
     * Back first closes an open drawer; only with the drawer shut does it fall through to the
     * default behaviour.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * With the drawer closed, back is consumed here: the first press toasts, and a second within
     * 2000 ms exits through ActManagerUtil. For example, presses at 0 ms and 1500 ms exit, while
     * at 0 ms and 2500 ms the second just toasts again and restarts the window. With the drawer
     * open, the key goes to default handling, which lets onBackPressed close it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean interceptKey = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showLong(this, "再按一次退出悦途");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActManagerUtil.getInstance().exit();
            }
            interceptKey = true;
        } else {
            interceptKey = super.onKeyDown(keyCode, event);
        }
        return interceptKey;
    }


    /**
     * Asks the server for orders in progress. With at least one, and no other DialogUtils dialog
     * showing, it offers to open the first. With none, it stops the application's trace if one
     * exists, and a failure re-reads the stored user and toasts the error.
     */
    private void checkProcessingOrder() {
        Map<String, String> params = new HashMap<>();
        ApiClient.getInstance(this).request("https://api.example/order/processing.json", 2, params, ResultProcessingOrderRESP.class, new ResultCallback<ResultProcessingOrderRESP>() {
            @Override
            public void onSuccess(ResultProcessingOrderRESP response) {
                ResultProcessingOrder resultProcessingOrder = response.getResultObject();
                if (resultProcessingOrder != null) {
                    final List<MyTravelBean> processingOrders = resultProcessingOrder.getProcessingOrders();
                    if (processingOrders != null && processingOrders.size() > 0) {
                        if (!DialogUtils.dialogShowing) {
                            DialogUtils.showDialog(HomepageActivity.this, "您有正在进行中的订单!", "是否立即查看该订单?", true, "稍后查看", "立即查看", new CompletionListener() {
                                @Override
                                public void onComplete() {
                                    MyTravelBean bean = processingOrders.get(0);
                                    String subCate = bean.getSubCate();
                                    int type;
                                    // subCate is mapped to a type code first, then each code picks
                                    // the screen and the extra name its order id travels under. An
                                    // unknown value gives -1 and a toast.
                                    switch (subCate) {
                                        case "PINCHE":
                                            type = 0;
                                            break;
                                        case "AIRDROME":
                                            type = 1;
                                            break;
                                        case "TAIL_WIND":
                                            type = 2;
                                            break;
                                        case "KUAICHE":
                                            type = 3;
                                            break;
                                        case "EXPRESS":
                                            type = 4;
                                            break;
                                        default:
                                            type = -1;

                                    }
                                    Intent intent = null;
                                    switch (type){
                                        case 0:
                                            //拼车
                                            intent = new Intent(HomepageActivity.this, PincheOrderProcessActivity.class);
                                            intent.putExtra("lineOrderId", bean.getOrderId());
                                            break;
                                        case 1:
                                            intent = new Intent(HomepageActivity.this, AirdromeOrderDetailActivity.class);
                                            intent.putExtra("airdromeOrderId", bean.getOrderId());
                                            break;
                                        case 2:
                                            // This type builds no intent here;
                                            // openTailWindOrderDetail starts the screen itself
                                            // once the server says which role the user has.
                                            openTailWindOrderDetail(bean.getOrderId());
                                            break;
                                        case 3:
                                            // Status 0 opens the waiting screen with type 3 and
                                            // the start and end names; any other status opens the
                                            // order detail.
                                            if (bean.getStatus() == 0) {
                                                intent = new Intent(HomepageActivity.this,WaitOrderTakingActivity.class);
                                                intent.putExtra("orderId",bean.getOrderId());
                                                intent.putExtra("type",3);
                                                intent.putExtra("startName",bean.getStartName());
                                                intent.putExtra("endName",bean.getEndName());
                                            }else {
                                                intent = new Intent(HomepageActivity.this,KuaicheOrderDetailActivity.class);
                                                intent.putExtra("orderId",bean.getOrderId());
                                            }
                                            break;
                                        case 4:
                                            intent = new Intent(HomepageActivity.this, KuaidiOrderProcessActivity.class);
                                            intent.putExtra("expressOrderId", bean.getOrderId());
                                            break;
                                        default:
                                            ToastUtils.showShort(HomepageActivity.this,"当前城市暂不支持的订单类型:"+bean.getSubCate());
                                            break;
                                    }

                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }else {
                        //没有订单,则停止轨迹追踪
                        BPCApplication app = (BPCApplication) getApplicationContext();
                        // Only stops when the application holds a trace, passing null as the
                        // second argument.
                        if (app.trace != null){
                            app.traceClient.stopTrace(app.trace, null);
                        }
                    }
                }
            }
            @Override
            public void onFailure(String error) {
                refreshUserInfo();
                ToastUtils.showShort(HomepageActivity.this, error);
            }
        });
    }


    /**
     * Opens SFCOrderDetailActivity with role 1 if the server reports the user as the driver of
     * this order, else 0, plus isOrder 1 and the order id. On failure, only the error toast
     * appears.
     */
    private void openTailWindOrderDetail(final int tailWindUserOrderId) {
        Map<String, String> params = new HashMap<>();
        params.put("tailWindUserOrderId", tailWindUserOrderId + "");
        ApiClient.getInstance(this).request("https://api.example/tailWind/isTailWindDriver.json", 2, params, SfcIsDriverRESP.class, new ResultCallback<SfcIsDriverRESP>() {
            @Override
            public void onSuccess(SfcIsDriverRESP response) {
                boolean isDriver = response.getResultObject().isDriver();
                final Intent intent = new Intent(HomepageActivity.this, SFCOrderDetailActivity.class);
                int role = 0;
                if (isDriver) {
                    role = 1;
                }
                intent.putExtra("role", role);
                intent.putExtra("isOrder", 1);
                intent.putExtra("orderId", tailWindUserOrderId);
                startActivity(intent);
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.showShort(HomepageActivity.this, error);
            }
        });
    }

    /**
     * Sends the last stored notice id, defaulting to 1. A positive count shows the badge and a
     * zero count hides it. A popup message in the reply is saved as the new MESSAGE_ID before its
     * dialog is shown.
     */
    public void loadNoticeCount(){
        int lastId = SPUtils.getInt(this, "MESSAGE_ID", -1);
        // The -1 default passed to SPUtils marks no stored id. For example, a fresh install asks
        // for .../count/1.json, and after a popup with id 37 it asks for .../count/37.json.
        lastId = lastId == -1 ? 1 : lastId;
        Map<String, String> params = new HashMap<>();
        String url = String.format("https://api.example/common/notice/message/count/%s.json", lastId );
        ApiClient.getInstance(this).request(url, 2, params, NoticeMessagePopupRESP.class, new ResultCallback<NoticeMessagePopupRESP>() {
            @Override
            public void onSuccess(NoticeMessagePopupRESP response) {
                NoticeMessagePopup resultObject = response.getResultObject().getMessage();
                if (resultObject != null) {
                    int count = response.getResultObject().getMessage().getCount();
                    if (count > 0) {
                        tvMsgNum.setVisibility(View.VISIBLE);
                    } else {
                        tvMsgNum.setVisibility(View.GONE);
                    }

                    NoticeMessage message = resultObject.getPopupMsg();
                    if (message != null) {
                        SPUtils.putInt(HomepageActivity.this, "MESSAGE_ID", message.getId());
                        showNoticeDialog(message);
                    }
                }
            }
            @Override
            public void onFailure(String error) {
                ToastUtils.showShort(HomepageActivity.this, "" + error);
                // A failed request hides the badge rather than leaving a stale count.
                tvMsgNum.setVisibility(View.GONE);
            }
        });
    }

    private AlertDialog.Builder dialogBuilder = null;
    private AlertDialog dialog = null;
    /**
     * Builds the notice dialog only while dialogBuilder is null, so a second call during building
     * or showing does nothing. The dialog appears only after the title image loads. Every way out
     * (close, image tap, dismiss, load failure or cancel, null bitmap) nulls dialogBuilder to
     * allow the next notice.
     */
    public void showNoticeDialog(final NoticeMessage message) {
        if (dialogBuilder == null){
            dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.BottomViewTheme_Defalut));
            View view = LayoutInflater.from(this).inflate(R.layout.homepage_msg_dialog, null);
            final ImageView imageView = (ImageView) view.findViewById(R.id.iv_msg);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_notice_title);
            String subhead = message.getSubhead();
            // The subhead is preferred; the title is used when the subhead is null or empty.
            if (subhead != null && !"".equals(subhead)) {
                tvTitle.setText(subhead);
            } else {
                tvTitle.setText(message.getTitle());
            }
            ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing dialogBuilder here, and in onDismiss, is what lets showNoticeDialog
                    // build again.
                    dialogBuilder = null;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null){
                        dialog.dismiss();
                    }
                    dialogBuilder = null;
                    // Tapping the image opens the message page in WebViewActivity, with a URL
                    // built from the message id.
                    Intent intent = new Intent(HomepageActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "消息详情");
                    String url = String.format("http://api.example:80/common/notice/message/%s.html", "" + message.getId());
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });

            dialogBuilder.setView(view);

            //加载图片
            ImageLoader.getInstance().displayImage(message.getTitleImagesUrl(), imageView, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener(){
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                    dialogBuilder = null;
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        imageView.setImageBitmap(loadedImage);
                        // Shown only once the bitmap is in, so the dialog never appears with an
                        // empty image.
                        dialog = dialogBuilder.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface d) {
                                dialogBuilder = null;
                            }
                        });
                    }else {
                        dialogBuilder = null;
                    }
                }
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    dialogBuilder = null;
                }
            });
        }
    }

    private TranslateAnimation shakeAnimation = null;
    /**
     * Reuses one animation: the first call builds it, and later calls cancel it so it restarts
     * from the top.
     */
    private void shakeCheckUse(){
        if (shakeAnimation == null) {
            // Moves from 20 px above back into place in 200 ms, repeated twice in reverse: down,
            // up, down. That takes about 600 ms in all and ends at rest.
            shakeAnimation = new TranslateAnimation(0, 0, -20, 0);
            shakeAnimation.setDuration(200);
            shakeAnimation.setRepeatCount(2);
            shakeAnimation.setRepeatMode(Animation.REVERSE);
        }else {
            shakeAnimation.cancel();
        }
        llCheckUse.startAnimation(shakeAnimation);
    }
}
