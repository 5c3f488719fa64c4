/*
 * Mixes result pairs for the invite code, the user as a UserBean and loginByOthers with one-way
 * calls that pass an invite count, an int isShow flag, and resume data.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.UserBean;

public interface MeFragmentView {
    void getInviteCodeSuccess(String bean);
    void getInviteCodeFail(String msg);
    void setInviteNum(int num);
    void getUserSuccess(UserBean bean);
    void getUserFail(String msg);
    void getIsOnOff(int isShow);
    /**
     * isLogin, a boxed Boolean, may be null.
     */
    void onResumeCtrl(String headImgUrl, String nickName, Boolean isLogin);
    void loginByOthersSuccess(String succ);
    void loginByOthersFail(String msg);
}
