/*
 * Callback pairs for sendCode and registUser, each giving a success string or a failure message.
 */
package com.solroto.weiguan.fragment.view;

public interface RegisterFragmentView {
    void sendCodeSuccess(String succ);
    void sendCodeFail(String msg);
    void registUserSuccess(String succ);
    void registUserFail(String msg);
}
