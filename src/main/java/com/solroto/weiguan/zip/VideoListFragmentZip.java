/*
 * Pages through video news, and offers complaint and URL calls whose signatures match the video
 * detail contract.
 */
package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface VideoListFragmentZip {

    void getVideoNews(String pageNum, String pageSize, NetCallBack callBack);

    void addTousu(String newsId, String newsTitle, String userToken, String content, NetCallBack callBack);

    void getNewsUrl(String userToken, String newsId, NetCallBack callBack);
}
