/*
 * Calls for the profile screen: user data and invite code by token, getOnoff with no token,
 * third-party login and push-token saving, all reporting through NetCallBack.
 */
package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface MeFragmentZip {

    void getUser(String userToken, NetCallBack callBack);

    void getInviteCode(String userToken, NetCallBack callBack);

    void getOnoff(NetCallBack callBack);

    void loginByOthers(String openId,String name,String headImgUrl,int type,NetCallBack callBack);

    void savePushToken(String userToken,String pushToken,String deviceType,NetCallBack callBack);
}
