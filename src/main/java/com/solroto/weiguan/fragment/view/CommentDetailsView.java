/*
 * Callback pairs for adding a comment message, answered with a string, and for getTwoMessage,
 * answered with a CommentBean list.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.CommentBean;

import java.util.List;

public interface CommentDetailsView {
    void addCommentMessageSuccess(String bean);
    void addCommentMessageFail(String msg);
    void getTwoMessageSuccess(List<CommentBean> beanList);
    void getTwoMessageFail(String msg);
}
