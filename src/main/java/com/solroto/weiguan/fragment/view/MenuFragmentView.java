/*
 * One callback delivering a list of ChannelItem menus, with no failure counterpart.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.ChannelItem;

import java.util.List;

public interface MenuFragmentView {
    void getMenusList(List<ChannelItem> list);
}
