/*
 * Shows the logged-in user's referral screen: a QR code image, a count of successful and completed
 * referrals, a list of referral records and a share button. onCreate sets up the toolbar and the
 * list adapter, then starts three independent requests whose callbacks fill the image, the count
 * text and the list. Each request puts the stored user id, read through getLoginUserId, into its
 * URL and sends an empty parameter map. The share button opens a share panel for a download page
 * that carries the same id, and shareListener reports the outcome.
 */
package cn.evvomex.passenger.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.adapter.RecommendListAdapter;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.db.UserTB;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.QRCodeRESP;
import cn.evvomex.passenger.net.response.RecommendListRESP;
import cn.evvomex.passenger.net.response.RecommendNumRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

/**
 * 推荐页面，用户分享
 */
public class RecommendActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_qr_code)
    ImageView ivQrCode;
    @Bind(R.id.tv_total_num)
    TextView tvTotalNum;
    @Bind(R.id.lv_recommend_detail)
    ListView lvRecommendDetail;
    @Bind(R.id.btn_share)
    TextView btnShare;

    private RecommendListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
        toolbar.setTitle("推荐");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new RecommendListAdapter(this);
        lvRecommendDetail.setAdapter(adapter);
        // The three loads do not wait on each other, so their callbacks may arrive in any order.
        loadQrCode();
        loadRecommendNum();
        loadRecommendList();
    }

    private void loadQrCode(){
        String url = "https://a.rideshare.example/recommend/user/QRCode/" + getLoginUserId()+".do";
        HashMap params = new HashMap<>();
        ApiClient.getInstance(this).request(url, 2, params, QRCodeRESP.class,
                new ResultCallback<QRCodeRESP>() {
                    @Override
                    public void onSuccess(QRCodeRESP resp) {
                        // The QR code arrives as a Base64 string. A result that cannot be decoded
                        // into an image leaves the image view unchanged and shows a toast.
                        Bitmap bitmap = decodeBase64Bitmap(resp.getResultObject().getQrcode());
                        if (bitmap != null) {
                            ivQrCode.setImageBitmap(bitmap);
                        } else {
                            ToastUtils.showShort(RecommendActivity.this, "二维码为空");
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Two toasts are posted on failure: a fixed message first, then the
                        // server's error text.
                        ToastUtils.showShort(RecommendActivity.this, "二维码加载失败");
                        ToastUtils.showShort(RecommendActivity.this, errorMsg);
                    }
                });
    }


    private void loadRecommendNum() {
        // This load and the list load both show the loading indicator, and each of their callbacks
        // dismisses it on success and on failure.
        showLoading("加载中...");
        String url = "https://a.rideshare.example/recommend/user/result/" + getLoginUserId()+".do";
        HashMap params = new HashMap<>();
        ApiClient.getInstance(this).request(url, 2, params, RecommendNumRESP.class,
                new ResultCallback<RecommendNumRESP>() {
                    @Override
                    public void onSuccess(RecommendNumRESP resp) {
                        dismissLoading();
                        // A null response hides the count text.
                        if (resp != null) {
                            Integer completed = resp.getResultObject().getCompleted();
                            Integer total = resp.getResultObject().getTotal();
                            // Missing counts default to 0. For example, a total of 5 with a null
                            // completed count displays as 推荐成功 5人, 已完成 0人.
                            if (completed == null) {
                                completed = 0;
                            }
                            if (total == null) {
                                total = 0;
                            }
                            tvTotalNum.setText("推荐成功 " + total + "人, 已完成 " + completed + "人");
                        } else {
                            tvTotalNum.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        tvTotalNum.setVisibility(View.GONE);
                        dismissLoading();
                        ToastUtils.showShort(RecommendActivity.this, errorMsg);
                    }
                });
    }


    private void loadRecommendList() {
        showLoading("加载中...");
        // Paging is fixed in the URL to page 1 with a page size of 10000, so the records come back
        // in a single request.
        String url = "https://a.rideshare.example/recommend/user/resultList/" + getLoginUserId()+".do?pageSize=10000&pageNo=1";
        HashMap params = new HashMap<>();
        ApiClient.getInstance(this).request(url, 2, params, RecommendListRESP.class,
                new ResultCallback<RecommendListRESP>() {
                    @Override
                    public void onSuccess(RecommendListRESP resp) {
                        dismissLoading();
                        // Rows are appended rather than replaced; this method is called only from
                        // onCreate.
                        adapter.addItems(resp.getResultObject().getResult().getResult());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissLoading();
                        ToastUtils.showShort(RecommendActivity.this, errorMsg);
                    }
                });
    }

    /**
     * Returns the stored user's id narrowed to int, or 0 when no user is stored, in which case the
     * requests use id 0 in their URLs.
     */
    private int getLoginUserId(){
        UserTB userTB = GreenDaoDBUtil.queryUser();
        if (userTB != null) {
            return userTB.getUserId().intValue();
        } else {
            return 0;
        }
    }


    /**
     * Returns null instead of throwing. A malformed or null Base64 string raises an exception
     * inside the try, which is caught, and BitmapFactory returns null when the bytes are not a
     * decodable image.
     */
    public Bitmap decodeBase64Bitmap(String base64Bitmap){
        try {
            byte[] bytes = Base64.decode(base64Bitmap, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception exception){
            exception.printStackTrace();

        }
        return null;
    }


    @OnClick(R.id.btn_share)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // Limits the share panel to four targets.
                SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SMS};

                // The icon becomes the link's thumbnail, and the shared link carries the user id
                // as uid, the same id the requests use.
                UMImage uMImage = new UMImage(RecommendActivity.this, "http://s.rideshare.example/icon.png");
                //分享详情html页面
                UMWeb urlLink = new UMWeb("http://s.rideshare.example/recommend/rec_download.html?uid="+getLoginUserId());
                urlLink.setTitle("乐行送你出行大礼包");
                urlLink.setThumb(uMImage);
                urlLink.setDescription("点击即可领取出行大礼包，超多优惠券随意用。乐行，让出行更简单！");
                new ShareAction(RecommendActivity.this).withText("欢迎使用乐行").withMedia(urlLink)
                        .setDisplayList(displaylist).setCallback(shareListener).open();
                break;
            default:
                break;
        }
    }


    /**
     * Created along with the activity instance, so it exists before any click reaches onClick.
     * Each outcome except onStart shows a short toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(RecommendActivity.this, "分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(RecommendActivity.this, "分享失败啦", Toast.LENGTH_SHORT).show();
            // The throwable may be null, so its message is logged only when one is present.
            if (t != null) {
                com.umeng.socialize.utils.Log.e("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(RecommendActivity.this, "您把分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


}
