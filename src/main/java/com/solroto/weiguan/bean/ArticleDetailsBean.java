package com.solroto.weiguan.bean;

/**
 * 微文详情（getMicroTextDetail.do）
 */
public class ArticleDetailsBean {

    private String title;
    /**
     * HTML 正文
     */
    private String content;

    public ArticleDetailsBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
