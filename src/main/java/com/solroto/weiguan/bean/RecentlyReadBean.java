package com.solroto.weiguan.bean;

/**
 * 最近阅读（getMyReaded.do）
 */
public class RecentlyReadBean {

    private NewsBean news;

    public RecentlyReadBean() {
    }

    public NewsBean getNews() {
        return news;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }
}
