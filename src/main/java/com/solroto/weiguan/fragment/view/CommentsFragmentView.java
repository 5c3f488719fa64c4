/*
 * Three success/failure pairs: addNewsMessage and addGoodsforComments report strings, a news
 * detail arrives as a NewsDetailsBean, and each failure carries a message.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.NewsDetailsBean;

public interface CommentsFragmentView {
    void addNewsMessageSuccess(String bean);
    void addNewsMessageFail(String msg);
    void getNewsDetailSuccess(NewsDetailsBean newsBean);
    void getNewsDetailFail(String msg);
    void addGoodsforCommentsSuccess(String succ);
    void addGoodsforCommentsFail(String msg);
}
