/*
 * Binds the register screen's views into RegisterFragment's fields and clears them again. inject
 * looks up each view by id in source, casts it to the field's type and stores it. reset nulls the
 * same five fields, so the fragment holds no views after its view is destroyed.
 */
package com.solroto.weiguan.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class RegisterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.RegisterFragment target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // inflated layout, so every listed id must exist there.
    view = finder.findRequiredView(source, R.id.lin_register_fragment_title, "field 'mLinRegisterFragmentTitle'");
    target.mLinRegisterFragmentTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edit_register_fragment_account, "field 'mEditRegisterFragmentAccount'");
    target.mEditRegisterFragmentAccount = (EditText) view;
    view = finder.findRequiredView(source, R.id.lin_register_fragment_account, "field 'mLinRegisterFragmentAccount'");
    target.mLinRegisterFragmentAccount = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_flag, "field 'mTextFlag'");
    target.mTextFlag = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_flag_11, "field 'mTextFlag11'");
    target.mTextFlag11 = (TextView) view;
  }

  /**
   * Reached through ButterKnife.reset from the fragment's onDestroyView.
   */
  public static void reset(com.solroto.weiguan.fragment.RegisterFragment target) {
    target.mLinRegisterFragmentTitle = null;
    target.mEditRegisterFragmentAccount = null;
    target.mLinRegisterFragmentAccount = null;
    target.mTextFlag = null;
    target.mTextFlag11 = null;
  }
}
