package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface CommentsFragmentZip {

    //获取评论列表
    void getNewsDetail(String userToken, String newsId, String pageNum, String pageSize,NetCallBack callBack);

    /**
     * 评论点赞
     * */
    void addGoodsforComments(String userToken, String messageId,NetCallBack callBack);

    /**
     * Posts a comment on newsId; unlike getNewsDetail, no pageNum or pageSize is sent.
     */
    void addNewsMessage(String userToken, String message, String newsId, String parentId,NetCallBack callBack);

}
