package com.solroto.weiguan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论（一级与二级）。经 Intent 传给评论详情页，故实现 Parcelable。
 */
public class CommentBean implements Parcelable {

    private String id;
    private String content;
    private String timecr;
    /**
     * 点赞数
     */
    private int number;
    /**
     * 回复数
     */
    private String messageNum;
    /**
     * 评论人
     */
    private UserBean userpo;

    public CommentBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimecr() {
        return timecr;
    }

    public void setTimecr(String timecr) {
        this.timecr = timecr;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(String messageNum) {
        this.messageNum = messageNum;
    }

    public UserBean getUserpo() {
        return userpo;
    }

    public void setUserpo(UserBean userpo) {
        this.userpo = userpo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(timecr);
        dest.writeInt(number);
        dest.writeString(messageNum);
        dest.writeInt(userpo != null ? 1 : 0);
        if (userpo != null) {
            dest.writeString(userpo.getHeadImgUrl());
            dest.writeString(userpo.getNickName());
            dest.writeString(userpo.getSignature());
            dest.writeString(userpo.getOpenid());
            dest.writeInt(userpo.getSumInvitecode());
        }
    }

    protected CommentBean(Parcel in) {
        id = in.readString();
        content = in.readString();
        timecr = in.readString();
        number = in.readInt();
        messageNum = in.readString();
        if (in.readInt() == 1) {
            userpo = new UserBean();
            userpo.setHeadImgUrl(in.readString());
            userpo.setNickName(in.readString());
            userpo.setSignature(in.readString());
            userpo.setOpenid(in.readString());
            userpo.setSumInvitecode(in.readInt());
        }
    }

    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel in) {
            return new CommentBean(in);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };
}
