/*
 * Login with userTel and password, plus saving a push token under a user token; both report
 * through NetCallBack.
 */
package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface LoginActivityZip {
    boolean login(String userTel, String userPwd, NetCallBack callBack);
    void savePushToken(String userToken,String pushToken,String deviceType,NetCallBack callBack);
}
