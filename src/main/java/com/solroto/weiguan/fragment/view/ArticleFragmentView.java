/*
 * One callback pair: a list of ArticleBean items on success, a message string on failure.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.ArticleBean;

import java.util.List;

public interface ArticleFragmentView {
    void listMicroTextSuccess(List<ArticleBean> list);
    void listMicroTextFail(String msg);
}
