package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface CollectionFragmentZip {

    /**
     * userToken, pageNum and pageSize are passed as strings; results arrive via callBack.
     */
    void getCollectList(String userToken, String pageNum, String pageSize,NetCallBack callBack);

    void delCollect(String userToken,String newsId,NetCallBack callBack);
}
