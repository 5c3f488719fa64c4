package com.solroto.weiguan.bean;

import java.util.List;

/**
 * 新闻详情：新闻、正文与第一页评论（getNewsPressAndCommentsById）
 */
public class NewsPushDetailsBean {

    private NewsBean news;
    /**
     * HTML 正文 / 视频地址 / 图片说明（视页面而定）
     */
    private String content;
    private List<CommentBean> newsMessage;

    public NewsPushDetailsBean() {
    }

    public NewsBean getNews() {
        return news;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<CommentBean> getNewsMessage() {
        return newsMessage;
    }

    public void setNewsMessage(List<CommentBean> newsMessage) {
        this.newsMessage = newsMessage;
    }
}
