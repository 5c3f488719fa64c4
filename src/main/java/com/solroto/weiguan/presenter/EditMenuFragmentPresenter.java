/*
 * Manages channel lists for the edit screen in two ways. The network methods fetch all channels,
 * fetch the user's own channels, and add or remove a channel through EditMenuFragmentZip. Each of
 * them needs a non-empty token from WeiGuanUtil.iSOnline and reports to EditMenuFragmentView. The
 * cache methods read, write and clear locally stored channels, where flag 1 marks a user channel,
 * flag 0 marks the others, and channelId holds the item's list position. Neither save method
 * removes older rows, so clearing the table is left to deleteAllChannel.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;
import android.widget.ImageView;

import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.fragment.view.EditMenuFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.EditMenuFragmentZip;
import com.solroto.weiguan.zip.impl.EditMenuFragmentZipImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.haitao.common.utils.StringUtils;

public class EditMenuFragmentPresenter {

    private Context context;
    private EditMenuFragmentZip editMenuFragmentZip;
    private EditMenuFragmentView editMenuFragmentView;

    public EditMenuFragmentPresenter(Context context, EditMenuFragmentView editMenuFragmentView) {
        this.context = context;
        this.editMenuFragmentView = editMenuFragmentView;
        if (editMenuFragmentZip == null) {
            editMenuFragmentZip = new EditMenuFragmentZipImpl();
        }
    }


    /**
     * 获取全部栏目
     */
    public void listChannel() {

        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(userToken)) {
            editMenuFragmentZip.listChannel(userToken, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    // The complete channel list from the server is passed straight to
                    // listChannelSuccess.
                    List<ChannelItem> channelItems = (List<ChannelItem>) model.getModelList();
                    if (editMenuFragmentView != null) {
                        editMenuFragmentView.listChannelSuccess(channelItems);
                    }
                }

                @Override
                public void onFail(boolean dataError, int errorCode, String mssage) {
                    if (editMenuFragmentView != null) {
                        editMenuFragmentView.listChannelFail(mssage);
                    }
                }
            });
        }
    }


    /**
     * 添加栏目
     *
     * @param position
     * @param moveImageView
     * @param startLocation
     * @param channel
     */
    public void addChannel(int position, ImageView moveImageView, int[] startLocation, ChannelItem channel) {

        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(userToken)) {
            // The id is read only after the token check, so with no token the channel is never
            // touched and no request is sent.
            String channelId = channel.getId();
            editMenuFragmentZip.addChannel(userToken, channelId, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    if (editMenuFragmentView != null) {
                        // position, moveImageView, startLocation and channel are captured by the
                        // callback and handed back unchanged, so the view acts on the same item
                        // only after the server accepts the change; on failure it gets just the
                        // message.
                        editMenuFragmentView.addChannelSuccess(position, moveImageView, startLocation, channel);
                    }
                }

                @Override
                public void onFail(boolean dataError, int errorCode, String mssage) {
                    if (editMenuFragmentView != null) {
                        editMenuFragmentView.addChannelFail(mssage);
                    }
                }
            });
        }
    }


    /**
     * 获取自定义列
     * @param channelId
     */
    public void getMyChannel(String channelId) {

        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(userToken)) {

            editMenuFragmentZip.getMyChannel(userToken, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    // The returned list goes unchanged to getMyChannelSuccess, kept separate from
                    // the full list delivered by listChannel.
                    List<ChannelItem> channelItems = (List<ChannelItem>) model.getModelList();
                    if (editMenuFragmentView != null) {
                        editMenuFragmentView.getMyChannelSuccess(channelItems);
                    }
                }

                @Override
                public void onFail(boolean dataError, int errorCode, String mssage) {
                    if (editMenuFragmentView != null) {
                        editMenuFragmentView.getMyChannelFail(mssage);
                    }
                }
            });
        }
    }


    public void delChannel(int position, ImageView moveImageView, int[] startLocation, ChannelItem channel) {
        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(userToken)) {
            String channelId = channel.getId();
            // Removal mirrors addChannel: it follows the same token rule and passes the same four
            // values back on success.
            editMenuFragmentZip.delChannel(userToken, channelId, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    if (editMenuFragmentView != null) {
                        editMenuFragmentView.delChannelSuccess(position, moveImageView, startLocation, channel);
                    }
                }

                @Override
                public void onFail(boolean dataError, int errorCode, String mssage) {
                    if (editMenuFragmentView != null) {
                        editMenuFragmentView.delChannelFail(mssage);
                    }
                }
            });
        }
    }

    public List<ChannelItem> getUserChannel() {
        // Selects cached rows whose flag column is 1, the value that saveUserChannel writes.
        List<Map<String, String>> mapList = editMenuFragmentZip.listCache("flag= ?", new String[]{"1"});
        List<ChannelItem> userList = new ArrayList<ChannelItem>();
        if (mapList != null && !mapList.isEmpty()) {
            int size = mapList.size();
            for (int i = 0; i < size; i++) {
                ChannelItem navigate = new ChannelItem();
                // String.valueOf turns a missing id or channelId into the text "null" rather than
                // failing.
                navigate.setId(String.valueOf(mapList.get(i).get("id")));
                navigate.setName(mapList.get(i).get("name"));
                navigate.setChannelId(String.valueOf(mapList.get(i).get("channelId")));
                // A flag value that is absent or not a number makes Integer.valueOf throw
                // NumberFormatException.
                navigate.setFlag(Integer.valueOf(mapList.get(i).get("flag")));
                userList.add(navigate);
            }
        }

        // The view is told about the list, even an empty one, before the list is returned to the
        // caller.
        if (editMenuFragmentView != null) {
            editMenuFragmentView.getUserMenus(userList);
        }

        return userList;
    }

    public List<ChannelItem> getOtherChannel() {
        // Same read as getUserChannel but with flag 0, the value that saveOtherChannel writes.
        List<Map<String, String>> cacheList = editMenuFragmentZip.listCache("flag= ?", new String[]{"0"});
        List<ChannelItem> otherList = new ArrayList<ChannelItem>();
        if (cacheList != null && !cacheList.isEmpty()) {
            int size = cacheList.size();
            for (int i = 0; i < size; i++) {
                ChannelItem navigate = new ChannelItem();
                navigate.setId(String.valueOf(cacheList.get(i).get("id")));
                navigate.setName(cacheList.get(i).get("name"));
                navigate.setChannelId(String.valueOf(cacheList.get(i).get("channelId")));
                navigate.setFlag(Integer.valueOf(cacheList.get(i).get("flag")));
                otherList.add(navigate);
            }
        }

        if (editMenuFragmentView != null) {
            editMenuFragmentView.getOtherMenus(otherList);
        }

        return otherList;
    }

    /**
     * Delegates to clearFeedTable; neither save method deletes anything itself.
     */
    public void deleteAllChannel() {
        editMenuFragmentZip.clearFeedTable();
    }


    /**
     * 保存用户频道
     *
     * @param userList
     */
    public void saveUserChannel(List<ChannelItem> userList) {
        // Each item is changed in place: its channelId becomes its index as text and its flag
        // becomes 1, then it is written. For a list of three items the ids are "0", "1" and "2",
        // which records the list order.
        for (int i = 0; i < userList.size(); i++) {
            ChannelItem channelItem = userList.get(i);
            channelItem.setChannelId((i) + "");
            channelItem.setFlag(1);
            editMenuFragmentZip.addCache(channelItem);
        }
    }

    /**
     * 保存推荐频道
     *
     * @param otherList
     */
    public void saveOtherChannel(List<ChannelItem> otherList) {
        // Same as saveUserChannel but with flag 0, so these rows come back from getOtherChannel.
        for (int i = 0; i < otherList.size(); i++) {
            ChannelItem channelItem = otherList.get(i);
            channelItem.setChannelId((i) + "");
            channelItem.setFlag(0);
            editMenuFragmentZip.addCache(channelItem);
        }
    }
}
