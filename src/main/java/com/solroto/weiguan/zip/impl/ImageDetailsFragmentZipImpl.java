/*
 * Gathers the requests for a news detail screen: getNewsUrl, addCollect, addShareNum, getNews and
 * addTousu. Each builds RequestParams from the caller's values and hands them to HttpUtil.post
 * with netCallBack. Only getNews names a reply type, NewsPushDetailsBean.class.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.NewsPushDetailsBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.ImageDetailsFragmentZip;

public class ImageDetailsFragmentZipImpl implements ImageDetailsFragmentZip {
    @Override
    public void getNewsUrl(String userToken, String newsId, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        params.put("newsId",newsId);
        HttpUtil.post(URLS.URL_GETNEWSURL,params,netCallBack,null);
    }

    @Override
    public void addCollect(String userToken, String newsId, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        params.put("newsId",newsId);
        HttpUtil.post(URLS.URL_ADDCOLLECT,params,netCallBack,null);
    }

    @Override
    public void addShareNum(String userToken, String newsId, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        params.put("newsId",newsId);
        HttpUtil.post(URLS.URL_ADDSHARENUM,params,netCallBack,null);
    }

    /**
     * The parameter order is newsId and then userToken, the reverse of the other methods here, so
     * callers must pass them in that order.
     */
    @Override
    public void getNews(String newsId, String userToken, String pageNum, String pageSize, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        params.put("newsId",newsId);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("deviceType", "1");
        HttpUtil.post(URLS.URL_GETNEWS, params, netCallBack, NewsPushDetailsBean.class);
    }

    @Override
    public void addTousu(String newsId, String newsTitle, String userToken, String Content, NetCallBack netCallBack) {
        // Uses a different key scheme from the rest of the file. The token goes out as
        // AA_TOUSU_USER, the news id as AA_PRESS_ID, the title as AA_PEESS_TITLE and Content as
        // AA_TOUSU_CONTENT.
        RequestParams params=new RequestParams();
        params.put("AA_TOUSU_USER",userToken);
        params.put("AA_PRESS_ID",newsId);
        params.put("AA_PEESS_TITLE",newsTitle);
        params.put("AA_TOUSU_CONTENT",Content);
        HttpUtil.post(URLS.URL_ADDTOUSU, params, netCallBack, null);
    }

}
