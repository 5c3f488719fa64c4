package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.MyChannelFragmentZip;

import java.util.List;
import java.util.Map;

/**
 * 离线下载：本地频道与按频道下载图片地址。
 */
public class MyChannelFragmentZipImpl implements MyChannelFragmentZip {

    /**
     * @param userToken  登录凭证
     * @param channelIds 逗号分隔的频道 id，如 "3,7,12"
     * @param callBack   response 为图片地址（字符串）数组，由调用方从原始 JSON 读取
     */
    @Override
    public void getDownload(String userToken, String channelIds, NetCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("userToken", userToken);
        params.put("channelIds", channelIds);
        HttpUtil.post(URLS.URL_DOWNLOAD, params, callBack, null);
    }

    @Override
    public List<Map<String, String>> listCache(String selection, String[] selectionArgs) {
        return new EditMenuFragmentZipImpl().listCache(selection, selectionArgs);
    }
}
