package com.solroto.weiguan.zip;

import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.http.NetCallBack;

import java.util.List;
import java.util.Map;

/**
 * Mixes cache calls, which return directly, with channel requests that report only through
 * callBack.
 */
public interface EditMenuFragmentZip {

    boolean addCache(ChannelItem channelItem);

    void clearFeedTable();

    void delCache(ChannelItem channelItem);

    List<Map<String, String>> listCache(String name, String[] status);

    void listChannel(String type, NetCallBack callBack);

    void getMyChannel(String type, NetCallBack callBack);

    void addChannel(String pushId, String channel_id, NetCallBack callBack);

    void delChannel(String pushId,String channelId,NetCallBack callBack);

}
