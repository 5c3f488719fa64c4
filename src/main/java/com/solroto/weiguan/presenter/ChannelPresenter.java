/*
 * Keeps the channel menu in a local cache through ChannelZip, where flag 1 marks the user's own
 * channels and flag 0 the others. Each constructor binds at most one kind of view, so the getters
 * notify only that view and otherwise just return the list. initDefaultChannel empties the cache
 * and writes a new list split by flag. getAllChannel reads it back as user channels followed by
 * the rest.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;
import android.database.SQLException;

import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.fragment.view.EditMenuFragmentView;
import com.solroto.weiguan.fragment.view.HomeTabFragmentView;
import com.solroto.weiguan.fragment.view.MenuFragmentView;
import com.solroto.weiguan.fragment.view.MyChannelFragmentView;
import com.solroto.weiguan.zip.ChannelZip;
import com.solroto.weiguan.zip.impl.ChannelZipImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.haitao.common.utils.AppLog;

public class ChannelPresenter {

    private HomeTabFragmentView homeTabFragmentView;
    private MyChannelFragmentView myChannelFragmentView;
    private EditMenuFragmentView editMenuFragmentView;
    private MenuFragmentView menuFragmentView;
    private ChannelZip channelZip;

    /**
     * android.database.SQLException is unchecked, so this throws clause does not force callers to
     * catch it.
     */
    public ChannelPresenter(Context context, HomeTabFragmentView homeTabFragmentView) throws SQLException {
        this.homeTabFragmentView = homeTabFragmentView;
        if (channelZip == null) {
            channelZip = new ChannelZipImpl(context);
        }
    }

    public ChannelPresenter(Context context, MyChannelFragmentView myChannelFragmentView) throws SQLException {
        this.myChannelFragmentView = myChannelFragmentView;
        if (channelZip == null) {
            channelZip = new ChannelZipImpl(context);
        }
    }

    public ChannelPresenter(Context context, EditMenuFragmentView editMenuFragmentView) throws SQLException {
        this.editMenuFragmentView = editMenuFragmentView;
        if (channelZip == null) {
            channelZip = new ChannelZipImpl(context);
        }
    }

    public ChannelPresenter(Context context, MenuFragmentView menuFragmentView) throws SQLException {
        this.menuFragmentView = menuFragmentView;
        if (channelZip == null) {
            channelZip = new ChannelZipImpl(context);
        }
    }

    /**
     * Binds no view, for callers that only read or write the cache.
     */
    public ChannelPresenter(Context context) {
        if (channelZip == null) {
            channelZip = new ChannelZipImpl(context);
        }
    }

    /**
     * 清空频道表
     */
    public void deleteAllChannel() {
        channelZip.clearFeedTable();
    }

    /**
     * 获取频道列表(我的频道)
     *
     * @return
     */
    public List<ChannelItem> getUserChannel() {
        // Only rows whose flag is "1" are read, in the order listCache returns them.
        List<Map<String, String>> cacheList = channelZip.listCache("flag= ?", new String[]{"1"});
        List<ChannelItem> list = new ArrayList<ChannelItem>();
        if (cacheList != null && !cacheList.isEmpty()) {
            int count = cacheList.size();
            for (int i = 0; i < count; i++) {
                ChannelItem navigate = new ChannelItem();
                // String.valueOf turns a missing id or channelId into the text "null", while flag
                // must hold an integer string for Integer.valueOf.
                navigate.setId(String.valueOf(cacheList.get(i).get("id")));
                navigate.setName(cacheList.get(i).get("name"));
                navigate.setChannelId(String.valueOf(cacheList.get(i).get("channelId")));
                navigate.setFlag(Integer.valueOf(cacheList.get(i).get("flag")));
                list.add(navigate);
            }
        }

        // Whichever of these three views is bound receives the list; a presenter built for a menu
        // view skips all three.
        if (homeTabFragmentView != null) {
            homeTabFragmentView.getMenus(list);
        }
        if (editMenuFragmentView != null) {
            editMenuFragmentView.getUserMenus(list);
        }
        if (myChannelFragmentView != null) {
            myChannelFragmentView.getUserMenus(list);
        }
        return list;
    }

    /**
     * 获取所有频道列表
     */
    public List<ChannelItem> getAllChannel() {
        // Each getter also notifies its own bound views before the merge. The user list is a fresh
        // ArrayList, so addAll extends it in place: 3 user and 5 other channels give 8 items, user
        // ones first.
        List<ChannelItem> userChannelItems = getUserChannel();
        List<ChannelItem> otherChannelItems = getOtherChannel();
        userChannelItems.addAll(otherChannelItems);

        if (menuFragmentView != null) {
            menuFragmentView.getMenusList(userChannelItems);
        }
        return userChannelItems;
    }

    /**
     * 获取频道列表(其他频道)
     *
     * @return
     */
    public List<ChannelItem> getOtherChannel() {
        // Uses the same row mapping as getUserChannel, for flag "0" rows; only an edit-menu view
        // is notified.
        List<Map<String, String>> cacheList = channelZip.listCache("flag= ?", new String[]{
                "0"});
        List<ChannelItem> list = new ArrayList<ChannelItem>();
        if (cacheList != null && !cacheList.isEmpty()) {
            int count = cacheList.size();
            for (int i = 0; i < count; i++) {
                ChannelItem navigate = new ChannelItem();
                navigate.setId(String.valueOf(cacheList.get(i).get("id")));
                navigate.setName(cacheList.get(i).get("name"));
                navigate.setChannelId(String.valueOf(cacheList.get(i).get("channelId")));
                navigate.setFlag(Integer.valueOf(cacheList.get(i).get("flag")));
                list.add(navigate);
            }
        }
        if (editMenuFragmentView != null) {
            editMenuFragmentView.getOtherMenus(list);
        }
        return list;
    }

    /**
     * 保存用户频道到数据库
     *
     * @param userList
     */
    public void saveUserChannel(List<ChannelItem> userList) {
        // Each item's channelId is overwritten with its list position, so the stored channelId
        // records order: the third item is saved as "2". The caller's items are changed as well.
        for (int i = 0; i < userList.size(); i++) {
            ChannelItem channelItem = userList.get(i);
            channelItem.setChannelId(i + "");
            channelItem.setFlag(1);
            channelZip.addCache(channelItem);
        }
    }

    /**
     * 保存其他频道到数据库
     *
     * @param otherList
     */
    public void saveOtherChannel(List<ChannelItem> otherList) {
        for (int i = 0; i < otherList.size(); i++) {
            ChannelItem channelItem = otherList.get(i);
            channelItem.setChannelId(i + "");
            // Positions restart at 0 here, so an other channel can share a channelId with a user
            // channel; the flag tells them apart.
            channelItem.setFlag(0);
            channelZip.addCache(channelItem);
        }
    }

    /**
     * 初始化频道
     *
     * @param channelItems
     */
    public void initDefaultChannel(List<ChannelItem> channelItems) {
        // Emptying comes first, so rows from an earlier list are removed before the new ones are
        // written.
        deleteAllChannel();
        List<ChannelItem> defaultUserChannels = new ArrayList<ChannelItem>();
        List<ChannelItem> defaultOtherChannels = new ArrayList<ChannelItem>();
        for (int i = 0; i < channelItems.size(); i++) {
            ChannelItem channelItem = channelItems.get(i);
            // Null items and items with no flag are skipped; any flag other than 1, such as 0 or
            // 2, counts as an other channel.
            if (channelItem == null || channelItems.get(i).getFlag() == null) {
                continue;
            }
            if (channelItems.get(i).getFlag() == 1) {
                defaultUserChannels.add(channelItem);
                AppLog.e("--w我的频道------" + channelItem.getName());
            } else {
                AppLog.e("--其他的的频道-----" + channelItem.getName());
                defaultOtherChannels.add(channelItem);
            }
        }
        AppLog.e("---保存频道----");
        // User channels are saved before other channels, and each group is numbered from 0.
        saveUserChannel(defaultUserChannels);
        saveOtherChannel(defaultOtherChannels);
    }

}
