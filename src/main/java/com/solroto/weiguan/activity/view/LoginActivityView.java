package com.solroto.weiguan.activity.view;

/**
 * 页面描述：
 *      登录页面view接口
 */
public interface LoginActivityView {
    /**
     * 登录成功
     * @param responseJsonData
     */
    void loginSuccess(String responseJsonData);

    /**
     * Called when login fails; receives the raw response text.
     */
    void loginFail(String responseJsonData);
}
