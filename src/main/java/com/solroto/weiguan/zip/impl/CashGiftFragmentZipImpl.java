/*
 * Posts a delivery address for a gift, together with the user token and giftId, to the address URL
 * through HttpUtil.post.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.CashGiftFragmentZip;

public class CashGiftFragmentZipImpl implements CashGiftFragmentZip{
    @Override
    public void addAddress(String userToken, String name, String phone, String address, String giftId, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        params.put("name",name);
        params.put("phone",phone);
        params.put("address",address);
        params.put("giftId",giftId);
        // Passes null as the target class, so no bean type is named for this reply, and nothing is
        // returned to the caller here.
        HttpUtil.post(URLS.URL_ADDADDRESS,params,netCallBack,null);
    }
}
