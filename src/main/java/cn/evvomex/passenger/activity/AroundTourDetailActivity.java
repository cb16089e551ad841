/*
 * Shows one tour group: onCreate reads the group id from the intent, binds views and calls
 * loadTourDetail, whose network callback stores the group and spot beans, sets the price and hands
 * off to bindTourData. bindTourData fills the header, people count, dates and type icon, then
 * passes the spot's HTML to loadContent, which configures the WebView and renders it through
 * DetailWebViewClient. travelGroup and travelSpot stay null until that callback succeeds, so the
 * join button does nothing before then. The share icon opens a Umeng share panel, and
 * shareListener reports the outcome as toasts.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.TravelGroup;
import cn.evvomex.passenger.bean.TravelSpot;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.TimeUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.HotAroundTourDetailRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

public class AroundTourDetailActivity extends BaseActivity {
    @Bind(R.id.wv_content)
    WebView wvContent;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.btn_join)
    Button btnJoin;
    @Bind(R.id.iv_head_image)
    ImageView ivHeadImage;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_spot_name)
    TextView tvSpotName;
    @Bind(R.id.tv_all_name)
    TextView tvAllName;
    @Bind(R.id.tv_people)
    TextView tvPeople;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_travel_type)
    ImageView ivTravelType;
    @Bind(R.id.tv_register_date)
    TextView tvRegisterDate;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    /**
     * Group id from the launching intent; -1 means the extra was absent.
     */
    private int tourId;
    /**
     * Set by the success callback of loadTourDetail; null before the response arrives or when the
     * response carries no group.
     */
    private TravelGroup travelGroup;
    private TravelSpot travelSpot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_tour_detail);
        ButterKnife.bind(this);
        // A missing extra yields -1, which ends the screen before any request is sent or listener
        // is attached; the return stops the rest of onCreate from running.
        tourId = getIntent().getIntExtra("id", -1);
        if (tourId == -1) {
            ToastUtils.showShort(AroundTourDetailActivity.this, "id错误");
            finish();
            return;
        }
        loadTourDetail();
        // consume long clicks so the WebView shows no context menu
        wvContent.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        wvContent.setWebChromeClient(new WebChromeClient());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

    }

    /**
     * Opens a share panel limited to the four listed platforms. It shares a fixed web page with a
     * title, thumbnail and description, not details of the loaded tour, and shareListener receives
     * the results.
     */
    private void share() {
        SHARE_MEDIA[] shareMedias = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SMS};
        UMImage image = new UMImage(this, "http://s.tripapp.example/icon.png");
        UMWeb shareWeb = new UMWeb("http://s.tripapp.example/bargain/activity.html");
        shareWeb.setTitle("全民放暑假，快来砍一夏");
        shareWeb.setThumb(image);
        shareWeb.setDescription("顺路行之\"拼车游\"震撼来袭，你出游我付钱。顺路行，让出行更简单！");
        new ShareAction(this)
                .withText("欢迎使用顺路行")
                .withMedia(shareWeb)
                .setDisplayList(shareMedias)
                .setCallback(shareListener)
                .open();
    }

    /**
     * Initialised with the activity, so it already exists when share passes it as the callback;
     * every outcome except start shows a short toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(AroundTourDetailActivity.this, "分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(AroundTourDetailActivity.this, "分享失败啦", Toast.LENGTH_SHORT).show();
            // An error can arrive without a throwable, so the message is logged only when one is
            // present.
            if (throwable != null) {
                com.umeng.socialize.utils.Log.e("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(AroundTourDetailActivity.this, "您把分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Called only from bindTourData; null or empty content is replaced by a fixed notice, so the
     * WebView shows text instead of a blank page.
     */
    private void loadContent(String result) {
        DetailWebViewClient wvcc = new DetailWebViewClient();
        // Settings are applied before the client is attached and the data is loaded, so this load
        // runs with JavaScript on and caching off.
        configureWebView();
        wvContent.setWebViewClient(wvcc);
        String html = "";
        if ("".equals(result) || result == null) {
            html = "暂无活动内容";
        } else {
            html = result;
        }
        // Renders the HTML string directly as UTF-8 text/html instead of fetching it from a URL.
        wvContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private void configureWebView() {
        WebSettings ws = wvContent.getSettings();
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setJavaScriptEnabled(true);
        wvContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
    }

    /**
     * Keeps the WebView on the rendered tour content by intercepting link taps, and reports load
     * errors as toasts.
     */
    private class DetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView v, String url) {
            // Case-insensitive test of the first four characters, so TEL:123 also matches; a URL
            // shorter than four characters does not match.
            if (url.regionMatches(true, 0, "tel:", 0, 4)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                // The dial screen is started as a new task from this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            // Returning true for every URL, tel: links included, tells the WebView not to load it
            // itself, so a tapped link does not replace the displayed content.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            WebSettings webSettings = view.getSettings();
            // Turns JavaScript on again after each page finishes; configureWebView has already
            // enabled it before the first load.
            webSettings.setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The framework error code is appended to the network message; for example, a host
            // lookup failure adds -2.
            ToastUtils.showShort(AroundTourDetailActivity.this, "请检查网络连接" + errorCode);
        }
    }

    /**
     * Runs through the binder's debounced listener. A logged-in user goes to the order screen with
     * pageType 1 and the group's id, but before the detail response arrives travelGroup is null
     * and the tap is ignored. A user who is not logged in sees a toast and is sent to the login
     * screen.
     */
    @OnClick(R.id.btn_join)
    public void onViewClicked() {
        if (isLoggedIn()) {
            if (travelGroup == null) {
                return;
            }
            Intent intent = new Intent(AroundTourDetailActivity.this, AroundTourSubmitOrderActivity.class);
            intent.putExtra("pageType", 1);
            intent.putExtra("id", travelGroup.getId());
            startActivity(intent);
        } else {
            ToastUtils.showShort(AroundTourDetailActivity.this, "请登录后在参加");
            startActivity(new Intent(AroundTourDetailActivity.this, LoginActivity.class));
        }
    }

    /**
     * Shows a loading indicator, then requests the group with tourId sent as a string parameter.
     * Every callback path, including the catch, dismisses the indicator again.
     */
    private void loadTourDetail() {
        showLoading("加载中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("travelGroupId", tourId + "");
        ApiClient.getInstance(this).request("https://p.tripapp.example/common/travel/getTravelGroup.do", 2, params, HotAroundTourDetailRESP.class, new ResultCallback<HotAroundTourDetailRESP>() {
            @Override
            public void onSuccess(HotAroundTourDetailRESP hotAroundTourDetailRESP) {
                try {
                    // If getResultObject returns null, these calls throw and the catch below
                    // reports a load failure.
                    travelGroup = hotAroundTourDetailRESP.getResultObject().getTravelGroup();
                    travelSpot = hotAroundTourDetailRESP.getResultObject().getTravelSpot();
                    dismissLoading();
                    if (travelGroup != null) {
                        // The price gets a yuan sign prefix and is formatted by ConvertUtils; a
                        // missing group clears the text.
                        price.setText("¥" + ConvertUtils.formatGoldWithout0(travelGroup.getPrice()));
                    } else {
                        price.setText("");
                    }
                    // Called only after both fields are stored; bindTourData itself checks that
                    // both beans are non-null.
                    bindTourData();

                } catch (Exception e) {
                    // Exceptions from the lookups above and from bindTourData both land here, so a
                    // partial bind still ends with the indicator dismissed and a failure toast.
                    e.printStackTrace();
                    dismissLoading();
                    ToastUtils.showShort(AroundTourDetailActivity.this, "加载失败");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showShort(AroundTourDetailActivity.this, errorMsg);
                dismissLoading();
            }
        });
    }

    /**
     * Fills the detail views only when both beans are present; otherwise nothing is bound, and the
     * web content is not loaded either.
     */
    private void bindTourData() {
        if (travelSpot != null && travelGroup != null) {
            tvSpotName.setText(travelSpot.getSpotName());
            tvAllName.setText(travelSpot.getAreaName() + travelSpot.getSpotName());
            // Images come as a semicolon-separated list and only the first is shown; for example,
            // a.jpg;b.jpg loads a.jpg into the header.
            String[] imgUrls = travelSpot.getImages().split(";");
            if (imgUrls != null && imgUrls.length > 0) {
                ImageLoader.getInstance().displayImage(imgUrls[0], ivHeadImage);
            }
            int min = travelGroup.getMinNumber();
            int current = travelGroup.getJoinNumber();
            // With a minimum above zero the text gives both counts, for example 3 joined and 5
            // needed. A minimum of zero or less shows only the joined count, with wording that
            // joining is enough.
            if (min > 0) {
                tvPeople.setText(current + "人已参加，" + min + "人即可成行");

            } else {
                tvPeople.setText(current + "人已参加，参团即可成行");
            }
            String dTime = TimeUtils.milliseconds2String(travelGroup.getDepartureTime(), TimeUtils.AROUND_TOUR_DETAIL_SDF);
            // Type 0 shows a departure~return range and one travel icon; any other type shows only
            // the departure time and the other icon.
            if (travelGroup.getType() == 0) {
                String rTime = TimeUtils.milliseconds2String(travelGroup.getReturnTime(), TimeUtils.AROUND_TOUR_DETAIL_SDF);
                tvTime.setText(dTime + "~" + rTime);
                ivTravelType.setImageResource(R.drawable.ic_wangfan_big);
            } else {
                tvTime.setText(dTime);
                ivTravelType.setImageResource(R.drawable.ic_dancheng_big);
            }
            // Registration times use a different format constant from the travel times above.
            String sTime = TimeUtils.milliseconds2String(travelGroup.getRegStartTime(), TimeUtils.PINCHE_DETAIL_SDF);
            String eTime = TimeUtils.milliseconds2String(travelGroup.getRegEndTime(), TimeUtils.PINCHE_DETAIL_SDF);
            tvRegisterDate.setText("报名时间：" + sTime + "～" + eTime);

            // The HTML content is loaded last, after every text view and image has been set.
            loadContent(travelSpot.getContent());

        }
    }
}
