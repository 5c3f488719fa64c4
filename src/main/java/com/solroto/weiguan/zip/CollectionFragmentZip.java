package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface CollectionFragmentZip {

    /**
     * type, state and status are passed as strings; results arrive via callBack.
     */
    void getCollectList(String type, String state, String status,NetCallBack callBack);

    void delCollect(String type,String newsId,NetCallBack callBack);
}
