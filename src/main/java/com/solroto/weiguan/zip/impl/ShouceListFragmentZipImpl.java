/*
 * Fetches one page of items from URL_GET_SHOUCE_INFO_LIST through HttpUtil.postList and maps them
 * to NewsBean. Unlike most requests in this package, it sends only pageNum and pageSize and no
 * userToken.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.ShouceListFragmentZip;

public class ShouceListFragmentZipImpl implements ShouceListFragmentZip {

    @Override
    public void getShouceNews(String pageNum, String pageSize, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("pageNum",pageNum);
        params.put("pageSize", pageSize);
        HttpUtil.postList(URLS.URL_GET_SHOUCE_INFO_LIST, params, netCallBack, NewsBean.class);
    }

}
