/*
 * Channel menu callbacks: ChannelItem lists for my channel, user menus, other menus and the
 * channel list, plus results for adding and deleting a channel.
 */
package com.solroto.weiguan.fragment.view;

import android.widget.ImageView;

import com.solroto.weiguan.bean.ChannelItem;

import java.util.List;

public interface EditMenuFragmentView {
    void getMyChannelSuccess(List<ChannelItem> list);
    void getMyChannelFail(String msg);
    void getUserMenus(List<ChannelItem> list);
    void getOtherMenus(List<ChannelItem> list);
    void listChannelSuccess(List<ChannelItem> list);
    void listChannelFail(String msg);
    /**
     * Success hands back the position, the ImageView, a start location array and the ChannelItem,
     * tying the result to the item and view it concerns.
     */
    void addChannelSuccess(int position, ImageView tv_add, int[] startLocation, ChannelItem bean);
    void addChannelFail(String msg);
    /**
     * Same shape as addChannelSuccess, but with a current location array instead of a start
     * location.
     */
    void delChannelSuccess(int position, ImageView tv_del, int[] currentLocation, ChannelItem bean);
    void delChannelFail(String msg);
}
