package com.solroto.weiguan.zip;

import android.content.ContentValues;

import com.solroto.weiguan.bean.ChannelItem;

import java.util.List;
import java.util.Map;

public interface ChannelZip {

    boolean addCache(ChannelItem channelItem);

    void clearFeedTable();

    boolean deleteCache(String name, String[] status);

    /**
     * cv, where and whereValue take the shape of SQLite update's values, selection and selection
     * arguments.
     */
    boolean updateCache(ContentValues cv, String where, String[] whereValue);

    List<Map<String, String>> listCache(String name, String[] status);

    Map<String, String> viewCache(String name, String[] status);

}
