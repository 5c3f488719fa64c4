package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

/**
 * sendCode comes first; the code it delivers is then passed to upPwdByCode.
 */
public interface ForgetPassFragmentZip {

    //获取验证码
    void sendCode(String type,String key,String userId,String imgCode,NetCallBack callBack);

    //通过验证码修改密码
    void upPwdByCode(String type,String code,String key,String name,String pwd,NetCallBack callBack);
}
