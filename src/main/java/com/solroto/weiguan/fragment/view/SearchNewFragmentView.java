/*
 * Two callback pairs: hot words arrive as a HotWordsBean list and search results as a NewsBean
 * list, while failures pass message strings.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.HotWordsBean;
import com.solroto.weiguan.bean.NewsBean;

import java.util.List;

public interface SearchNewFragmentView {
    void getListHotWordsSuccess(List<HotWordsBean> list);
    void getListHotWordsFail(String msg);
    void getListNewsBySearchSuccess(List<NewsBean> list);
    void getListNewsBySearchFail(String msg);
}
