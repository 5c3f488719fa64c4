/*
 * Adds no members of its own; all behaviour comes from WBShareCallBackActivity.
 */
package com.solroto.weiguan.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
