/*
 * A RecyclerView layout manager that implements only generateDefaultLayoutParams, the one method
 * RecyclerView.LayoutManager requires.
 */
package com.solroto.weiguan.widget.pulltozoomview;

import android.support.v7.widget.RecyclerView;

public class SpannableStaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {

        return null;
    }
}
