package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface CommentsFragmentZip {

    //获取评论列表
    void getNewsDetail(String userId, String pageNo, String state, String newsId,NetCallBack callBack);

    /**
     * 评论点赞
     * */
    void addGoodsforComments(String userId, String type,NetCallBack callBack);

    /**
     * Posts a comment on newsId; unlike getNewsDetail, no pageNo or state is sent.
     */
    void addNewsMessage(String userId, String newsId, String type, String content,NetCallBack callBack);

}
