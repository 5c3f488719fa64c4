/*
 * Five success/failure pairs: getNewsUrl, addShareNum, addCollect and addTousu report strings,
 * while getNews delivers a NewsPushDetailsBean; each failure passes a message.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.NewsPushDetailsBean;

public interface ImageDetailsFragmentView {
    void getNewsUrlSuccess(String succ);
    void getNewsUrlFail(String msg);
    void getNewsSuccess(NewsPushDetailsBean bean);
    void getNewsFail(String msg);
    void addShareNumSuccess(String succ);
    void addShareNumFail(String msg);
    void addCollectSuccess(String succ);
    void addCollectFail(String msg);
    void addTousuSuccess(String succ);
    void addTousuFail(String msg);
}
