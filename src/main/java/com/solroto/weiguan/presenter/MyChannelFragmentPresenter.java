/*
 * Provides the user's channels and per-channel download data. getUserChannel runs synchronously:
 * it turns the cached rows flagged 1 into ChannelItem objects, both returns them and hands them to
 * the view. getDownload needs an online token, sends the channel string to the server, and passes
 * the list of strings from the "response" array, or the error message, to MyChannelFragmentView.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.fragment.view.MyChannelFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.MyChannelFragmentZip;
import com.solroto.weiguan.zip.impl.MyChannelFragmentZipImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.StringUtils;

public class MyChannelFragmentPresenter {
    private Context context;
    private MyChannelFragmentView myChannelFragmentView;

    private MyChannelFragmentZip myChannelFragmentZip;

    public MyChannelFragmentPresenter(Context context, MyChannelFragmentView myChannelFragmentView) {
        this.context = context;
        this.myChannelFragmentView = myChannelFragmentView;
        if (myChannelFragmentZip == null) {
            myChannelFragmentZip = new MyChannelFragmentZipImpl();
        }
    }


    /**
     * 获取已添加的频道
     *
     * @return
     */
    public List<ChannelItem> getUserChannel() {

        // Selects cached rows whose flag equals "1", using a placeholder argument. Each row comes
        // back as a map of column name to string.
        List<Map<String, String>> list = myChannelFragmentZip.listCache("flag= ?", new String[]{"1"});

        List<ChannelItem> ls = new ArrayList<>();
        // A null or empty result still yields an empty list, and the view is notified with it.
        if (list != null && !list.isEmpty()) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                ChannelItem navigate = new ChannelItem();
                // String.valueOf on a missing value gives the text "null", so an absent id or
                // channelId becomes "null" rather than null.
                navigate.setId(String.valueOf(list.get(i).get("id")));
                navigate.setName(list.get(i).get("name"));
                navigate.setChannelId(String.valueOf(list.get(i).get("channelId")));
                // Because the query filters on flag "1", this normally parses to 1. A missing or
                // non-numeric flag would make Integer.valueOf throw NumberFormatException.
                navigate.setFlag(Integer.valueOf(list.get(i).get("flag")));
                ls.add(navigate);
            }

        }
        if (myChannelFragmentView != null) {
            myChannelFragmentView.getUserMenus(ls);
        }
        return ls;
    }


    /**
     * 按频道获取下载数据
     *
     * @param channels
     */
    public void getDownload(String channels) {
        // No request is sent without a non-empty token, and in that case the view receives no
        // callback.
        String userToken = WeiGuanUtil.iSOnline(context,true);
        if (!StringUtils.isEmpty(userToken)) {
            myChannelFragmentZip.getDownload(userToken, channels, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(originalJson);
                    // "response" is read as JSON text and parsed as an array of strings. For
                    // example, ["a","b"] gives a two-element list.
                    String response = jsonObject.getString("response");
                    List<String> datas = JSONArray.parseArray(response, String.class);
                    LogC.e("aaaaa", "success originalJson++++++++" + datas);
                    if (myChannelFragmentView != null) {
                        myChannelFragmentView.getDownloadSuccess(datas);
                    }
                }

                @Override
                public void onFail(boolean dataError, int errorCode, String mssage) {
                    LogC.e("aaaaa", "error originalJson+++onFail+++++" + mssage);
                    if (myChannelFragmentView != null) {
                        myChannelFragmentView.getDownloadFail(mssage);
                    }
                }
            });
        }
    }
}
