package com.solroto.weiguan.fragment.view;

/**
 * Callbacks for editing personal data and for receiving head image, nickname and signature.
 */
public interface PersonalDataFragmentView {
    void editMineSuccess(String bean);
    void editMineFail(String msg);
    void getUserData(String headImg, String nickName, String signature);

}
