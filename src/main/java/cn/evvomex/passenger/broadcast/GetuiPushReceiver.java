/*
 * Handles broadcasts from the push SDK. A pass-through payload that equals the fixed welcome text
 * is shown as a toast. Any other payload is parsed as JSON into a PushMessageBean, which can
 * trigger an in-app order status broadcast and then a system notification. For tail-wind orders,
 * the server is asked first whether the user is the driver, so that tapping the notification opens
 * the order screen in the right role. A received client id is uploaded to the server, and a
 * per-instance counter supplies each notification id.
 */
package cn.evvomex.passenger.broadcast;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.SFCOrderDetailActivity;
import cn.evvomex.passenger.activity.SplashActivity;
import cn.evvomex.passenger.bean.PushMessageBean;
import cn.evvomex.passenger.common.config.ApiConstants;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.BaseRESP;
import cn.evvomex.passenger.net.response.SfcIsDriverRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.google.gson.Gson;

import java.util.HashMap;

@SuppressLint("Wakelock")
public class GetuiPushReceiver extends BroadcastReceiver {

    /**
     * Incremented before each notification, so the first one this instance posts gets id 2. It is
     * both the notification id and the PendingIntent request code, so earlier notifications and
     * their extras are not replaced.
     */
    private int notificationId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Actions other than the two below are ignored.
        switch (bundle.getInt("action")) {
            // 透传消息
            case 10001:
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // Decoded with the platform default charset.
                    String data = new String(payload);
                    if(data.equals("..欢迎使用顺路出行..")) {
                        ToastUtils.showLong(context, data);
                    } else {
                        Log.e("GetuiPushReceiver", "推送信息 <-----<-----<-----<-----:" + data);
                        Gson gson = new Gson();
                        // Any failure while parsing or reading fields is caught and printed, and
                        // no notification follows for that message.
                        try {
                            PushMessageBean bean = gson.fromJson(data, PushMessageBean.class);
                            if(bean != null) {
                                Intent messageUpdateIntent = new Intent();
                                messageUpdateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Status changes are broadcast in-process before any notification,
                                // whatever the sub-category, so listening screens refresh even if
                                // the later driver check fails.
                                if(bean.getCate().equals("ORDER_STATUS_CHANGE")) {
                                    messageUpdateIntent.setAction(ApiConstants.ORDER_STATUS_CHANGE_ACTION);
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(messageUpdateIntent);
                                    String subCate = bean.getSubCate();
                                    // Only tail-wind orders need the role lookup; all others post
                                    // at once with role -1, which opens the splash screen.
                                    if(subCate.equals(ApiConstants.TAIL_WIND_TYPE)) {
                                        checkTailWindDriver(context, bean);
                                    } else {
                                        showNotification(context, bean, -1);
                                    }
                                } else {
                                    showNotification(context, bean, -1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                uploadClientId(context, cid);
                break;
        }
    }

    /**
     * Asks the server whether the user is the driver of the order in bean.getObjId(), then posts
     * from the callback. A driver gets role CODE_1 and anyone else CODE_0. A failed request falls
     * back to -1, so the notification still appears but opens the splash screen.
     */
    private void checkTailWindDriver(final Context context, final PushMessageBean bean) {
        HashMap<String, String> params = new HashMap();
        // Concatenating an empty string turns the id into text for the string-valued params map.
        params.put("tailWindUserOrderId", bean.getObjId() + "");
        ApiClient.getInstance(context).request(ApiConstants.IS_TAIL_WIND_DRIVER_URL, 2, params, SfcIsDriverRESP.class, new ResultCallback<SfcIsDriverRESP>() {
            @Override
            public void onSuccess(SfcIsDriverRESP response) {
                boolean isDriver = response.getResultObject().isDriver();
                showNotification(context, bean, isDriver ? ApiConstants.CODE_1 : ApiConstants.CODE_0);
            }

            @Override
            public void onFailure(String errorMsg) {
                showNotification(context, bean, -1);
            }
        });
    }

    /**
     * role selects the tap target: -1 opens SplashActivity, and any other value opens
     * SFCOrderDetailActivity with the role, the order id and isNotification=true. Exceptions are
     * caught, so a failure only drops this notification.
     */
    private void showNotification(Context context, PushMessageBean bean, int role) {
        try {
            notificationId++;
            String alertContent = bean.getContent();
            String alert = bean.getTitle();
            // 创建一个NotificationManager的引用
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // 定义Notification的各种属性
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            // 设置通知的内容
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_launcher);
            // The cast requires the launcher mipmap to be a bitmap; any other drawable type throws
            // and is handled by the catch below.
            Bitmap largeIcon = ((BitmapDrawable) drawable).getBitmap();
            // 需要跳转的activity
            Intent push_intent;
            if(role != -1)
            {
                push_intent = new Intent(context, SFCOrderDetailActivity.class);
                push_intent.addCategory(Intent.CATEGORY_LAUNCHER);
                push_intent.putExtra("role", role);
                push_intent.putExtra("isOrder", 1);
                push_intent.putExtra("orderId", bean.getObjId());
                push_intent.putExtra("isNotification", true);
            } else {
                push_intent = new Intent(context, SplashActivity.class);
                push_intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK with RESET_TASK_IF_NEEDED starts the app the way a launcher tap would.
                push_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
            // 设置滚动文本提示
            mBuilder.setLargeIcon(largeIcon)
                // 点击通知后自动清除
                .setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher)
                // 设置要显示在通知的标题
                .setContentTitle(alert)
                // 设置显示在通知的内容
                .setContentText(alertContent)
                .setTicker("您有订单消息，请注意查收！")
                // 点击通知后跳转
                .setContentIntent(PendingIntent.getActivity(context, notificationId, push_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            // getNotification is the older name for build().
            Notification notification = mBuilder.getNotification();
            // 使用默认的声音、默认震动、默认闪光
            notification.defaults = Notification.DEFAULT_ALL;
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the push client id under the key cid. Both callbacks are empty, so the result is
     * ignored and a failed upload is not retried here.
     */
    protected void uploadClientId(final Context context, String cid) {
        HashMap<String, String> params = new HashMap();
        params.put("cid", cid);
        ApiClient.getInstance(context).request(ApiConstants.CID_URL, 2, params, BaseRESP.class, new ResultCallback<BaseRESP>() {
            @Override
            public void onSuccess(BaseRESP response) {
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }
}
