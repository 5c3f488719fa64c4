package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

/**
 * pageNum is a string, so callers format the page number before calling.
 */
public interface CommentDetailsZip {
    /**
     * 获取两级评论
     */
    void getTwoMessage(String userToken, String messageId, String pageNum, String pageSize,NetCallBack callBack);

    /**
     * 回复评论
     *
     */
    void addCommentMessage(String userToken, String message, String newsId, String parentId, NetCallBack callBack);
}
