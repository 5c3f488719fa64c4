package com.solroto.weiguan.bean;

/**
 * 微文列表项（listMicroText.do）
 */
public class ArticleBean {

    private String id;
    private String microTitle;
    private String imgurl;

    public ArticleBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMicroTitle() {
        return microTitle;
    }

    public void setMicroTitle(String microTitle) {
        this.microTitle = microTitle;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
