package com.solroto.weiguan.bean;

import java.util.List;

/**
 * 新闻及其评论（getNewsPressAndCommentsById，评论页用）
 */
public class NewsDetailsBean {

    private List<CommentBean> newsMessage;

    public NewsDetailsBean() {
    }

    public List<CommentBean> getNewsMessage() {
        return newsMessage;
    }

    public void setNewsMessage(List<CommentBean> newsMessage) {
        this.newsMessage = newsMessage;
    }
}
