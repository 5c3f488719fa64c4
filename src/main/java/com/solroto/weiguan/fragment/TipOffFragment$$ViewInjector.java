/*
 * Binds six TipOffFragment view fields from the given source and sends clicks on the type row and
 * the next_tv view to the fragment's onClick. The reset method nulls the same six fields.
 */
package com.solroto.weiguan.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;
import com.solroto.weiguan.widget.SodukuGridView;

/**
 * Class injecting views for {@link TipOffFragment}.
 */
public class TipOffFragment$$ViewInjector {
  /**
   * Each findRequiredView call looks up one id in source. Its description string names the field
   * and method, so a missing view reports which binding failed. Each cast assumes the layout
   * declares that id with the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final TipOffFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_tipoff_fragment_type, "field 'mTextTipoffFragmentType'");
    target.mTextTipoffFragmentType = (TextView) view;
    view = finder.findRequiredView(source, R.id.lin_tipoff_fragment_type, "field 'mLinTipoffFragmentType' and method 'onClick'");
    target.mLinTipoffFragmentType = (LinearLayout) view;
    // Both click listeners pass the clicked view through unchanged, so the single onClick in the
    // fragment can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_tipoff_fragment_title, "field 'mEditTipoffFragmentTitle'");
    target.mEditTipoffFragmentTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.text_tipoff_fragment_content, "field 'mTextTipoffFragmentContent'");
    target.mTextTipoffFragmentContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.Grid_tipoff_fragment_addpic, "field 'mGrid_tipoff_fragment_addpic'");
    target.mGrid_tipoff_fragment_addpic = (SodukuGridView) view;
    view = finder.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'onClick'");
    target.mNextTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that inject set, so the fragment holds no references to the old view
   * hierarchy.
   */
  public static void reset(TipOffFragment target) {
    target.mTextTipoffFragmentType = null;
    target.mLinTipoffFragmentType = null;
    target.mEditTipoffFragmentTitle = null;
    target.mTextTipoffFragmentContent = null;
    target.mGrid_tipoff_fragment_addpic = null;
    target.mNextTv = null;
  }
}
