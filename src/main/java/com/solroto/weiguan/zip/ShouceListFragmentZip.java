package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface ShouceListFragmentZip {

    /**
     * pageNum and pageSize are passed as strings, as in NewsFragmentZip.getNewsByType.
     */
    void getShouceNews(String pageNum,String pageSize,NetCallBack callBack);
}
