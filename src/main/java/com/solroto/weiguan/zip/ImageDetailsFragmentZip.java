/*
 * Network calls for an image news item: a page of news for newsId, a complaint, collecting, the
 * share count and the item's URL. Each call reports through NetCallBack, and newsId comes first in
 * getNews and addTousu only.
 */
package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface ImageDetailsFragmentZip {

    void getNews(String newsId, String userToken, String pageNum, String pageSize, NetCallBack callBack);

    void addTousu(String newsId, String newsTitle, String userToken, String content, NetCallBack callBack);

    void addCollect(String userToken, String newsId,NetCallBack callBack);

    void addShareNum(String userToken, String newsId,NetCallBack callBack);

    void getNewsUrl(String userToken, String newsId, NetCallBack callBack);
}
