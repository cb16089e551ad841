// Stand-in for AndPermission (1.0.x API, under the name the code uses). Grants or refuses as Android's
// permission state says: permissions already held are reported straight to the activity's
// onRequestPermissionsResult; missing ones are asked for with ActivityCompat.requestPermissions, after
// the app's rationale when Android says one should be shown.
package com.permission.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /** Reads the result the activity received and calls the listener. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults, PermissionListener listener) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onSucceed(requestCode);
        } else {
            listener.onFailed(requestCode);
        }
    }

    public static class Request implements Rationale {
        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];
        private RationaleListener rationaleListener;
        private String[] denied;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request rationale(RationaleListener listener) {
            this.rationaleListener = listener;
            return this;
        }

        public void send() {
            List<String> missing = new ArrayList<>();
            boolean showRationale = false;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                    showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                }
            }
            denied = missing.toArray(new String[missing.size()]);
            if (denied.length == 0) {
                deliver(PackageManager.PERMISSION_GRANTED);
            } else if (showRationale && rationaleListener != null) {
                rationaleListener.showRequestPermissionRationale(requestCode, this);
            } else {
                resume();
            }
        }

        @Override
        public void resume() {
            ActivityCompat.requestPermissions(activity, denied, requestCode);
        }

        @Override
        public void cancel() {
            deliver(PackageManager.PERMISSION_DENIED);
        }

        /** Hands every permission of the request to the activity with the given result. */
        private void deliver(int result) {
            int[] results = new int[permissions.length];
            Arrays.fill(results, result);
            activity.onRequestPermissionsResult(requestCode, permissions, results);
        }
    }
}
