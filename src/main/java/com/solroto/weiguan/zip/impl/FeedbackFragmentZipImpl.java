/*
 * Sends the feedback text with the user token to the feedback URL through HttpUtil.post, naming no
 * target class. Nothing is checked or kept here.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.FeedbackFragmentZip;

public class FeedbackFragmentZipImpl implements FeedbackFragmentZip{
    @Override
    public void addFeedBack(String userToken, String content, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        params.put("content",content);
        HttpUtil.post(URLS.URL_ADDFEEDBACK,params,netCallBack,null);
    }
}
