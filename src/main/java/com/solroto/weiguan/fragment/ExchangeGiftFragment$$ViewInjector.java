/*
 * Connects ExchangeGiftFragment to its layout: inject looks up the next text and the three gift
 * layouts by id, stores each in its field and sends every click on them to the fragment's one
 * onClick, which switches on the view id. reset nulls the four fields again.
 */
package com.solroto.weiguan.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class ExchangeGiftFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ExchangeGiftFragment target, Object source) {
    View view;
    // Each findRequiredView fails if its id is missing from the layout, and the quoted text names
    // the field and method in the error.
    view = finder.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'onClick'");
    target.mNextTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_gift_two, "field 'mLinGiftTwo' and method 'onClick'");
    target.mLinGiftTwo = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_gift_three, "field 'mLinGiftThree' and method 'onClick'");
    target.mLinGiftThree = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_gift_one, "field 'mLinGiftOne' and method 'onClick'");
    target.mLinGiftOne = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Clears the references set by inject so the fragment no longer holds these views.
   */
  public static void reset(ExchangeGiftFragment target) {
    target.mNextTv = null;
    target.mLinGiftTwo = null;
    target.mLinGiftThree = null;
    target.mLinGiftOne = null;
  }
}
