// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager. No push service can be had here, so
// initialize() only does what the SDK does first: it gives the app's push receiver this device's client
// id (a generated one), as Getui 2.x does with a broadcast whose bundle holds action 10002 and "clientid".
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String RECEIVER = "cn.evvomex.passenger.broadcast.GetuiPushReceiver";

    private final String clientId = UUID.randomUUID().toString().replace("-", "");

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), RECEIVER);
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }
}
