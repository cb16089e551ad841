// Stand-in for AndPermission's RationaleListener (1.0.x API).
package com.permission.core;

public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
