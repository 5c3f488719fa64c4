// Stand-in for com.umeng.socialize.UMShareAPI of the Umeng social SDK (not served by any registry;
// the third-party sign-in service is not rebuilt). Authorising always succeeds and the profile is
// made up from the platform's name, with the keys the app reads (QQ: profile_image_url,
// screen_name, openid; WeChat: headimgurl, nickname, openid; Sina: profile_image_url,
// screen_name, uid), so that the app's own login code runs on to its server. The picture URL is
// empty: no outside host is ever named. Results arrive on the main thread, posted.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    // read by com.umeng.socialize.utils.OauthHelper
    private static final String PREFS = "umeng_socialize_stand_in";
    private static final String KEY_AUTHORIZED = "authorized_";

    private static UMShareAPI sInstance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    /** Authorises the platform: onComplete(platform, 0, {openid or uid, access_token}). */
    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                        .putBoolean(KEY_AUTHORIZED + platform.name(), true).apply();
                Map<String, String> data = new HashMap<String, String>();
                data.put(platform == SHARE_MEDIA.SINA ? "uid" : "openid", userId(platform));
                data.put("access_token", key(platform) + "-access-token-1");
                if (listener != null) {
                    listener.onComplete(platform, ACTION_AUTHORIZE, data);
                }
            }
        });
    }

    /** The platform's user profile: onComplete(platform, 2, profile). */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                if (platform == SHARE_MEDIA.WEIXIN) {
                    data.put("openid", userId(platform));
                    data.put("nickname", "微信用户");
                    data.put("headimgurl", "");
                } else if (platform == SHARE_MEDIA.SINA) {
                    data.put("uid", userId(platform));
                    data.put("screen_name", "微博用户");
                    data.put("profile_image_url", "");
                } else {
                    data.put("openid", userId(platform));
                    data.put("screen_name", platform.name() + "用户");
                    data.put("profile_image_url", "");
                }
                if (listener != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                }
            }
        });
    }

    /** No platform app returns here; nothing to do. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String key(SHARE_MEDIA platform) {
        return platform.name().toLowerCase(Locale.US);
    }

    private static String userId(SHARE_MEDIA platform) {
        return key(platform) + (platform == SHARE_MEDIA.SINA ? "-uid-1" : "-openid-1");
    }
}
