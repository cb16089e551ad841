// Stand-in for Umeng Share's com.umeng.weixin.callback.WXCallbackActivity, the screen WeChat calls back
// after a share. No WeChat app answers here, so there is nothing to handle and it closes at once.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
