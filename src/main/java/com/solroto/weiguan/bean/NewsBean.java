package com.solroto.weiguan.bean;

/**
 * 一条新闻（新闻、图集、视频或广告）。
 */
public class NewsBean {

    private String id;
    private String title;
    /**
     * 图片地址，逗号分隔（视频为封面地址）
     */
    private String urls;
    private int commentNum;
    /**
     * 广告落地页地址
     */
    private String adUrls;
    /**
     * 标签：0 热，1 置顶，4 广告，6 新，9 推荐
     */
    private int type;
    /**
     * 来源
     */
    private String cradle;
    private int videoNum;
    private String timecr;
    /**
     * 新闻种类：0 新闻，1 图集，2 视频（与推送的 newsFlag 相同），WeiGuanUtil.checkNewsType 据此选列表样式
     */
    private int newsFlag;

    public NewsBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getAdUrls() {
        return adUrls;
    }

    public void setAdUrls(String adUrls) {
        this.adUrls = adUrls;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCradle() {
        return cradle;
    }

    public void setCradle(String cradle) {
        this.cradle = cradle;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public String getTimecr() {
        return timecr;
    }

    public void setTimecr(String timecr) {
        this.timecr = timecr;
    }

    public int getNewsFlag() {
        return newsFlag;
    }

    public void setNewsFlag(int newsFlag) {
        this.newsFlag = newsFlag;
    }
}
