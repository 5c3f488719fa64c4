/*
 * Binds MyChannelFragment's three views from the inflated layout and sends clicks on the next
 * label to the fragment's onClick. reset nulls the same three fields, so the fragment holds no
 * views after teardown.
 */
package com.solroto.weiguan.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class MyChannelFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.MyChannelFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the text passed here names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'onClick'");
    target.mNextTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mRecyclerviewFragmentMychannel = (RecyclerView) finder.findRequiredView(source, R.id.recyclerview_fragment_mychannel, "field 'mRecyclerviewFragmentMychannel'");
    view = finder.findRequiredView(source, R.id.progressBar_download, "field 'mProgressBar_download'");
    target.mProgressBar_download = (ProgressBar) view;
  }

  public static void reset(com.solroto.weiguan.fragment.MyChannelFragment target) {
    target.mNextTv = null;
    target.mRecyclerviewFragmentMychannel = null;
    target.mProgressBar_download = null;
  }
}
