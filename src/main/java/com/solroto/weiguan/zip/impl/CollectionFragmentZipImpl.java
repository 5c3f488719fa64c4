package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.CollectionBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.zip.CollectionFragmentZip;

public class CollectionFragmentZipImpl implements CollectionFragmentZip{
    @Override
    public void getCollectList(String userToken, String pageNum, String pageSize, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        HttpUtil.postList("http://api.news.example/MicroGlobal-api/Server/user/getMyCollect.do",params,netCallBack,CollectionBean.class);
    }

    @Override
    public void delCollect(String userToken, String newsId, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        params.put("newsId",newsId);
        HttpUtil.post("http://api.news.example/MicroGlobal-api/Server/user/delCollect.do",params,netCallBack,null);
    }


}
