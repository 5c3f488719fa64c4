// Stand-in for com.umeng.socialize.utils.OauthHelper of the Umeng social SDK (not served by any
// registry; the sign-in service is not rebuilt): whether UMShareAPI.doOauthVerify has completed
// for a platform on this device (UMShareAPI writes the same SharedPreferences entry).
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {

    public static boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
        return context.getSharedPreferences("umeng_socialize_stand_in", Context.MODE_PRIVATE)
                .getBoolean("authorized_" + platform.name(), false);
    }
}
