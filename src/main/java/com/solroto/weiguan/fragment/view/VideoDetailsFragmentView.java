/*
 * Seven success/failure pairs whose names and signatures also appear in NewsDetailsFragmentView,
 * minus its list, goods-for-news and share-count callbacks; successes give strings except
 * getNewsDetail and getNews, which deliver NewsDetailsBean and NewsPushDetailsBean.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.NewsDetailsBean;
import com.solroto.weiguan.bean.NewsPushDetailsBean;

public interface VideoDetailsFragmentView {
    void addNewsMessageSuccess(String bean);
    void addNewsMessageFail(String msg);
    void getNewsDetailSuccess(NewsDetailsBean newsBean);
    void getNewsDetailFail(String msg);
    void addGoodsforCommentsSuccess(String succ);
    void addGoodsforCommentsFail(String msg);
    void getNewsUrlSuccess(String succ);
    void getNewsUrlFail(String msg);
    void addCollectSuccess(String succ);
    void addCollectFail(String msg);
    void getNewsSuccess(NewsPushDetailsBean bean);
    void getNewsFail(String msg);
    void addTousuSuccess(String succ);
    void addTousuFail(String msg);
}
