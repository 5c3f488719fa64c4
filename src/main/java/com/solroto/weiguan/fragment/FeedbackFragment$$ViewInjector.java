/*
 * Connects FeedbackFragment to its layout: inject binds the content input and the submit button by
 * id and forwards clicks on the button to the fragment's onClick; reset nulls both fields.
 */
package com.solroto.weiguan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class FeedbackFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedbackFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_fragment_feedback_content, "field 'mEditFragmentFeedbackContent'");
    target.mEditFragmentFeedbackContent = (EditText) view;
    // Only the button gets a click listener; the input is bound as a field alone.
    view = finder.findRequiredView(source, R.id.but_fragment_feedback_submin, "field 'mButFragmentFeedbackSubmin' and method 'onClick'");
    target.mButFragmentFeedbackSubmin = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked) {
          target.onClick(clicked);
        }
      });
  }

  public static void reset(FeedbackFragment target) {
    target.mEditFragmentFeedbackContent = null;
    target.mButFragmentFeedbackSubmin = null;
  }
}
