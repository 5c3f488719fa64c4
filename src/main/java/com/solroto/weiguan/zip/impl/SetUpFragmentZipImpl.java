/*
 * Logs the user out by posting only userToken to URL_LOGINOUT through HttpUtil. No bean class is
 * given for the reply, so the outcome reaches the caller only through netCallBack.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.SetUpFragmentZip;

public class SetUpFragmentZipImpl implements SetUpFragmentZip {
    @Override
    public void loginOut(String userToken, NetCallBack netCallBack) {

        RequestParams params = new RequestParams();
        params.put("userToken", userToken);
        HttpUtil.post(URLS.URL_LOGINOUT, params, netCallBack, null);


    }
}
