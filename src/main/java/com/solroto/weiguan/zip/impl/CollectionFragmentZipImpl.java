/*
 * Wraps two collection requests around HttpUtil. getCollectList posts a token and page values to
 * postList with CollectionBean.class, and delCollect posts a token and newsId to post with no
 * target class. Neither method keeps state or returns data itself.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.CollectionBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.CollectionFragmentZip;

public class CollectionFragmentZipImpl implements CollectionFragmentZip{
    @Override
    public void getCollectList(String userToken, String pageNum, String pageSize, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        HttpUtil.postList(URLS.URL_GETCOLLECT,params,netCallBack,CollectionBean.class);
    }

    @Override
    public void delCollect(String userToken, String newsId, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        params.put("newsId",newsId);
        // Only the token and newsId are sent, with no page values.
        HttpUtil.post(URLS.URL_DELCOLLECT,params,netCallBack,null);
    }


}
