package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface VideoListFragmentZip {

    /**
     * All arguments are positional strings; results for every call here arrive via callBack.
     */
    void getVideoNews(String id, String id2, NetCallBack callBack);

    void addTousu(String id, String id2, String id3, String content, NetCallBack callBack);

    void getNewsUrl(String id, String content, NetCallBack callBack);
}
