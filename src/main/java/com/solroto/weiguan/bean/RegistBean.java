/*
 * Holds the two parts of one auth response, the UserTokenBean credential and the UserBean profile;
 * both stay null until their setters run.
 */
package com.solroto.weiguan.bean;

/**
 * 登录 / 注册 / 第三方登录的返回
 */
public class RegistBean {

    private UserTokenBean userToken;
    private UserBean user;

    public RegistBean() {
    }

    public UserTokenBean getUserToken() {
        return userToken;
    }

    public void setUserToken(UserTokenBean userToken) {
        this.userToken = userToken;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
