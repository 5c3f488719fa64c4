package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface ShouceListFragmentZip {

    /**
     * lastTime is passed as a string, as in NewsFragmentZip.getNewsByType.
     */
    void getShouceNews(String id,String lastTime,NetCallBack callBack);
}
