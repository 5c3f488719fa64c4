/*
 * One callback pair: getShouceNews yields a NewsBean list on success, a message on failure.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.NewsBean;

import java.util.List;

public interface ShouceListFragmentView {
    void getShouceNewsSuccess(List<NewsBean> list);
    void getShouceNewsFail(String msg);
}
