/*
 * Reports loginOut as a success string or a failure message.
 */
package com.solroto.weiguan.fragment.view;

public interface SetUpFragmentView {
    void loginOutSuccess(String bean);
    void loginOutFail(String msg);
}
