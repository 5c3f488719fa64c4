/*
 * Sends one piece of feedback text under a user token.
 */
package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface FeedbackFragmentZip {

    //添加意见收集
    void addFeedBack(String userToken,String content,NetCallBack callBack);
}
