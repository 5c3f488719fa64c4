/*
 * Builds form parameters for two article-detail requests and hands them to HttpUtil.post with the
 * caller's netCallBack. getMicroTextDetail names ArticleDetailsBean.class as the reply type, and
 * getMicroTextUrl passes null instead.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.ArticleDetailsBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.ArticleDetailsFragmentZip;

public class ArticleDetailsFragmentZipImpl implements ArticleDetailsFragmentZip{
    @Override
    public void getMicroTextDetail(String microTextId, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("microTextId",microTextId);
        HttpUtil.post(URLS.URL_GETMICROTEXTDETAIL,params,netCallBack, ArticleDetailsBean.class);
    }

    @Override
    public void getMicroTextUrl(String userToken, String microTextId, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        params.put("microTextId",microTextId);
        // Sends both the user token and the article id, while the detail request above sends only
        // the id.
        HttpUtil.post(URLS.URL_GETMICROTEXTURL,params,netCallBack,null);
    }
}
