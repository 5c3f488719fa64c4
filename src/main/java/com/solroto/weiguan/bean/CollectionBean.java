package com.solroto.weiguan.bean;

/**
 * 我的收藏（getMyCollect.do）
 */
public class CollectionBean {

    private String id;
    private NewsBean news;

    public CollectionBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public NewsBean getNews() {
        return news;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }
}
