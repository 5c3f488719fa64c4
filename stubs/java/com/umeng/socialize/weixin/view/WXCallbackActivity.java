// Stand-in for com.umeng.socialize.weixin.view.WXCallbackActivity of the Umeng social SDK (not
// served by any registry; the WeChat share and sign-in are not rebuilt): the activity WeChat
// returns to. No WeChat app ever calls back here, so when started it only closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    public WXCallbackActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
