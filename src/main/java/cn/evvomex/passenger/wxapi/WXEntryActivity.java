/*
 * Empty subclass of WXCallbackActivity, so all its behavior comes from that superclass.
 */
package cn.evvomex.passenger.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
