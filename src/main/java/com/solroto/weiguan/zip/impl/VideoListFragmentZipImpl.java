/*
 * Serves a video list screen. getVideoNews pages through the same list endpoint that the channel
 * news list uses, while getNewsUrl and addTousu repeat the article URL and report requests of the
 * detail screens.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.VideoListFragmentZip;

public class VideoListFragmentZipImpl implements VideoListFragmentZip{
    @Override
    public void getVideoNews(String pageNum, String pageSize, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        // isVideo is fixed at "1", and no channelId, user id or first-visit flag is sent. That is
        // what sets this request apart from getNewsByType on the same URL.
        params.put("isVideo","1");

        HttpUtil.postList(URLS.URL_GETNEWS_LIST_NEW,params,netCallBack,NewsBean.class);
    }
    @Override
    public void getNewsUrl(String userToken,String newsId,NetCallBack netCallBack){
        RequestParams params = new RequestParams();
        params.put("userToken",userToken);
        params.put("newsId",newsId);

        HttpUtil.post(URLS.URL_GETNEWSURL, params, netCallBack, null);
    }

    @Override
    public void addTousu(String newsId, String newsTitle, String userToken,
                         String Content, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("AA_TOUSU_USER", userToken);
        params.put("AA_PRESS_ID", newsId);
        params.put("AA_PEESS_TITLE", newsTitle);
        params.put("AA_TOUSU_CONTENT", Content);

        HttpUtil.post(URLS.URL_ADDTOUSU, params, netCallBack, null);
    }
}
