/*
 * Handles registration in two steps. sendCode asks the server for a verification code for a phone
 * number, sending doType, ipAddress and keyWord with it. registUser then sends that code as
 * codeNum, together with the phone, password, invite code and job name.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.RegistBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.RegisterFragmentZip;

public class RegisterFragmentZipImpl implements RegisterFragmentZip {

    @Override
    public void sendCode(String phone, String doType, String ipAddress, String keyWord, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("doType", doType);
        params.put("ipAddress", ipAddress);
        params.put("keyWord",keyWord);
        HttpUtil.post(URLS.URL_SENDCODE, params, netCallBack, null);
    }

    /**
     * The parameter names differ from the keys sent: userPassword goes out as "pwd" and inviteCode
     * as "invitecode". The reply is mapped to RegistBean.
     */
    @Override
    public void registUser(String phone, String userPassword, String codeNum, String inviteCode, String jobName, NetCallBack netCallBack){
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("pwd", userPassword);
        params.put("codeNum", codeNum);
        params.put("invitecode",inviteCode);
        params.put("jobName",jobName);
        HttpUtil.post(URLS.URL_REGIST,params,netCallBack,RegistBean.class);
    }
}
