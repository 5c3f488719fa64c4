/*
 * Requests one micro text's detail, or its URL under a user token; results return through
 * NetCallBack.
 */
package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface ArticleDetailsFragmentZip {

    void getMicroTextDetail(String microTextId, NetCallBack callBack);

    void getMicroTextUrl(String userToken, String microTextId, NetCallBack callBack);

}
