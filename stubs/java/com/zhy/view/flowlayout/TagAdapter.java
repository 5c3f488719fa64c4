// Stand-in for com.zhy.view.flowlayout.TagAdapter of hongyang's FlowLayout library (not served by
// any registry): the tags of a TagFlowLayout and the view of each.
package com.zhy.view.flowlayout;

import android.view.View;

public abstract class TagAdapter<T> {

    // private, so that no field here hides a field of the caller inside its anonymous subclass
    private final T[] mTagDatas;

    public TagAdapter(T[] datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.length;
    }

    public T getItem(int position) {
        return mTagDatas[position];
    }

    /** The view of tag position, to be added to parent. */
    public abstract View getView(FlowLayout parent, int position, T t);
}
