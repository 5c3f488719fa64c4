/*
 * Joins a local channel cache (add, delete, list, clear) with server calls that list all channels,
 * fetch the user's channels, and add or remove one channel by id. Server results arrive through
 * NetCallBack, while cache calls return directly.
 */
package com.solroto.weiguan.zip;

import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.http.NetCallBack;

import java.util.List;
import java.util.Map;

public interface EditMenuFragmentZip {

    boolean addCache(ChannelItem channelItem);

    void clearFeedTable();

    void delCache(ChannelItem channelItem);

    List<Map<String, String>> listCache(String selection, String[] selectionArgs);

    void listChannel(String userToken, NetCallBack callBack);

    void getMyChannel(String userToken, NetCallBack callBack);

    void addChannel(String userToken, String channelId, NetCallBack callBack);

    void delChannel(String userToken,String channelId,NetCallBack callBack);

}
