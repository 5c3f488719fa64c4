/*
 * Reports a feedback submission as a success string or a failure message.
 */
package com.solroto.weiguan.fragment.view;

public interface FeedbackFragmentView {
    void feedBackSuccess(String succ);
    void feedBackFail(String msg);
}
