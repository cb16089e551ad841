/*
 * Each time it fires, checks Wi-Fi and mobile connectivity and prints whether either is connected;
 * it changes no state and notifies nothing.
 */
package cn.evvomex.passenger.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        State mWifi = wifi.getState();
        NetworkInfo gprs = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A device with no mobile network reports UNKNOWN, so it is judged by Wi-Fi alone.
        State mMobile = gprs != null ? gprs.getState() : State.UNKNOWN;
        if(mWifi == State.CONNECTED || mMobile == State.CONNECTED)
        {
            System.out.println("------------> Network is ok");

        } else {
            System.out.println("------------> Network is validate");

        }
    }

}
