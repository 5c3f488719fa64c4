package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface LoginFragmentZip {

    boolean login(String userTel, String userPwd, NetCallBack callBack);

    /**
     * type is an int here, while every other parameter is a string.
     */
    void loginByOthers(String openId,String name,String headImgUrl,int type,NetCallBack callBack);

    void savePushToken(String userToken,String pushToken,String deviceType,NetCallBack callBack);
}
