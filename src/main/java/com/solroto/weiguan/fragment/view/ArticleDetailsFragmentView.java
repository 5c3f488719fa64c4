/*
 * Callback pairs reporting a micro-text detail as an ArticleDetailsBean and a share result as a
 * string, or a failure message.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.ArticleDetailsBean;

public interface ArticleDetailsFragmentView {
    void getMicroTextDetailSuccess(ArticleDetailsBean bean);
    void getMicroTextDetailFail(String msg);
    void getShareSuccess(String bean);
    void getShareFail(String msg);
}
