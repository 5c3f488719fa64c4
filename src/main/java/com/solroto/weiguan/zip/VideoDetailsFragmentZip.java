/*
 * Network calls for the video detail screen: the detail and related recommendations for a newsId,
 * plus collecting, commenting, comment likes, a complaint and the item's URL. All return void and
 * report through NetCallBack. getNews and addTousu put newsId before userToken, and the rest lead
 * with userToken; each signature matches the same-named method in NewsDetailsFragmentZip.
 */
package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

/**
 * Parameters are positional strings; keep the declared order when implementing
 * or calling.
 */
public interface VideoDetailsFragmentZip {

    /**
     * 获取视频详情
     * */
    void getNewsDetail(String userToken,String newsId,String pageNum,String pageSize,NetCallBack callBack);

    /**
     * 获取相关推荐
     * */
    void getNews(String newsId,String userToken,String pageNum,String pageSize,NetCallBack callBack);

    /**
     * 添加收藏
     * */
    void addCollect(String userToken,String newsId,NetCallBack callBack);

    /**
     * 添加评论
     * */
    void addNewsMessage(String userToken,String message,String newsId,String parentId,NetCallBack callBack);

    /**
     * 添加评论点赞
     * */
    void addGoodsforComments(String userToken,String messageId,NetCallBack callBack);

    /**
     * 投诉
     * */
    void addTousu(String newsId,String newsTitle,String userToken,String content,NetCallBack callBack);

    void getNewsUrl(String userToken,String newsId,NetCallBack callBack);
}
