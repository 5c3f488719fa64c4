package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

/**
 * Parameters named type, type2 and type3 are positional; keep the declared order when implementing
 * or calling.
 */
public interface VideoDetailsFragmentZip {

    /**
     * 获取视频详情
     * */
    void getNewsDetail(String type,String state,String type2,String sex,NetCallBack callBack);

    /**
     * 获取相关推荐
     * */
    void getNews(String userId,String type,String time,String type2,NetCallBack callBack);

    /**
     * 添加收藏
     * */
    void addCollect(String type,String state,NetCallBack callBack);

    /**
     * 添加评论
     * */
    void addNewsMessage(String id,String type,String content,String flag,NetCallBack callBack);

    /**
     * 添加评论点赞
     * */
    void addGoodsforComments(String id,String id2,NetCallBack callBack);

    /**
     * 投诉
     * */
    void addTousu(String type,String type2,String type3,String context,NetCallBack callBack);

    void getNewsUrl(String type,String type2,NetCallBack callBack);
}
