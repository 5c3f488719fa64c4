/*
 * Takes all its behaviour from the Umeng social library's WXCallbackActivity and adds nothing.
 */
package com.solroto.weiguan.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
