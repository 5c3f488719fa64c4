package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface NewsFragmentZip {

    /**
     * pageNum and pageSize are strings; callers format them before calling.
     */
    void getNewsByType(String userUuid, String channelId, String pageNum, String pageSize, NetCallBack callBack);
}
