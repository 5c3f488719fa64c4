// Stand-in for com.umeng.socialize.UMAuthListener of the Umeng social SDK (not served by any
// registry; the sign-in service is not rebuilt): the result of an authorisation (action 0) or of
// a profile request (action 2).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
