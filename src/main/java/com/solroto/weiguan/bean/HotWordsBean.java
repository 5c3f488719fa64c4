package com.solroto.weiguan.bean;

/**
 * 搜索热词（getNewsDicSearchWordsList）
 */
public class HotWordsBean {

    private String name;

    public HotWordsBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
