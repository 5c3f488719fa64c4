/*
 * Requests one page of the micro text list, with paging values passed as strings.
 */
package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface ArticleFragmentZip {

    void  getMicroTextList(String pageNum, String pageSize, NetCallBack callBack);
}
