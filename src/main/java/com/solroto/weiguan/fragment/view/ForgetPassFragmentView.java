/*
 * Callback pairs for sendCode and updataPwd, each giving a success string or a failure message.
 */
package com.solroto.weiguan.fragment.view;

public interface ForgetPassFragmentView {
    void sendCodeSuccess(String succ);
    void sendCodeFail(String msg);
    void updataPwdSuccess(String succ);
    void updataPwdFail(String msg);
}
