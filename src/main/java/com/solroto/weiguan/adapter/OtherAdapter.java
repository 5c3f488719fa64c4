package com.solroto.weiguan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solroto.weiguan.R;
import com.solroto.weiguan.bean.ChannelItem;

import java.util.List;

/**
 * 频道格子的适配器（编辑页下方"更多频道"、栏目选择页）。每格是 R.layout.channel_item 的 text_item。
 * 移动动画期间 setVisible(false) 隐藏最后一项（刚加入、还在飞的那一项）。
 */
public class OtherAdapter extends BaseAdapter {
    protected Context context;
    protected List<ChannelItem> channelList;
    /**
     * 最后一项是否显示；默认显示
     */
    protected boolean isVisible = true;
    /**
     * 动画结束后要移除的位置，-1 表示没有
     */
    protected int remove_position = -1;

    public OtherAdapter(Context context, List<ChannelItem> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public ChannelItem getItem(int position) {
        if (channelList != null && position >= 0 && position < channelList.size()) {
            return channelList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.channel_item, parent, false);
        }
        TextView textItem = (TextView) view.findViewById(R.id.text_item);
        ChannelItem channel = getItem(position);
        textItem.setText(channel == null ? "" : channel.getName());
        if (!isVisible && position == getCount() - 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * 当前的频道列表（按显示顺序）
     */
    public List<ChannelItem> getChannnelLst() {
        return channelList;
    }

    /**
     * 添加到最后
     */
    public void addItem(ChannelItem channel) {
        channelList.add(channel);
        notifyDataSetChanged();
    }

    /**
     * 设置最后一项是否显示
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * 标记动画结束后要移除的位置
     */
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /**
     * 移除 setRemove 标记的那一项
     */
    public void remove() {
        if (remove_position >= 0 && remove_position < channelList.size()) {
            channelList.remove(remove_position);
        }
        remove_position = -1;
        notifyDataSetChanged();
    }
}
