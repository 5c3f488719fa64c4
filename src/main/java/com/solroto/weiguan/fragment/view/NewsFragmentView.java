package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.NewsBean;

import java.util.List;

/**
 * Callbacks for loading news by type; success also carries the server's message.
 */
public interface NewsFragmentView {
    void getNewsByTypeSuccess(List<NewsBean> list, String msg);
    void getNewsByTypeFail(String msg);
}
