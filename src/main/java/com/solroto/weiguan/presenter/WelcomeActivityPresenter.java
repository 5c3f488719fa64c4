/*
 * Loads the full channel list from the server for the welcome screen and keeps a local channel
 * cache in step with it. A WelcomeActivityZip does both the network request and the cache reads
 * and writes. getListAllChannel only forwards the server list to WelcomeActivityView.
 * updataChannel fetches the same list, then adds, updates and deletes cached rows so the cache
 * matches the server. getAllChannel rebuilds ChannelItem objects from the cached rows, and
 * updataChannel calls it after its insert pass.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.solroto.weiguan.activity.view.WelcomeActivityView;
import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.zip.WelcomeActivityZip;
import com.solroto.weiguan.zip.impl.WelcomeActivityZipImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.solroto.applibrary.utils.LogC;

public class WelcomeActivityPresenter {
    private Context context;
    private WelcomeActivityView welcomeActivityView;
    /**
     * Shared by all methods, for both the channel request and the channel cache.
     */
    private WelcomeActivityZip welcomeActivityZip;


    public WelcomeActivityPresenter(Context context, WelcomeActivityView welcomeActivityView) {
        this.context = context;
        this.welcomeActivityView = welcomeActivityView;
        if (welcomeActivityZip == null)
            welcomeActivityZip = new WelcomeActivityZipImpl();
    }

    /**
     * 获取所有的频道
     */
    public void getListAllChannel() {
        welcomeActivityZip.getListAllChannel(new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                LogC.i("aaaaaoriginalJson++++++++++++" + originalJson);
                List<ChannelItem> channelItems = (List<ChannelItem>) model.getModelList();
                if (welcomeActivityView != null) {
                    welcomeActivityView.getListAllChannelSuccess(channelItems);
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (welcomeActivityView != null) {
                    // The server's failure message is replaced by a fixed text.
                    welcomeActivityView.getListAllChannelFail("初始化数据失败");
                }
            }
        });
    }


    /**
     * 更新频道
     */
    public void updataChannel() {
        welcomeActivityZip.getListAllChannel(new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                // Any exception during the sync is printed and the view is told the update
                // failed; the rows synced before it stay as they are.
                try {
                    List<ChannelItem> channelItemsNet = (List<ChannelItem>) model.getModelList();
                    int countNet = channelItemsNet.size();
                    for (int i = 0; i < countNet; i++) {
                        //判断本地是存在数据库中
                        ChannelItem channelItem = channelItemsNet.get(i);
                        // The first pass adds every server channel that is not yet cached, with
                        // flag 0.
                        boolean isNetHaveing = welcomeActivityZip.isHaveing(channelItem);
                        if (!isNetHaveing) {
                            channelItem.setFlag(0);
                            welcomeActivityZip.addCache(channelItem);
                        }
                    }
                    // The cache is re-read after the inserts, so new rows are in this list and get
                    // updated rather than deleted. Example: server [A, B] and cache [A, C] give B
                    // inserted, then A and B updated from their server copies, and C deleted.
                    List<ChannelItem> channelItemsLocal = getAllChannel();
                    int countLocal = channelItemsLocal.size();

                    for (int i = 0; i < countLocal; i++) {
                        ChannelItem channelItem = channelItemsLocal.get(i);
                        // Membership uses List.contains and so depends on ChannelItem.equals,
                        // while the copy written below is the first server item with the same id.
                        boolean isLocalHaveing = isNetHave(channelItem,channelItemsNet);
                        LogC.i("aaaaa","isLocalHaveing++++++++++++++"+isLocalHaveing);
                        if (isLocalHaveing) {
                            for (int j = 0; j < countNet; j++) {
                                ChannelItem channelItemNet = channelItemsNet.get(j);
                                // A null id here throws, and that ends in the catch below.
                                if (channelItemNet.getId().equals(channelItem.getId())) {
                                    welcomeActivityZip.upData(channelItemNet);
                                    break;
                                }
                            }
                        } else {
                            welcomeActivityZip.delCache(channelItem);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (welcomeActivityView != null) {
                        welcomeActivityView.updataChannelFail("更新频道失败");
                    }
                    return;
                }
                if (welcomeActivityView != null) {
                    welcomeActivityView.updataChannelSuccess("");
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (welcomeActivityView != null) {
                    welcomeActivityView.updataChannelFail(mssage);
                }
            }
        });
    }

    /**
     * 判断当前的数据在网络返回的数据中是否存在
     *
     * @param channelItem 数据库中存在的数据
     * @return true 存在 false 不存在
     */
    private boolean isNetHave(ChannelItem channelItem,List<ChannelItem> channelItems) {
        // Returns false for an empty list; matching follows ChannelItem.equals.
        return channelItems.contains(channelItem);
    }


    /**
     * 获取数据库缓存
     */
    public List<ChannelItem> getAllChannel() {
        // Returns an empty list, never null, when the cache has no rows.
        List<Map<String, String>> cacheList = welcomeActivityZip.listCache(null, null);
        List<ChannelItem> list = new ArrayList<ChannelItem>();


        if (cacheList != null && !cacheList.isEmpty()) {
            int count = cacheList.size();
            for (int i = 0; i < count; i++) {
                ChannelItem navigate = new ChannelItem();
                // String.valueOf turns a missing id or channelId into the text "null", while a
                // missing name is stored as null.
                navigate.setId(String.valueOf(cacheList.get(i).get("id")));
                navigate.setName(cacheList.get(i).get("name"));
                navigate.setChannelId(String.valueOf(cacheList.get(i).get("channelId")));
                // Integer.valueOf throws NumberFormatException when the flag is missing or not
                // numeric. When called from updataChannel, its catch reports that as a failed
                // update.
                navigate.setFlag(Integer.valueOf(cacheList.get(i).get("flag")));
                list.add(navigate);
            }
        }
        return list;
    }
}
