/*
 * Binds MenuFragment's grid: inject finds the required gridview_menu view in the source and stores
 * it as a NoScrollGridView, and reset sets the field back to null.
 */
package com.solroto.weiguan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

import net.solroto.applibrary.wight.NoScrollGridView;

public class MenuFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.MenuFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gridview_menu, "field 'mGridviewMenu'");

        target.mGridviewMenu = (NoScrollGridView) view;

    }

    public static void reset(com.solroto.weiguan.fragment.MenuFragment target) {

        target.mGridviewMenu = null;

    }
}
