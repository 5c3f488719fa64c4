package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

/**
 * Every field, including phone and giftId, is passed as a string; the outcome arrives via callBack.
 */
public interface CashGiftFragmentZip {

    /**
     * 添加地址
     */
    void addAddress(String userToken, String name, String phone, String address, String giftId, NetCallBack callBack);
}
