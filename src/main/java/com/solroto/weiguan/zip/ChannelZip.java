/*
 * Local cache of channel items: add, delete, update, and list or view rows as string maps, each
 * filtered by a where string and its argument array; clearFeedTable empties the table.
 */
package com.solroto.weiguan.zip;

import android.content.ContentValues;

import com.solroto.weiguan.bean.ChannelItem;

import java.util.List;
import java.util.Map;

public interface ChannelZip {

    boolean addCache(ChannelItem channelItem);

    void clearFeedTable();

    boolean deleteCache(String where, String[] whereValue);

    boolean updateCache(ContentValues cv, String where, String[] whereValue);

    List<Map<String, String>> listCache(String selection, String[] selectionArgs);

    Map<String, String> viewCache(String selection, String[] selectionArgs);

}
