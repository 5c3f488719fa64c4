/*
 * Serves a password reset with two requests. sendCode posts the phone with doType, ipAddress and
 * keyWord. upPwdByCode posts the phone, both password fields, codeNum and jobName, naming
 * UserBean.class as the reply type.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.UserBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.ForgetPassFragmentZip;

public class ForgetPassFragmentZipImpl implements ForgetPassFragmentZip{
    @Override
    public void sendCode(String phone, String doType, String ipAddress, String keyWord, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("phone",phone);
        params.put("doType",doType);
        params.put("ipAddress",ipAddress);
        params.put("keyWord",keyWord);
        HttpUtil.post(URLS.URL_SENDCODE,params,netCallBack,null);
    }

    @Override
    public void upPwdByCode(String phone, String pwd1, String pwd2, String codeNum, String jobName, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("phone",phone);
        params.put("pwd1",pwd1);
        // Both password entries are sent as given; nothing here compares pwd1 with pwd2.
        params.put("pwd2", pwd2);
        params.put("codeNum", codeNum);
        params.put("jobName", jobName);
        HttpUtil.post(URLS.URL_UPPWDBYCODE,params,netCallBack,UserBean.class);
    }
}
