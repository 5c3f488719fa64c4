/*
 * Delivers user menus as ChannelItems, and a getDownload result as a string list or a failure
 * message.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.ChannelItem;

import java.util.List;

public interface MyChannelFragmentView {
    void getUserMenus(List<ChannelItem> items);
    void getDownloadSuccess(List<String> list);
    void getDownloadFail(String msg);
}
