/*
 * Posts login credentials and push tokens through HttpUtil.post. login sends account and pwd,
 * naming RegistBean.class, and savePushToken sends the user token, pushToken and a caller-given
 * deviceType.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.RegistBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.LoginActivityZip;

public class LoginActivityZipImpl implements LoginActivityZip{
    @Override
    public boolean login(String account, String pwd, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("account",account);
        params.put("pwd",pwd);
        HttpUtil.post(URLS.URL_LOGIN,params,netCallBack, RegistBean.class);
        // The return value is always false and says nothing about the login; the outcome is left
        // to netCallBack.
        return false;
    }

    @Override
    public void savePushToken(String userToken, String pushToken, String deviceType, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("userToken",userToken);
        params.put("pushToken", pushToken);
        params.put("deviceType",deviceType);
        HttpUtil.post(URLS.URL_SAVEPUSHTOKEN,params,netCallBack,null);
    }
}
