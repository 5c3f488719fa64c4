/*
 * Adds no behaviour to NoScrollGridView; its three constructors only forward to the superclass, so
 * it can be created in code or inflated from layout XML.
 */
package com.solroto.weiguan.widget;

import android.content.Context;
import android.util.AttributeSet;

import net.solroto.applibrary.wight.NoScrollGridView;

/**
 * 九宫格图片（爆料配图）：展开全部行、不自己滚动的 GridView。
 */
public class SodukuGridView extends NoScrollGridView {

    public SodukuGridView(Context context) {
        super(context);
    }

    public SodukuGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SodukuGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
