/*
 * Registration in two calls: sendCode, with the same signature as in password reset, then
 * registUser, passing codeNum and inviteCode with the phone and password.
 */
package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface RegisterFragmentZip {

    void sendCode(String phone,String doType,String ipAddress,String keyWord,NetCallBack callBack);

    void registUser(String phone,String userPassword,String codeNum,String inviteCode,String jobName,NetCallBack callBack);
}
