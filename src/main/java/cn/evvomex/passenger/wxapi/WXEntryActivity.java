package cn.evvomex.passenger.wxapi;

import com.umeng.weixin.a.a_2;

/**
 * Body is empty; all behaviour comes from the superclass.
 */
public class WXEntryActivity extends a_2{

}
