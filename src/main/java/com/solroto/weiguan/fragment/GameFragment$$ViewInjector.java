/*
 * Binds GameFragment's web view and back-row fields by id under a source object, casting each to
 * its widget type, and sends clicks on the back row to the fragment's onClick; reset nulls both
 * fields again.
 */
package com.solroto.weiguan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class GameFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.GameFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_game_frament, "field 'mWebGameFrament'");
    target.mWebGameFrament = (android.webkit.WebView) view;
    view = finder.findRequiredView(source, R.id.lin_back, "field 'mLinBack' and method 'onClick'");
    target.mLinBack = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Leaves the click listener on the back row in place.
   */
  public static void reset(com.solroto.weiguan.fragment.GameFragment target) {
    target.mWebGameFrament = null;
    target.mLinBack = null;
  }
}
