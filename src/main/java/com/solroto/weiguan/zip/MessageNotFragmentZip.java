package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

/**
 * userId comes after type and state here, unlike most calls where it leads.
 */
public interface MessageNotFragmentZip {

    /**
     * 获取消息列表
     * */
    void getNewsDetail(String type, String state, String userId, NetCallBack callBack);
}
