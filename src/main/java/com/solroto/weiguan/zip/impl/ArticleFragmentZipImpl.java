package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.ArticleBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.zip.ArticleFragmentZip;

public class ArticleFragmentZipImpl implements ArticleFragmentZip{
    @Override
    public void getMicroTextList(String pageNum, String pageSize, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        HttpUtil.postList("http://api.news.example/MicroGlobal-api/Server/microText/listMicroText.do",params,netCallBack,ArticleBean.class);
    }
}
