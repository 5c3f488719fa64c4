/*
 * Callback pairs for login and loginByOthers, each reporting a success string or a failure
 * message.
 */
package com.solroto.weiguan.fragment.view;

public interface LoginFragmentView {
    void loginSuccess(String succ);
    void loginFail(String msg);
    void loginByOthersSuccess(String succ);
    void loginByOthersFail(String msg);
}
