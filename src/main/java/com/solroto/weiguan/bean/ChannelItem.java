package com.solroto.weiguan.bean;

import java.io.Serializable;

/**
 * 频道（服务器的频道列表与本地 channel 表）。
 * 两个频道的 id 相同即视为同一频道（WelcomeActivityPresenter 同步时用 contains 比较），
 * flag 是用户自己的选择，不参与比较。
 */
public class ChannelItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * 排序号（以文本保存）
     */
    private String channelId;
    /**
     * 1 = 我的频道，0 = 其他频道
     */
    private Integer flag;

    public ChannelItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChannelItem)) return false;
        ChannelItem other = (ChannelItem) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "ChannelItem{id=" + id + ", name=" + name + ", channelId=" + channelId + ", flag=" + flag + "}";
    }
}
