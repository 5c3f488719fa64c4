package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface ImageDetailsFragmentZip {

    /**
     * Same signature as NewsDetailsFragmentZip.getNews, and addTousu below matches its counterpart
     * there too.
     */
    void getNews(String userId, String clickId, String type, String newsId, NetCallBack callBack);

    void addTousu(String userId, String clickId, String newsId, String type, NetCallBack callBack);

    void addCollect(String userId, String newsId,NetCallBack callBack);

    void addShareNum(String userId, String newsId,NetCallBack callBack);

    void getNewsUrl(String requestJson, String type, NetCallBack callBack);
}
