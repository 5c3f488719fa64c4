/*
 * Carries the session token together with the id of the user it belongs to; both Strings are null
 * until set, and neither is checked here.
 */
package com.solroto.weiguan.bean;

/**
 * 登录凭证
 */
public class UserTokenBean {

    private String userToken;
    private String userId;

    public UserTokenBean() {
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
