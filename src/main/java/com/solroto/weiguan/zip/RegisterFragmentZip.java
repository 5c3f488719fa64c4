package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface RegisterFragmentZip {

    /**
     * Same signature as ForgetPassFragmentZip.sendCode; registUser then takes the received code.
     */
    void sendCode(String type,String key,String userId,String imgCode,NetCallBack callBack);

    void registUser(String type,String key,String code,String name,String pwd,NetCallBack callBack);
}
