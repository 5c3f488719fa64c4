package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface SetUpFragmentZip {

    /**
     * The outcome of logging out userToken is reported only through callBack.
     */
    void loginOut(String userToken,NetCallBack callBack);

}
