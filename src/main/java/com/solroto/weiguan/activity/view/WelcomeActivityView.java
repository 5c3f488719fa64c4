/*
 * Callbacks a welcome screen receives: a parsed list of ChannelItem when the channel fetch
 * succeeds, raw response text when it fails, and raw text for either outcome of a channel update.
 */
package com.solroto.weiguan.activity.view;

import com.solroto.weiguan.bean.ChannelItem;

import java.util.List;

/**
 * 页面描述：
 *      欢迎页面view接口
 */
public interface WelcomeActivityView {
    /**
     * 获取频道数据成功
     * @param responseJsonData
     */
    void getListAllChannelSuccess(List<ChannelItem> responseJsonData);

    /**
     * 获取频道数据失败
     * @param responseJsonData
     */
    void getListAllChannelFail(String responseJsonData);

    void updataChannelSuccess(String responseJsonData);

    void updataChannelFail(String responseJsonData);
}
