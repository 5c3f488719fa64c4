/*
 * Password reset in two calls: sendCode requests a verification code, then upPwdByCode sends
 * codeNum with the two password fields.
 */
package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface ForgetPassFragmentZip {

    //获取验证码
    void sendCode(String phone,String doType,String ipAddress,String keyWord,NetCallBack callBack);

    //通过验证码修改密码
    void upPwdByCode(String phone,String pwd1,String pwd2,String codeNum,String jobName,NetCallBack callBack);
}
