/*
 * Backs a news comment screen with three HttpUtil.post requests. getNewsDetail fetches a news item
 * for the given page values as NewsDetailsBean, addNewsMessage posts a message under a newsId and
 * parentId, and addGoodsforComments sends only a messageId with the token. Each call builds its
 * own RequestParams, so nothing is shared between calls.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.NewsDetailsBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.CommentsFragmentZip;

public class CommentsFragmentZipImpl implements CommentsFragmentZip {
    @Override
    public void getNewsDetail(String userToken, String newsId, String pageNum, String pageSize, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("userToken", userToken);
        params.put("newsId",newsId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // The fixed deviceType "1" matches the value sent by CommentDetailsZipImpl and
        // ImageDetailsFragmentZipImpl.getNews.
        params.put("deviceType", "1");
        HttpUtil.post(URLS.URL_GETNEWS,params,netCallBack,NewsDetailsBean.class);
    }

    @Override
    public void addNewsMessage(String userToken, String message, String newsId, String parentId, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("message",message);
        params.put("userToken", userToken);
        params.put("newsId", newsId);
        params.put("parentId", parentId);
        params.put("deviceType", "1");
        // Same URL and fields as CommentDetailsZipImpl.addCommentMessage, but sent through post
        // rather than postList.
        HttpUtil.post(URLS.URL_ADDNEWSMESSAGE,params,netCallBack,null);
    }

    @Override
    public void addGoodsforComments(String userToken, String messageId, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        params.put("messageId",messageId);
        HttpUtil.post(URLS.URL_ADDGOODSFORNEWSCOMMENT,params,netCallBack,null);
    }
}
