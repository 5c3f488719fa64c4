/*
 * Network contract for the news detail screen: fetching the detail, recommendations, article, URL
 * and ads for a newsId, plus actions for collecting, share count, complaint, likes and comments.
 * Every call returns void and reports through NetCallBack. Parameter order varies: getNews,
 * getNewsListRecommend, getAdInfoList and addTousu lead with newsId, while the rest lead with
 * userToken, so each caller must match its signature exactly.
 */
package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface NewsDetailsFragmentZip {

    /**
     * pageNum is passed as a string; getNewsListRecommend takes newsId before userToken.
     */
    void getNewsDetail(String userToken, String newsId, String pageNum, String pageSize, NetCallBack callBack);

    void getNewsListRecommend(String newsId, String userToken, String pageNum, String pageSize, NetCallBack callBack);


    /**
     * 获取文章
     */
    void getNews(String newsId, String userToken, String pageNum, String pageSize, NetCallBack callBack);

    /**
     * Unlike the fetches around it, takes no paging values.
     */
    void getNewsUrl(String userToken, String newsId, NetCallBack callBack);

    /**
     * 获取广告
     */
    void getAdInfoList(String newsId, String userToken, String pageNum, String pageSize, NetCallBack callBack);

    /**
     * 添加收藏
     */
    void addCollect(String userToken, String newsId, NetCallBack callBack);

    /***
     * 添加分享数量
     */
    void addShareNum(String userToken, String newsId, NetCallBack callBack);

    /***
     * 投诉 添加爆料
     */
    void addTousu(String newsId, String newsTitle, String userToken, String content, NetCallBack callBack);

    /**
     * 点赞和踩
     */
    void addGoodsforNews(String userToken, String newsId, NetCallBack callBack);

    /**
     * 评论点赞
     */
    void addGoodsforComments(String userToken, String messageId, NetCallBack callBack);

    /**
     * 添加评论
     */
    void addNewsMessage(String userToken, String message, String newsId, String parentId, NetCallBack callBack);
}
