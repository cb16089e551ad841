// Stand-in for AndPermission's PermissionListener (1.0.x API, under the name the code uses).
package com.permission.core;

public interface PermissionListener {
    void onSucceed(int requestCode);

    void onFailed(int requestCode);
}
