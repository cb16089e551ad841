/*
 * Shows a web page inside the app; the starting intent supplies the toolbar title and the url to
 * open. onCreate binds the views and calls loadPage, which shows a loading indicator, configures
 * settings, and installs PageWebViewClient and a download listener before loading starts.
 * PageWebViewClient hides the indicator when a page finishes or fails. It keeps link navigation in
 * this WebView, except tel: links, and closes the screen on error. The back key steps back through
 * the WebView's history before it leaves.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.BaseRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.wv_content)
    WebView wvContent;


    /**
     * Holds the "url" extra read in loadPage. Navigation inside the WebView does not update it,
     * because the client callbacks use their own url parameters.
     */
    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setNavigationIcon(R.mipmap.btn_title_close);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadPage();
        // Returning true consumes every long press, so the WebView's own long-press handling does
        // not run.
        wvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        wvContent.setWebChromeClient(new WebChromeClient());
    }

    private void configureWebView() {
        WebSettings ws = wvContent.getSettings();
        // LOAD_NO_CACHE makes each load go to the network rather than reuse cached responses; file
        // access is turned off and JavaScript is turned on.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvContent.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);
        ws.setAllowFileAccess(false);
        ws.setJavaScriptEnabled(true);
    }

    private void loadPage() {
        // This indicator is dismissed by onPageFinished or onReceivedError in PageWebViewClient.
        showLoading("页面加载中，请稍后..");
        configureWebView();
        PageWebViewClient client = new PageWebViewClient();
        wvContent.setWebViewClient(client);
        url = getIntent().getStringExtra("url");
        // The client and download listener are set before loadUrl, so the first page's callbacks
        // and downloads already reach them.
        setupDownloadListener();
        wvContent.loadUrl(url);
    }

    /**
     * @param mId 传递到HTML的字段
     */
    private void loadMessage(Long mId) {
        HashMap<String, String> params = new HashMap<>();
        String 接口地址 =String.format("https://p.carpool.example/common/notice/message/%s.html", mId+"");

        ApiClient.getInstance(this).request(接口地址, 2, params, BaseRESP.class,
                new ResultCallback<BaseRESP>() {
                    @Override
                    public void onSuccess(BaseRESP response) {
                        dismissLoading();
                        wvContent.loadDataWithBaseURL("file://",
                                "<p><a href=\"file:///sdcard/web/acdf2705\">链接google</a></p>" +
                                        "<p><a href=\"file:///sdcard/ebook/user_defined/browser/localweb/+2fa8dc\"& gt;链接google</a></p>", "text/html", "UTF-8", "about:blank");
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showShort(WebViewActivity.this, message);
                        dismissLoading();
                    }
                });

    }


    private class PageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL with the tel: scheme opens the dialer. Every other URL is loaded in
            // this same WebView. Both paths return true, so the WebView never handles navigation
            // itself.
            if (!url.regionMatches(true, 0, "tel:", 0, 4)) {
                view.loadUrl(url);
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // This runs for every finished page, including pages opened later through links, not
            // only the first one.
            dismissLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error, even on a page reached by a link, shows a toast ending in the error
            // code and then closes the whole screen.
            dismissLoading();
            ToastUtils.showShort(WebViewActivity.this, "请检查网络连接" + errorCode);
            finish();
        }
    }


    private void setupDownloadListener() {
        wvContent.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Nothing is downloaded here; the download url is handed to whichever app handles
                // ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first. For example, after two followed links it takes two
        // presses to return to the first page and a third to close. Other keys, and back with no
        // history, fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvContent.canGoBack()) {
            wvContent.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
