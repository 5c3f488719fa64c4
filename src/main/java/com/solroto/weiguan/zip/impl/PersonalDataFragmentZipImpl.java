/*
 * Sends a profile edit for the user identified by userToken. The head image URL, name and
 * signature go together in one post to URL_EDITMINE, with no reply bean, so the outcome reaches
 * the caller only through netCallBack.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.PersonalDataFragmentZip;

public class PersonalDataFragmentZipImpl implements PersonalDataFragmentZip {
    @Override
    public void editMine(String userToken, String headImgUrl, String name, String signature, NetCallBack netCallBack) {

        RequestParams params = new RequestParams();
        params.put("userToken", userToken);
        params.put("headImgUrl", headImgUrl);
        params.put("name", name);
        params.put("signature", signature);

        HttpUtil.post(URLS.URL_EDITMINE, params, netCallBack, null);

    }
}
