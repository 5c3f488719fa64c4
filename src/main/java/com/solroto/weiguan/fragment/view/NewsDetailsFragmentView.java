/*
 * Eleven success/failure pairs covering news detail, news push detail, news and ad lists,
 * messages, goods, share count, collect and addTousu; most successes carry a plain string, and
 * each failure carries a message.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.bean.NewsDetailsBean;
import com.solroto.weiguan.bean.NewsPushDetailsBean;

import java.util.List;

public interface NewsDetailsFragmentView {
    void addNewsMessageSuccess(String bean);
    void addNewsMessageFail(String msg);
    void getNewsDetailSuccess(NewsDetailsBean newsBean);
    void getNewsDetailFail(String msg);
    void addGoodsforCommentsSuccess(String succ);
    void addGoodsforCommentsFail(String msg);
    void addGoodsforNewsSuccess(String succ);
    void addGoodsforNewsFail(String msg);
    void getNewsUrlSuccess(String succ);
    void getNewsUrlFail(String msg);
    void getNewsSuccess(NewsPushDetailsBean bean);
    void getNewsFail(String msg);
    /**
     * Alongside the NewsBean list, success carries a second string, refresh; getAdInfoListSuccess
     * has the same shape.
     */
    void getNewsListSuccess(List<NewsBean> list, String refresh);
    void getNewsListFail(String msg);
    void getAdInfoListSuccess(List<NewsBean> list, String refresh);
    void getAdInfoListFail(String msg);
    void addShareNumSuccess(String succ);
    void addShareNumFail(String msg);
    void addCollectSuccess(String succ);
    void addCollectFail(String msg);
    void addTousuSuccess(String succ);
    void addTousuFail(String msg);
}
