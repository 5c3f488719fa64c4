/*
 * Binds the three views of a channel row to a MyChannelAdapter view holder by resource id, and
 * clears them again on reset. findRequiredView looks up each view as required, so a layout that
 * lacks one of these ids fails with an error naming the field.
 */
package com.solroto.weiguan.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class MyChannelAdapter$MyChannelViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.adapter.MyChannelAdapter.MyChannelViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_fragment_mychannel_item, "field 'mRelFragmentMychannelItem'");
    target.mRelFragmentMychannelItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_fragment_mychannel_item, "field 'mTextFragmentMychannelItem'");
    target.mTextFragmentMychannelItem = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_fragment_mychannel_item, "field 'mCheckFragmentMychannelItem'");
    target.mCheckFragmentMychannelItem = (CheckBox) view;
  }

  /**
   * Sets all three view fields to null so the holder no longer refers to the row's views.
   */
  public static void reset(com.solroto.weiguan.adapter.MyChannelAdapter.MyChannelViewHolder target) {
    target.mRelFragmentMychannelItem = null;
    target.mTextFragmentMychannelItem = null;
    target.mCheckFragmentMychannelItem = null;
  }
}
