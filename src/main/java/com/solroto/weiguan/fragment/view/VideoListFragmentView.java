/*
 * Three callback pairs: getVideoNews delivers a NewsBean list, while getNewsUrl and addTousu
 * report strings; each failure passes a message string.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.NewsBean;

import java.util.List;

public interface VideoListFragmentView {
    void getVideoNewsSuccess(List<NewsBean> list);
    void getVideoNewsFail(String msg);
    void getNewsUrlSuccess(String succ);
    void getNewsUrlFail(String msg);
    void addTousuSuccess(String succ);
    void addTousuFail(String msg);
}
