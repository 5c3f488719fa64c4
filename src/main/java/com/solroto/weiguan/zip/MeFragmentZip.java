package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface MeFragmentZip {

    void getUser(String requestJson, NetCallBack callBack);

    void getInviteCode(String requestJson, NetCallBack callBack);

    /**
     * getOnoff takes no arguments; its result is available only through callBack.
     */
    void getOnoff(NetCallBack callBack);

    void loginByOthers(String type,String key,String name,int userId,NetCallBack callBack);

    void savePushToken(String type,String key,String userId,NetCallBack callBack);
}
