package com.solroto.weiguan.fragment.view;

/**
 * Callbacks for editing personal data and for receiving area code, area name and province.
 */
public interface PersonalDataFragmentView {
    void editMineSuccess(String bean);
    void editMineFail(String msg);
    void getUserData(String areaCode, String areaName, String province);

}
