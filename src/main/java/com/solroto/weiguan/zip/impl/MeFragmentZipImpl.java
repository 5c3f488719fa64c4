/*
 * Serves the user profile screen with five HttpUtil.post requests: loginByOthers, savePushToken,
 * getUser, getInviteCode and getOnoff. Each builds fresh RequestParams per call, so the class
 * holds no state between calls.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.RegistBean;
import com.solroto.weiguan.bean.UserBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.MeFragmentZip;

public class MeFragmentZipImpl implements MeFragmentZip {
    @Override
    public void loginByOthers(String openId, String name, String headImgUrl, int type, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("openId",openId);
        params.put("name",name);
        params.put("headImgUrl",headImgUrl);
        // type is converted with String.valueOf; for example, 1 becomes "1".
        params.put("type",String.valueOf(type));
        HttpUtil.post(URLS.URL_LOGINBYOTHERS,params,netCallBack,RegistBean.class);
    }

    @Override
    public void savePushToken(String userToken, String pushToken, String deviceType, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("userToken", userToken);
        params.put("pushToken", pushToken);
        params.put("deviceType", deviceType);
        HttpUtil.post(URLS.URL_SAVEPUSHTOKEN, params, netCallBack, null);
    }

    @Override
    public void getUser(String userToken, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("userToken",userToken);
        // Only the token is sent, and UserBean.class is named as the reply type, the same type
        // that ForgetPassFragmentZipImpl.upPwdByCode names.
        HttpUtil.post(URLS.URL_GETUSER,params,netCallBack,UserBean.class);
    }

    @Override
    public void getInviteCode(String userToken, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("userToken",userToken);
        HttpUtil.post(URLS.URL_GETINVITECODE,params,netCallBack,null);
    }

    @Override
    public void getOnoff(NetCallBack netCallBack) {
        // No fields are added, so the RequestParams stays empty and only the URL distinguishes
        // this request.
        RequestParams params=new RequestParams();
        HttpUtil.post(URLS.URL_ON_OFF,params,netCallBack,null);
    }

}
