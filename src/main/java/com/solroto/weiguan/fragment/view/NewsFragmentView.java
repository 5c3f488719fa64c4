package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.NewsBean;

import java.util.List;

/**
 * Callbacks for loading news by type; success also carries a state string.
 */
public interface NewsFragmentView {
    void getNewsByTypeSuccess(List<NewsBean> list, String state);
    void getNewsByTypeFail(String msg);
}
