/*
 * One callback handing the implementer a list of ChannelItem menus, with no failure counterpart.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.ChannelItem;

import java.util.List;

public interface HomeTabFragmentView {
    void getMenus(List<ChannelItem> list);
}
