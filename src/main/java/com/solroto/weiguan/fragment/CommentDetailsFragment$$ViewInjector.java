/*
 * Binds CommentDetailsFragment's four annotated view fields to views found in source, and clears
 * them again. inject requires every view to be present and casts each one to its field type. It
 * also routes clicks on the comment EditText and the comment LinearLayout to the fragment's
 * onClick. reset only nulls the fields.
 */
package com.solroto.weiguan.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;
import com.solroto.weiguan.widget.xlistview.XListView;

public class CommentDetailsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommentDetailsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_fragment_commentdetails_title, "field 'mLinFragmentCommentdetailsTitle'");
    target.mLinFragmentCommentdetailsTitle = (LinearLayout) view;
    // The listener forwards to target.onClick, which switches on the view id to decide what the
    // click does.
    view = finder.findRequiredView(source, R.id.edit_fragment_commentdetails_comment, "field 'mEditFragmentCommentdetailsComment' and method 'onClick'");
    target.mEditFragmentCommentdetailsComment = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_fragment_commentdetails_comment, "field 'mLinFragmentCommentdetailsComment' and method 'onClick'");
    target.mLinFragmentCommentdetailsComment = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_fragment_commentdetails, "field 'mListFragmentCommentdetails'");
    target.mListFragmentCommentdetails = (XListView) view;
  }

  /**
   * Clicks set during inject stay on the views; only the fragment's references are dropped.
   */
  public static void reset(CommentDetailsFragment target) {
    target.mLinFragmentCommentdetailsTitle = null;
    target.mEditFragmentCommentdetailsComment = null;
    target.mLinFragmentCommentdetailsComment = null;
    target.mListFragmentCommentdetails = null;
  }
}
