/*
 * Plain holder for one saved search row, an id and the searched text, both Strings that stay null
 * until set.
 */
package com.solroto.weiguan.bean;

/**
 * 本地搜索记录（search_history 表）
 */
public class SearchHistoryItem {

    private String id;
    private String name;

    public SearchHistoryItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
