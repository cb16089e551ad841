// Stand-in for Umeng Share's com.umeng.socialize.bean.SHARE_MEDIA (the share platforms the app lists).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SMS
}
