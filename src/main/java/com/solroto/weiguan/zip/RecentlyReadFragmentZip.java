package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface RecentlyReadFragmentZip {

    /**
     * userToken, pageNum and pageSize are strings; the list arrives only through callBack.
     */
    void getReadList(String userToken, String pageNum, String  pageSize,NetCallBack callBack);
}
