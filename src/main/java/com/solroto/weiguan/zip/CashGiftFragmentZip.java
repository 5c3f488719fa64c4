package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

/**
 * Every field, including phone and time, is passed as a string; the outcome arrives via callBack.
 */
public interface CashGiftFragmentZip {

    /**
     * 添加地址
     */
    void addAddress(String userId, String name, String phone, String address, String time, NetCallBack callBack);
}
