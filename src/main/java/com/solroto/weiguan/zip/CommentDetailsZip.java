package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

/**
 * pageNo is a string, so callers format the page number before calling.
 */
public interface CommentDetailsZip {
    /**
     * 获取两级评论
     */
    void getTwoMessage(String userId, String commentId, String newsId, String pageNo,NetCallBack callBack);

    /**
     * 评论的点赞
     *
     */
    void addCommentMessage(String userId, String commentId, String newsId, String type, NetCallBack callBack);
}
