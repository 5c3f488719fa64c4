/*
 * Fetches a page of replies under one comment and posts a new comment. Both methods fill fresh
 * RequestParams and call HttpUtil.postList, and both add a fixed deviceType of "1".
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.CommentBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.CommentDetailsZip;

public class CommentDetailsZipImpl implements CommentDetailsZip{
    @Override
    public void getTwoMessage(String userToken, String messageId, String pageNum, String pageSize, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("userToken", userToken);
        params.put("messageId", messageId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // deviceType is not a parameter here: the literal "1" is always sent, whereas the login
        // classes take deviceType from the caller.
        params.put("deviceType", "1");
        HttpUtil.postList(URLS.URL_GETTWOMESSAGE,params,netCallBack,CommentBean.class);
    }

    @Override
    public void addCommentMessage(String userToken, String message, String newsId, String parentId, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("userToken",userToken);
        params.put("message",message);
        params.put("newsId",newsId);
        // Sends the same five fields to the same URL as CommentsFragmentZipImpl.addNewsMessage,
        // but through postList and with no target class.
        params.put("parentId",parentId);
        params.put("deviceType", "1");
        HttpUtil.postList(URLS.URL_ADDNEWSMESSAGE,params,netCallBack,null);
    }
}
