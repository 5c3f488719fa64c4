/*
 * Callback pairs for addTopic and addImg, each reporting a string result or a message.
 */
package com.solroto.weiguan.fragment.view;

public interface TipOffFragmentView {
    void addTopicSuccess(String succ);
    void addTopicFail(String msg);
    void addImgSuccess(String succ);
    void addImgFail(String msg);
}
