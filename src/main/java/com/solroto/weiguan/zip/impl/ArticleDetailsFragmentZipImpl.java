package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.ArticleDetailsBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.zip.ArticleDetailsFragmentZip;

public class ArticleDetailsFragmentZipImpl implements ArticleDetailsFragmentZip{
    @Override
    public void getMicroTextDetail(String microTextId, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("microTextId",microTextId);
        HttpUtil.post("http://api.news.example/MicroGlobal-api/Server/microText/getMicroTextDetail.do",params,netCallBack, ArticleDetailsBean.class);
    }

    @Override
    public void getMicroTextUrl(String userToken, String microTextId, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        params.put("microTextId",microTextId);
        HttpUtil.post("http://api.news.example/MicroGlobal-api/Server/share/getMicroTextUrl.do",params,netCallBack,null);
    }
}
