package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface LoginFragmentZip {

    boolean login(String userTel, String userPwd, NetCallBack callBack);

    /**
     * userId is an int here, while savePushToken takes it as a string.
     */
    void loginByOthers(String type,String key,String name,int userId,NetCallBack callBack);

    void savePushToken(String type,String key,String userId,NetCallBack callBack);
}
