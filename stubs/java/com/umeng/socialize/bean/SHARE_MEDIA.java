// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA of the Umeng social SDK (not served by any
// registry; the share and sign-in services are not rebuilt): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    SINA
}
