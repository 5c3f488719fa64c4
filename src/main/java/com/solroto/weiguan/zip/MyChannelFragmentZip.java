/*
 * Fetches downloads for channelIds under a user token, and lists cached channel rows matching a
 * selection.
 */
package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

import java.util.List;
import java.util.Map;

public interface MyChannelFragmentZip {

    void getDownload(String userToken, String channelIds, NetCallBack callBack);

    List<Map<String, String>> listCache(String selection, String[] selectionArgs);

}
