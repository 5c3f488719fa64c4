/*
 * Binds the one history text view of a SearchHistoryAdapter holder by resource id, failing with an
 * error naming the field if it is missing; reset sets that field back to null.
 */
package com.solroto.weiguan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class SearchHistoryAdapter$HistoryViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.adapter.SearchHistoryAdapter.HistoryViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_search_history_text, "field 'mTextSearchHistoryText'");
    target.mTextSearchHistoryText = (TextView) view;
  }

  public static void reset(com.solroto.weiguan.adapter.SearchHistoryAdapter.HistoryViewHolder target) {
    target.mTextSearchHistoryText = null;
  }
}
