package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface NewsFragmentZip {

    /**
     * lastTime and cityId are strings; callers format them before calling.
     */
    void getNewsByType(String userId, String lastTime, String type, String cityId, NetCallBack callBack);
}
