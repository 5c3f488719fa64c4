/*
 * Binds MeFragment's pull-to-zoom scroll view: inject looks up the required pulltozoomscrollview
 * id in the source and casts it into the field, and reset sets that field back to null.
 */
package com.solroto.weiguan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;
import com.solroto.weiguan.widget.pulltozoomview.PullToZoomScrollViewEx;

public class MeFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.MeFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pulltozoomscrollview, "field 'mPulltozoomscrollview'");

        target.mPulltozoomscrollview = (PullToZoomScrollViewEx) view;

    }

    public static void reset(com.solroto.weiguan.fragment.MeFragment target) {

        target.mPulltozoomscrollview = null;

    }
}
