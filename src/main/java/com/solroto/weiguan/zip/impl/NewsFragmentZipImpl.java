/*
 * Requests one page of news for a channel through HttpUtil.postList, mapping items to NewsBean.
 * The shared flag WeiGuanUtil.isFirstVisit tells the endpoint whether this is the first such
 * request.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.NewsFragmentZip;

public class NewsFragmentZipImpl implements NewsFragmentZip {
    @Override
    public void getNewsByType(String UserUUID,String channelId, String pageNum, String pageSize, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("channelId", channelId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("USERUUID", UserUUID);
        params.put("isFirstVisit",WeiGuanUtil.isFirstVisit);
        HttpUtil.postList(URLS.URL_GETNEWS_LIST_NEW, params, netCallBack, NewsBean.class);
        // The flag is cleared only after its value was put into params, so this request still
        // carries the old value. Later calls send false unless other code sets the flag again.
        WeiGuanUtil.isFirstVisit=false;
    }
}
