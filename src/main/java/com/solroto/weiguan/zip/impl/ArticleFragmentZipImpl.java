/*
 * Requests one page of the article list by posting pageNum and pageSize to the list URL through
 * HttpUtil.postList, naming ArticleBean.class as the type.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.ArticleBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.ArticleFragmentZip;

public class ArticleFragmentZipImpl implements ArticleFragmentZip{
    @Override
    public void getMicroTextList(String pageNum, String pageSize, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        // Page values go out as the strings given; nothing here checks or converts them.
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        HttpUtil.postList(URLS.URL_LISTMICROTEXT,params,netCallBack,ArticleBean.class);
    }
}
