/*
 * Binds the comments screen's views onto a CommentsFragment. inject looks up the input box, the
 * comment list and the refresh container by id in the given source and stores them in the
 * fragment's fields. It also sends clicks on the input box to the fragment's onClick. reset sets
 * the same three fields to null, so the fragment stops holding the views.
 */
package com.solroto.weiguan.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solroto.weiguan.R;

import net.solroto.applibrary.wight.RefreshLayout;

public class CommentsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.CommentsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_fragment_comments, "field 'mEditFragmentComments' and method 'onClick'");
    target.mEditFragmentComments = (EditText) view;
    // The anonymous listener captures target, so the fragment's own onClick switch decides what a
    // tap on the input box does.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mRecyclerviewFragmentComments = (XRecyclerView) finder.findRequiredView(source, R.id.recyclerview_fragment_comments, "field 'mRecyclerviewFragmentComments'");
    view = finder.findRequiredView(source, R.id.Re_fragment_comments, "field 'mReFragmentComments'");
    target.mReFragmentComments = (RefreshLayout) view;
  }

  public static void reset(com.solroto.weiguan.fragment.CommentsFragment target) {
    target.mEditFragmentComments = null;
    target.mRecyclerviewFragmentComments = null;
    target.mReFragmentComments = null;
  }
}
