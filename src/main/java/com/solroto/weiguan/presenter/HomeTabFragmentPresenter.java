/*
 * Turns the menu maps returned by the zip layer into a list of ChannelItem, with one fixed item
 * placed first, then passes that list to the view and also returns it to the caller.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.fragment.view.HomeTabFragmentView;
import com.solroto.weiguan.zip.HomeTabFragmentZip;
import com.solroto.weiguan.zip.impl.HomeTabFragmentZipImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.solroto.applibrary.utils.LogC;

public class HomeTabFragmentPresenter {

    private Context context;
    private HomeTabFragmentView homeTabFragmentView;
    private HomeTabFragmentZip homeTabFragmentZip;

    public HomeTabFragmentPresenter(Context context, HomeTabFragmentView homeTabFragmentView){
        this.context=context;
        this.homeTabFragmentView=homeTabFragmentView;
        // The field has no initializer, so it is always null here and each presenter builds its
        // own HomeTabFragmentZipImpl.
        if(homeTabFragmentZip==null){
            homeTabFragmentZip=new HomeTabFragmentZipImpl();
        }
    }

    /**
     * 获得所有频道
     */
    public List<ChannelItem> getUserChannel() {

        List<Map<String, String>> cacheList = homeTabFragmentZip.getMenus();
        List<ChannelItem> netList = new ArrayList<>();
        // A null or empty menu list skips the fixed first item as well, so the view gets an empty
        // list rather than a one-item list.
        if (null != cacheList && !cacheList.isEmpty()) {
            ChannelItem hot = new ChannelItem();
            hot.setId("");
            hot.setName("热门");
            hot.setChannelId("");
            hot.setFlag(1);
            netList.add(hot);
            int count = cacheList.size();
            for (int i = 0; i < count; i++) {
                ChannelItem item = new ChannelItem();
                // String.valueOf turns a missing "id" into the text "null", not an empty string;
                // three menu maps give a list of size 4.
                item.setId(String.valueOf(cacheList.get(i).get("id"))); // ID
                item.setName(cacheList.get(i).get("name")); // 频道名字
                item.setChannelId(String.valueOf(cacheList.get(i).get("channelId")));
                // Integer.valueOf throws NumberFormatException when "flag" is missing or not
                // numeric, ending the call before the view is told.
                item.setFlag(Integer.valueOf(cacheList.get(i).get("flag")));
                netList.add(item);
            }
        }

        if(homeTabFragmentView!=null){
            homeTabFragmentView.getMenus(netList);
        }
        LogC.i("hometab:"+netList.size());
        return netList;
    }
}
