/*
 * Binds the home tab's view fields to views looked up by id in `source`, and can clear them again.
 * `inject` fetches each required view through the Finder, casts it to its field's type and stores
 * it on the target. For four of the views it also attaches a click listener that passes the
 * clicked view to `target.onClick`. `reset` nulls the same nine fields, so the fragment keeps no
 * references to views it no longer shows.
 */
package com.solroto.weiguan.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class HomeTabFragment$$ViewInjector {
  /**
   * `target` is final because the anonymous click listeners capture it. The text passed with each
   * id names the field and method, for the Finder to use when that id is not present in `source`.
   */
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.HomeTabFragment target, Object source) {
    View view;
    // The shared `view` local is used only for views that also get a listener; views without one
    // are cast straight from the lookup into their field.
    view = finder.findRequiredView(source, R.id.button_more_columns, "field 'mButtonMoreColumns' and method 'onClick'");
    target.mButtonMoreColumns = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The pager has no click handling, so only the field is bound.
    target.mMViewPager = (ViewPager) finder.findRequiredView(source, R.id.hometab_viewpager, "field 'mMViewPager'");
    view = finder.findRequiredView(source, R.id.lin_home_tab_fragment_search, "field 'mLinHomeTabFragmentSearch' and method 'onClick'");
    target.mLinHomeTabFragmentSearch = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_hometab_message, "field 'mImgHometabMessage' and method 'onClick'");
    target.mImgHometabMessage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_home_tab_fragment, "field 'mEditHomeTabFragment' and method 'onClick'");
    target.mEditHomeTabFragment = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mLinHometabTitle = (LinearLayout) finder.findRequiredView(source, R.id.lin_hometab_title, "field 'mLinHometabTitle'");
    target.mRelHometabMenu = (RelativeLayout) finder.findRequiredView(source, R.id.rel_hometab_menu, "field 'mRelHometabMenu'");
    target.mTabHometabTabs = (TabLayout) finder.findRequiredView(source, R.id.tab_hometab_tabs, "field 'mTabHometabTabs'");
    target.mRefreshHint = (TextView) finder.findRequiredView(source, R.id.refresh_hint, "field 'mRefreshHint'");
  }

  /**
   * Sets to null exactly the fields `inject` assigns; the listeners stay attached to the views
   * themselves.
   */
  public static void reset(com.solroto.weiguan.fragment.HomeTabFragment target) {
    target.mButtonMoreColumns = null;
    target.mMViewPager = null;
    target.mLinHomeTabFragmentSearch = null;
    target.mImgHometabMessage = null;
    target.mEditHomeTabFragment = null;
    target.mLinHometabTitle = null;
    target.mRelHometabMenu = null;
    target.mTabHometabTabs = null;
    target.mRefreshHint = null;
  }
}
