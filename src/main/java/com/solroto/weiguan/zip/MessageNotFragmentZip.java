package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

/**
 * userToken leads, as in most calls; the page number and page size follow it as strings.
 */
public interface MessageNotFragmentZip {

    /**
     * 获取消息列表
     * */
    void getNewsDetail(String userToken, String pageNum, String pageSize, NetCallBack callBack);
}
