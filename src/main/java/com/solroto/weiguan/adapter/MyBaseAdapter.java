/*
 * Holds a shared list and context for RecyclerView adapters and lets callers clear the list,
 * append to it and register a click listener. Subclasses supply row creation, binding and the item
 * count.
 */
package com.solroto.weiguan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<T> extends RecyclerView.Adapter {
    public interface OnRecyclerViewItemClickListener<T> {
        public void onItemClick(View view, T data);
    }

    public List<T> data = new ArrayList<T>();
    public Context context;
    // Item点击监听
    protected OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public MyBaseAdapter(Context context, List<T> data) {
        this.context = context;
        // A null list keeps the empty ArrayList created above; a non-null list is kept by
        // reference, so changes here also reach the caller's list.
        if (data != null) {
            this.data = data;
        }
    }

    public void clear() {
        // Unlike append, this does not call notifyDataSetChanged, so the rows on screen stay as
        // they are until the next notify.
        if (data != null)
            data.clear();
    }

    public void append(List<T> list) {
        if (data != null)
            data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(
            OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
