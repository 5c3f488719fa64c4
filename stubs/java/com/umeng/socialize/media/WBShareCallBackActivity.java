// Stand-in for com.umeng.socialize.media.WBShareCallBackActivity of the Umeng social SDK (not
// served by any registry; the Sina Weibo share is not rebuilt): the activity Weibo returns to. No
// Weibo app ever calls back here, so when started it only closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    public WBShareCallBackActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
