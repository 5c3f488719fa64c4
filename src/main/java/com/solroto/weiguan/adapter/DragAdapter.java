package com.solroto.weiguan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solroto.weiguan.R;
import com.solroto.weiguan.bean.ChannelItem;

import java.util.List;

/**
 * 我的频道（可拖动排序的 DragGrid）的适配器：在 OtherAdapter 的基础上加删除模式和拖动换位。
 */
public class DragAdapter extends OtherAdapter {
    /**
     * 删除模式：每格右上角显示删除标记
     */
    private boolean isDelVisible = false;
    /**
     * 正在拖动的位置（半透明显示），-1 表示没有
     */
    private int holdPosition = -1;

    public DragAdapter(Context context, List<ChannelItem> channelList) {
        super(context, channelList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.findViewById(R.id.channel_item_del).setVisibility(isDelVisible ? View.VISIBLE : View.GONE);
        view.setAlpha(position == holdPosition ? 0.4f : 1f);
        return view;
    }

    public boolean isDelvisible() {
        return isDelVisible;
    }

    /**
     * 打开或关闭删除模式
     */
    public void setDelBtnVisible(boolean visible) {
        isDelVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * 标记正在拖动的位置，-1 取消
     */
    public void setHoldPosition(int position) {
        holdPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 拖动换位：把 dragPosition 的频道移到 dropPosition，中间的依次挪一格
     */
    public void exchange(int dragPosition, int dropPosition) {
        if (dragPosition == dropPosition || dragPosition < 0 || dropPosition < 0
                || dragPosition >= channelList.size() || dropPosition >= channelList.size()) {
            return;
        }
        ChannelItem dragItem = channelList.remove(dragPosition);
        channelList.add(dropPosition, dragItem);
        if (holdPosition == dragPosition) {
            holdPosition = dropPosition;
        }
        notifyDataSetChanged();
    }
}
