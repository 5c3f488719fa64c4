/*
 * Fetches one page of the user's reading history. userToken, pageNum and pageSize go to
 * URL_GETMYREADED through HttpUtil.postList, which is given RecentlyReadBean as the item type for
 * the list reply.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.RecentlyReadBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.RecentlyReadFragmentZip;

public class RecentlyReadFragmentZipImpl implements RecentlyReadFragmentZip {

    @Override
    public void getReadList(String userToken, String pageNum, String pageSize, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("userToken", userToken);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        HttpUtil.postList(URLS.URL_GETMYREADED, params, netCallBack, RecentlyReadBean.class);
    }
}
