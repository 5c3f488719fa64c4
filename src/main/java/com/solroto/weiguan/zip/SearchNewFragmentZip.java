/*
 * Keeps a local search history (add, list as an array, delete one keyword or clear all) and
 * fetches hot words and keyword search results page by page through NetCallBack.
 */
package com.solroto.weiguan.zip;

import com.solroto.weiguan.bean.SearchHistoryItem;
import com.solroto.weiguan.http.NetCallBack;

public interface SearchNewFragmentZip {

    public boolean addSearchHistory(String keyword);

    public void clearSearchHistory();

    public SearchHistoryItem[] listSearchHistory();

    public void delSearchHistory(String keyword);

    public void listHotWords(String pageNum, String pageSize,NetCallBack callBack);

    public void listNewsBySearch(String keyWord, String pageNum, String pageSize,NetCallBack callBack);
}
