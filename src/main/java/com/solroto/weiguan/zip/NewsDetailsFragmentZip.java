package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

/**
 * Gathers the detail-page requests; each returns nothing and reports only through its callBack.
 */
public interface NewsDetailsFragmentZip {

    /**
     * Same parameter order as getNewsListRecommend; pageNo is passed as a string.
     */
    void getNewsDetail(String userId, String pageNo, String state, String newsId, NetCallBack callBack);

    void getNewsListRecommend(String userId, String pageNo, String state, String newsId, NetCallBack callBack);


    /**
     * 获取文章
     */
    void getNews(String userId, String clickId, String type, String newsId, NetCallBack callBack);

    void getNewsUrl(String requestJson, String type, NetCallBack callBack);

    /**
     * 获取广告
     */
    void getAdInfoList(String userId, String state, String cityId, String useType, NetCallBack callBack);

    /**
     * 添加收藏
     */
    void addCollect(String userId, String newsId, NetCallBack callBack);

    /***
     * 添加分享数量
     */
    void addShareNum(String userId, String newsId, NetCallBack callBack);

    /***
     * 投诉 添加爆料
     */
    void addTousu(String userId, String clickId, String newsId, String type, NetCallBack callBack);

    /**
     * 点赞和踩
     */
    void addGoodsforNews(String userId, String type, NetCallBack callBack);

    /**
     * 评论点赞
     */
    void addGoodsforComments(String userId, String type, NetCallBack callBack);

    /**
     * 添加评论
     */
    void addNewsMessage(String userId, String newsId, String type, String content, NetCallBack callBack);
}
