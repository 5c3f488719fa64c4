/*
 * Fetches all channels through NetCallBack and manages a local channel cache directly: upData,
 * addCache, delCache, listCache by where values, and the boolean isHaveing.
 */
package com.solroto.weiguan.zip;

import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.http.NetCallBack;

import java.util.List;
import java.util.Map;

public interface WelcomeActivityZip {

    void getListAllChannel(NetCallBack callBack);

    void upData(ChannelItem channelItem);

    boolean addCache(ChannelItem channelItem);

    void delCache(ChannelItem channelItem);

    List<Map<String, String>> listCache(String where, String[] values);

    boolean isHaveing(ChannelItem channelItem);
}
