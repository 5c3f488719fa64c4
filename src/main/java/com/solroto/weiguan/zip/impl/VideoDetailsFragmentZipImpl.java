/*
 * Issues the same requests as the news detail screen for a video detail screen: article and page
 * reads, comments, comment likes, the article URL, collecting and reporting. Each method builds
 * its own RequestParams and posts through HttpUtil. A bean class is passed only for the two reads
 * of URL_GETNEWS.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.NewsDetailsBean;
import com.solroto.weiguan.bean.NewsPushDetailsBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.VideoDetailsFragmentZip;

public class VideoDetailsFragmentZipImpl implements VideoDetailsFragmentZip{
    /**
     * Sends deviceType fixed at "1" with the caller's values and maps the reply to
     * NewsDetailsBean. getNews posts the same keys to the same URL but maps the reply to
     * NewsPushDetailsBean.
     */
    @Override
    public void getNewsDetail(String userToken, String newsId,String pageNum,String pageSize, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("userToken", userToken);
        params.put("newsId", newsId);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("deviceType", "1");

        HttpUtil.post(URLS.URL_GETNEWS, params, netCallBack, NewsDetailsBean.class);
    }

    /**
     * parentId is passed through untouched, so the caller picks which comment, if any, this one
     * answers.
     */
    @Override
    public void addNewsMessage(String userToken, String message, String newsId, String parentId, NetCallBack netCallBack){
        RequestParams params = new RequestParams();
        params.put("message", message);
        params.put("userToken", userToken);
        params.put("newsId", newsId);
        params.put("parentId", parentId);
        params.put("deviceType", "1");

        HttpUtil.post(URLS.URL_ADDNEWSMESSAGE, params, netCallBack, null);
    }

    /**
     * The comment is identified by messageId, not by newsId.
     */
    @Override
    public void addGoodsforComments(String userToken,String messageId,NetCallBack netCallBack){
        RequestParams params = new RequestParams();
        params.put("userToken",userToken);
        params.put("messageId",messageId);

        HttpUtil.post(URLS.URL_ADDGOODSFORNEWSCOMMENT,params,netCallBack,null);
    }

    @Override
    public void getNewsUrl(String userToken,String newsId,NetCallBack netCallBack){
        RequestParams params = new RequestParams();
        params.put("userToken",userToken);
        params.put("newsId",newsId);
        HttpUtil.post(URLS.URL_GETNEWSURL, params, netCallBack, null);
    }

    /**
     * Sends userToken and newsId to URL_ADDCOLLECT with no reply bean.
     */
    @Override
    public void addCollect(String userToken,String newsId,NetCallBack netCallBack){
        RequestParams params = new RequestParams();
        params.put("userToken",userToken);
        params.put("newsId",newsId);

        HttpUtil.post(URLS.URL_ADDCOLLECT, params, netCallBack, null);
    }

    /**
     * 添加信息举报
     *
     * @param newsId    文章编号
     * @param newsTitle 文章标题
     * @param userToken 执行用户编号
     * @param Content   举报内容
     */
    @Override
    public void addTousu(String newsId, String newsTitle, String userToken,
                         String Content, NetCallBack netCallBack) {
        // These AA_ keys are sent exactly as spelled and match those of the other report requests
        // in this package.
        RequestParams params = new RequestParams();
        params.put("AA_TOUSU_USER", userToken);
        params.put("AA_PRESS_ID", newsId);
        params.put("AA_PEESS_TITLE", newsTitle);
        params.put("AA_TOUSU_CONTENT", Content);

        HttpUtil.post(URLS.URL_ADDTOUSU, params, netCallBack, null);
    }

    /**
     * Takes newsId before userToken, the reverse of getNewsDetail; the keys sent are the same.
     */
    @Override
    public void getNews(String newsId, String userToken, String pageNum, String pageSize, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("userToken", userToken);
        params.put("newsId", newsId);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("deviceType", "1");


        HttpUtil.post(URLS.URL_GETNEWS, params, netCallBack, NewsPushDetailsBean.class);
    }
}
