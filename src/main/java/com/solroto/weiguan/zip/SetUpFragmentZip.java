package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface SetUpFragmentZip {

    /**
     * The outcome of logging out userId is reported only through callBack.
     */
    void loginOut(String userId,NetCallBack callBack);

}
