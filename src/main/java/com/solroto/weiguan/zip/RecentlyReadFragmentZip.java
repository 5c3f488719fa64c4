package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface RecentlyReadFragmentZip {

    /**
     * type, state and userId are strings; the list arrives only through callBack.
     */
    void getReadList(String type, String state, String  userId,NetCallBack callBack);
}
