/*
 * Shows a passenger a countdown while a driver is sought, then moves to the matching order-detail
 * screen once the order advances. onCreate reads the order id and type from the intent. Line and
 * airport orders start a 120-second countdown at once, while type 3 first fetches the order and
 * the server clock to size it. countdownTask ticks every second through handler, redraws the
 * digits and, at the moments in reminderPoints, polls the order status. A local broadcast, a
 * polled status of 200 or more, or the countdown reaching zero leads to openOrderDetail.
 */
package cn.evvomex.passenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.KuaicheOrderBean;
import cn.evvomex.passenger.bean.ResultAirdromeOrder;
import cn.evvomex.passenger.bean.ResultLineOrder;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.common.config.ApiConstants;
import cn.evvomex.passenger.common.util.BdMapLocationUtils;
import cn.evvomex.passenger.common.util.PhoneUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.AirdromeOrderRESP;
import cn.evvomex.passenger.net.response.BaseRESP;
import cn.evvomex.passenger.net.response.KuaicheOrderRESP;
import cn.evvomex.passenger.net.response.LineOrderRESP;
import cn.evvomex.passenger.net.response.ServerDateRESP;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.location.BDLocation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description:等待司机接单
 */
public class WaitOrderTakingActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_time0)
    TextView tvTime0;
    @Bind(R.id.tv_time1)
    TextView tvTime1;
    @Bind(R.id.tv_time2)
    TextView tvTime2;
    @Bind(R.id.tv_start_name)
    TextView tvStartName;
    @Bind(R.id.tv_end_name)
    TextView tvEndName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_hand)
    ImageView ivHand;
    @Bind(R.id.tv_alert_content)
    TextView tvAlertContent;
    /**
     * Set once in onCreate from the intent and sent as the order id to every cancel and status
     * request and to the detail screen.
     */
    private int orderId;
    /**
     * For line and airport orders the countdown starts from this 120. For type 3, fetchServerDate
     * replaces it with the seconds left until expiry plus 10, or the fallback in checkKuaicheOrder
     * sets 300.
     */
    private int remainingSeconds = 120;//倒计时秒
    private int orderType = 0;//订单类型 0线路 1机场 3快车
    private int reminderIntervalSeconds = 30;//每隔30秒刷新提示司机是否已经接单
    /**
     * Remaining-second values at which countdownTask polls the order status; rebuilt by
     * buildReminderPoints just before each countdown start.
     */
    private List<Integer> reminderPoints = new ArrayList<Integer>();
    private DecimalFormat decimalFormat;
    /**
     * Copied from the type 3 order in checkKuaicheOrder; while true, leaving the screen keeps the
     * order instead of offering cancellation. For other types it stays false.
     */
    private boolean appointment = false;//预约单
    /**
     * Registered only between onResume and onPause, so a status change pushed while the screen is
     * paused is not received here.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the same action string that onResume adds to the filter; any match leaves
            // for the detail screen, whatever the new status is.
            if (intent.getAction().equals("cn.evvomex.passenger.order.status.change.broadcast"))
                openOrderDetail();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_order_taking);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });

        // Both extras default to -1, so a missing id or type is caught just below and the screen
        // closes before any countdown or request starts.
        orderId = getIntent().getIntExtra("orderId", -1);
        orderType = getIntent().getIntExtra("type", -1);
        if (orderId == -1 || orderType == -1) {
            ToastUtils.showShort(this, "");
            finish();
            return;
        }

        // Type 3 hides the date line and waits for the order and server time before a countdown
        // exists; the first tick is posted from fetchServerDate or from the failure fallback in
        // checkKuaicheOrder.
        if (orderType == 3) {
            tvTime.setVisibility(View.GONE);
            showLoading("");
            checkKuaicheOrder();
            tvAlertContent.setText("请耐心等待\n正在为您匹配附近的司机\n等待优惠：当倒计时结束后，如还无司机应答\n您将获得2元快车优惠券1张，优惠券将放入您的钱包中。");
        } else {
            // Points are built from the default 120 before the first tick, giving polls at 90, 60,
            // 30 and 0 seconds remaining.
            buildReminderPoints();
            tvTime.setVisibility(View.VISIBLE);
            handler.postDelayed(countdownTask, ApiConstants.MILLIS_PER_SECOND);
        }

        String time = getIntent().getStringExtra("time");
        String startName = getIntent().getStringExtra("startName");
        String endName = getIntent().getStringExtra("endName");

        tvTime.setText(time);
        tvStartName.setText(startName);
        tvEndName.setText(endName);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.swing_hand_anim);
        anim.reset();
        // setFillAfter keeps the hand at its final animated position once the animation ends.
        anim.setFillAfter(true);
        ivHand.startAnimation(anim);
    }

    /**
     * Called from both the toolbar back arrow and the hardware back key. Without an appointment,
     * leaving needs the dialog to be confirmed, which cancels the order; declining only shows an
     * encouragement toast and waiting goes on.
     */
    private void confirmExit() {
        if (appointment) {
            ToastUtils.showShort(this, "后台将持续为您匹配司机,请随时保持关注哦");
            stopCountdown();
            finish();
        } else {
            DialogUtils.showDialog(this, "", "", false, "", "", new CompletionListener() {
                @Override
                public void onComplete() {
                    cancelOrder();
                }

                @Override
                public void onCancel() {
                    ToastUtils.showShort(WaitOrderTakingActivity.this, "请再耐心等待一下下,一定会有司机接单的");
                }
            });
        }
    }


    protected void cancelOrder() {
        // Stopping first means no further ticks or polls are started while the cancel request is
        // in flight. The endpoint and the id parameter name follow orderType; success and failure
        // both toast a message and close the screen.
        stopCountdown();
        showLoading("正在为您取消订单...");
        String url = "";
        HashMap<String, String> map = new HashMap<>();
        if (orderType == 0) {
            url = "https://p.rides.example/cancel/line/order.json";
            map.put("lineOrderId", "" + orderId);
        } else if (orderType == 1) {
            url = "https://p.rides.example/airdrome/cancel.json";
            map.put("airdromeOrderId", "" + orderId);
        } else if (orderType == 3) {
            url = "https://p.rides.example/user/order/cancel.json";
            map.put("orderId", "" + orderId);
        }
        ApiClient.getInstance(this).request(url, 2, map, BaseRESP.class, new ResultCallback<BaseRESP>() {
            @Override
            public void onSuccess(BaseRESP response) {
                dismissLoading();
                ToastUtils.showShort(WaitOrderTakingActivity.this, response.getReturnMsg());
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.showShort(WaitOrderTakingActivity.this, msg);
                finish();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While a DialogUtils dialog is open, the key goes to the default handling without
            // calling confirmExit, so a second dialog is not stacked on the first.
            if (DialogUtils.dialogShowing) return super.onKeyDown(keyCode, event);
            confirmExit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.evvomex.passenger.order.status.change.broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (statusReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
    }

    /**
     * Each known type maps to its own detail screen and extra key. For any other type the intent
     * stays null and nothing happens, so the countdown is not stopped.
     */
    private void openOrderDetail() {
        Intent intent = null;
        if (orderType == 0) {
            intent = new Intent(this, PinCheOrderDetailActivity.class);
            intent.putExtra("lineOrderId", orderId);
        } else if (orderType == 1) {
            intent = new Intent(this, AirdromeOrderDetailActivity.class);
            intent.putExtra("airdromeOrderId", orderId);
        } else if (orderType == 3) {
            intent = new Intent(this, KuaicheOrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
        }
        if (intent != null) {
            stopCountdown();
            startActivity(intent);
            finish();
        }
    }

    /**
     * Lazily creates one DecimalFormat with pattern 00 and reuses it, so 7 becomes 07 and 42 stays
     * 42.
     */
    private String twoDigit(int digit) {
        if (decimalFormat == null)
            decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(digit);
    }

    /**
     * Uses integer division to set points every reminderIntervalSeconds, counting up from 0:
     * 120/30 gives 0, 30, 60, 90, and 300/30 gives 0 to 270. The largest point is always below the
     * starting value, so the first tick never polls.
     */
    private void buildReminderPoints() {
        int size = remainingSeconds / reminderIntervalSeconds;
        reminderPoints = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int point = i * reminderIntervalSeconds;//减去这个数,则这个时刻需要触发请求
            reminderPoints.add(point);
        }
    }

    //倒计时任务
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Each tick decrements before drawing, so the first display after a start of 120 reads
            // 01:59.
            remainingSeconds--;
            String str = formatCountdown(remainingSeconds);
            // formatCountdown yields three parts only when an hour or more remains. Then tvTime0
            // shows the hours; otherwise it is hidden and minutes and seconds go to tvTime1 and
            // tvTime2.
            String[] each = str.split(":");
            for (int i = 0; i < each.length; i++) {
                if (each.length == 3) {
                    tvTime0.setVisibility(View.VISIBLE);
                    if (i == 0) {
                        tvTime0.setText(each[0] + "");
                    }
                    if (i == 1) {
                        tvTime1.setText(each[1] + "");
                    }
                    if (i == 2) {
                        tvTime2.setText(each[2] + "");
                    }
                } else {
                    tvTime0.setVisibility(View.GONE);
                    if (i == 0) {
                        tvTime1.setText(each[0] + "");
                    }
                    if (i == 1) {
                        tvTime2.setText(each[1] + "");
                    }
                }
            }
            //请求接单状况
            if (reminderPoints != null && reminderPoints.size() > 0) {
                // Records whether the loop already re-posted this tick, so the tick is scheduled
                // once per second rather than twice.
                boolean refresh = false;//本次是否已发起刷新
                for (int i = 0; i < reminderPoints.size(); i++) {
                    //当前时间点,需要刷新一次
                    if (remainingSeconds == reminderPoints.get(i)) {
                        refreshOrderStatus();
                        handler.postDelayed(this, ApiConstants.MILLIS_PER_SECOND);
                        refresh = true;
                        break;//发起请求
                    }
                }
                // Reaching zero hands over to the detail screen whatever the polled status is.
                if (remainingSeconds <= 0) {
                    openOrderDetail();
                } else {
                    if (!refresh)
                        handler.postDelayed(this, ApiConstants.MILLIS_PER_SECOND);
                }
            } else {//如果各大等分的时刻点列表出问题了,则不进行请求
                // An empty list arises when fewer than reminderIntervalSeconds remain at build
                // time; for example, a start of 25 gives 25/30 = 0 points, and the countdown runs
                // without polling.
                if (remainingSeconds <= 0) {
                    openOrderDetail();
                } else {
                    handler.postDelayed(this, ApiConstants.MILLIS_PER_SECOND);
                }
            }
        }
    };

    /***
     * 刷新订单状况,检查司机是否已经接单了
     */
    private void refreshOrderStatus() {
        // Exceptions thrown while starting a check are printed and swallowed, so the tick that
        // called this method still re-posts itself.
        try {
            if (orderType == 0) {
                checkLineOrder();
            } else if (orderType == 1) {
                checkAirdromeOrder();
            } else if (orderType == 3) {
                checkKuaicheOrder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a location fix first, then sends its coordinates with the order id. A status of -100
     * stops the countdown and closes the screen, 200 or more opens the detail screen, and anything
     * between keeps waiting. Request failures are ignored, so the countdown carries on.
     */
    protected void checkLineOrder() {
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String s, double lat, double lon, String addrStr, BDLocation bdLocation) {
                HashMap<String, String> map = new HashMap<>();
                map.put("lineOrderId", orderId + "");
                map.put("lng", lon + "");
                map.put("lat", lat + "");
                ApiClient.getInstance(WaitOrderTakingActivity.this).request("https://p.rides.example/details/line/order.json", 2, map, LineOrderRESP.class, new ResultCallback<LineOrderRESP>() {
                    @Override
                    public void onSuccess(LineOrderRESP response) {
                        ResultLineOrder result = response.getResultObject();
                        if (result != null) {
                            int status = result.getLineOrder().getStatus();
                            if (status == -100) {
                                ToastUtils.showShort(WaitOrderTakingActivity.this, "");
                                stopCountdown();
                                finish();
                            } else if (status >= 200) {
                                ToastUtils.showShort(WaitOrderTakingActivity.this, "");
                                openOrderDetail();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
            }
        }, false);
    }

    /**
     * Same flow as checkLineOrder for airport orders, except that success also dismisses the
     * loading indicator and startLocation gets true instead of false.
     */
    protected void checkAirdromeOrder() {
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String s, double lat, double lon, String addrStr, BDLocation bdLocation) {
                HashMap<String, String> map = new HashMap<>();
                map.put("airdromeOrderId", orderId + "");
                map.put("lng", lon + "");
                map.put("lat", lat + "");
                ApiClient.getInstance(WaitOrderTakingActivity.this).request("https://p.rides.example/details/airdrome/order.json", 2, map, AirdromeOrderRESP.class, new ResultCallback<AirdromeOrderRESP>() {
                    @Override
                    public void onSuccess(AirdromeOrderRESP response) {
                        dismissLoading();
                        ResultAirdromeOrder result = response.getResultObject();
                        if (result != null) {
                            int status = result.getAirdromeOrder().getStatus();
                            if (status == -100) {
                                ToastUtils.showShort(WaitOrderTakingActivity.this, "");
                                stopCountdown();
                                finish();
                            } else if (status >= 200) {
                                openOrderDetail();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
            }
        }, true);
    }

    /**
     * Runs once from onCreate to size the countdown, then again at each reminder point. Each
     * successful reply refreshes appointment and passes the expiry to fetchServerDate, which
     * returns at once after the first sync.
     */
    protected void checkKuaicheOrder() {
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String s, double lat, double lon, String addrStr, BDLocation bdLocation) {
                HashMap<String, String> map = new HashMap<>();
                map.put("orderId", orderId + "");
                map.put("lng", lon + "");
                map.put("lat", lat + "");
                ApiClient.getInstance(WaitOrderTakingActivity.this).request("https://p.rides.example/user/order/details.json", 2, map, KuaicheOrderRESP.class, new ResultCallback<KuaicheOrderRESP>() {
                    @Override
                    public void onSuccess(KuaicheOrderRESP response) {
                        KuaicheOrderBean order = response.getResultObject().getOrder();
                        if (order != null) {
                            //获取倒计时结束时间
                            fetchServerDate(order.getExpireTime());
                            appointment = order.isAppointment();
                            int status = order.getStatus();
                            // An order still at status 0 that the server already marks expired is
                            // treated like status -100: the screen closes without opening details.
                            if ((status == 0 && order.getExpired()) || status == -100) {
                                dismissLoading();
                                ToastUtils.showShort(WaitOrderTakingActivity.this, "");
                                stopCountdown();
                                finish();
                            } else if (status >= 200) {
                                dismissLoading();
                                ToastUtils.showShort(WaitOrderTakingActivity.this, "");
                                openOrderDetail();
                            }
                        } else {
                            ToastUtils.showShort(WaitOrderTakingActivity.this, "订单详情获取出错");
                            // Reuses the failure path, so a missing order still starts the
                            // fallback countdown if none has started yet.
                            onFailure(null);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissLoading();
                        // serverDateSynced also serves as a countdown-started flag; once it is
                        // set, later poll failures only dismiss the loading indicator and leave
                        // the running countdown alone.
                        if (serverDateSynced) return;//倒计时已开始
                        serverDateSynced = true;

                        //异常情况下,设置默认倒计时间为5分钟
                        remainingSeconds = 5 * 60;
                        // With 300 seconds this yields ten polling points, from 0 up to 270.
                        buildReminderPoints();
                        handler.postDelayed(countdownTask, ApiConstants.MILLIS_PER_SECOND);
                    }
                });
            }
        }, false);
    }

    /**
     * Set by fetchServerDate's callbacks or the fallback in checkKuaicheOrder and never reset;
     * both check it before starting a countdown.
     */
    private boolean serverDateSynced = false;

    /**
     * Converts the order's expiry into seconds left by subtracting the server's clock, so the
     * device clock plays no part. Example: an expiry 95,000 ms after server time gives 95, plus
     * 10, so the countdown starts at 105 with points 0, 30, 60.
     */
    protected void fetchServerDate(final long expireTime) {
        if (serverDateSynced) return;
        HashMap<String, String> map = new HashMap<>();
        ApiClient.getInstance(this).request("https://p.rides.example/common/serverDate.json", 2, map, ServerDateRESP.class, new ResultCallback<ServerDateRESP>() {
            @Override
            public void onSuccess(ServerDateRESP response) {
                dismissLoading();

                if (response != null) {
                    long serverDate = response.getResultObject().getServerDate();
                    serverDate = (expireTime - serverDate) / 1000L;
                    // A non-positive difference leaves remainingSeconds unchanged, and the
                    // countdown starts from that value.
                    if (serverDate > 0) {
                        remainingSeconds = (int) serverDate + 10;
                    }
                }

                buildReminderPoints();
                handler.postDelayed(countdownTask, ApiConstants.MILLIS_PER_SECOND);
                // Set only after the countdown is posted, so it also tells the fallback in
                // checkKuaicheOrder that a countdown is already running.
                serverDateSynced = true;
            }

            @Override
            public void onFailure(String msg) {
                // Even on failure the countdown starts, from the current remainingSeconds, so the
                // screen still gets a timer.
                serverDateSynced = true;
                dismissLoading();
                ToastUtils.showShort(WaitOrderTakingActivity.this, msg);
                buildReminderPoints();
                handler.postDelayed(countdownTask, ApiConstants.MILLIS_PER_SECOND);
            }
        });
    }

    private void stopCountdown() {
        // Stopping goes through a message; the removal runs when handler processes what = 1 and
        // drops any countdownTask posts still pending at that moment.
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it uses the main
     * thread's looper; ticks and the stop message are handled there in queue order.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    handler.removeCallbacks(countdownTask);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Splits seconds with integer division: 95 gives 01:35, and 3725 gives 62 minutes 5 seconds,
     * then 1 hour 2 minutes, so 1:02:05. Only minutes and seconds are padded to two digits.
     */
    public String formatCountdown(Integer seconds) {
        int minutes = 0;
        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds = seconds % 60;
        }
        int hours = 0;
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }

        if (hours > 0) {
            return hours + ":" + twoDigit(minutes) + ":" + twoDigit(seconds);
        } else {
            return twoDigit(minutes) + ":" + twoDigit(seconds);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.order_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The menu's cancel item calls cancelOrder directly, skipping the confirmation dialog and
        // the appointment check that confirmExit applies.
        if (id == R.id.menu_cancel_order) {
            cancelOrder();
            return true;
        } else if (id == R.id.menu_customer_tel) {
            PhoneUtils.dial(this, "");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
