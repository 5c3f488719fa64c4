/*
 * Mutable profile record whose four String fields start as null and whose invite count starts at
 * 0. The no-argument constructor leaves every field at that default, so code that shows a profile
 * must allow for a missing nickname or avatar URL.
 */
package com.solroto.weiguan.bean;

/**
 * 用户
 */
public class UserBean {

    private String headImgUrl;
    private String nickName;
    private String signature;
    private String openid;
    /**
     * 邀请下载数
     */
    private int sumInvitecode;

    public UserBean() {
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getSumInvitecode() {
        return sumInvitecode;
    }

    public void setSumInvitecode(int sumInvitecode) {
        this.sumInvitecode = sumInvitecode;
    }
}
