/*
 * Fills the three view fields of a BaseListFragment from a view tree and clears them again.
 */
package com.solroto.weiguan.fragment.base;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solroto.weiguan.R;

import net.solroto.applibrary.wight.RefreshLayout;

public class BaseListFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which throws when the id is absent and puts the quoted
   * field name into that error. Each cast throws ClassCastException if the layout uses another
   * view type.
   */
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.base.BaseListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.refesh_ly, "field 'mRefeshLy'");
    target.mRefeshLy = (RefreshLayout) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'mHeadView'");
    target.mHeadView = (RelativeLayout) view;
  }

  /**
   * Nulls all three fields so the fragment no longer holds references to the views.
   */
  public static void reset(com.solroto.weiguan.fragment.base.BaseListFragment target) {
    target.mRecyclerview = null;
    target.mRefeshLy = null;
    target.mHeadView = null;
  }
}
