package com.solroto.weiguan.zip.impl;

import android.content.ContentValues;
import android.content.Context;

import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.db.DBUtil;
import com.solroto.weiguan.zip.ChannelZip;

import java.util.List;
import java.util.Map;

/**
 * 本地 channel 表。插入、清空与查询与频道编辑页共用 EditMenuFragmentZipImpl 的实现。
 */
public class ChannelZipImpl implements ChannelZip {

    private Context context;

    private EditMenuFragmentZipImpl channelCache = new EditMenuFragmentZipImpl();

    public ChannelZipImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean addCache(ChannelItem channelItem) {
        return channelCache.addCache(channelItem);
    }

    @Override
    public void clearFeedTable() {
        channelCache.clearFeedTable();
    }

    @Override
    public boolean deleteCache(String where, String[] whereValue) {
        return DBUtil.getInstance().deleteData("channel", where, whereValue) > 0;
    }

    @Override
    public boolean updateCache(ContentValues cv, String where, String[] whereValue) {
        return DBUtil.getInstance().updateData("channel", cv, where, whereValue) > 0;
    }

    @Override
    public List<Map<String, String>> listCache(String selection, String[] selectionArgs) {
        return channelCache.listCache(selection, selectionArgs);
    }

    /**
     * 第一条符合条件的记录，没有时返回空 Map
     */
    @Override
    public Map<String, String> viewCache(String selection, String[] selectionArgs) {
        List<Map<String, String>> list = channelCache.listCache(selection, selectionArgs);
        if (list.isEmpty()) {
            return new java.util.HashMap<String, String>();
        }
        return list.get(0);
    }
}
