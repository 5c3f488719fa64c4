/*
 * Binds the sign-up details screen's ten views into RegisterNextFragment's fields and wires its
 * click handling. inject finds each view by id in source, casts it and stores it. For the
 * send-code text and the submit button it also installs a listener that forwards to
 * target.onClick, which tells the two apart by view id. reset nulls all ten fields, and from then
 * on the fragment's null checks on the send-code view take effect.
 */
package com.solroto.weiguan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class RegisterNextFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.RegisterNextFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_flag, "field 'mTextFlag'");
    target.mTextFlag = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_phone, "field 'mTextPhone'");
    target.mTextPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.lin_register_fragment_title, "field 'mLinRegisterFragmentTitle'");
    target.mLinRegisterFragmentTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edit_register_fragment_code, "field 'mEditRegisterFragmentCode'");
    target.mEditRegisterFragmentCode = (EditText) view;
    // The quoted description names both the field and the method, so the error for a missing view
    // mentions both bindings.
    view = finder.findRequiredView(source, R.id.text_register_fragment_sendCode, "field 'mTextRegisterFragmentSendCode' and method 'onClick'");
    target.mTextRegisterFragmentSendCode = (TextView) view;
    // The anonymous listener captures target, which is why the parameter is declared final. Each
    // click reaches the fragment's single onClick.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_register_fragment_pwd, "field 'mEditRegisterFragmentPwd'");
    target.mEditRegisterFragmentPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_register_fragment_re_pwd, "field 'mEditRegisterFragmentRePwd'");
    target.mEditRegisterFragmentRePwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_register_fragment_invitecode, "field 'mEditRegisterFragmentInvitecode'");
    target.mEditRegisterFragmentInvitecode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_register_fragment_submin, "field 'mBtnRegisterFragmentSubmin' and method 'onClick'");
    target.mBtnRegisterFragmentSubmin = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_register_fragment_code_pwd, "field 'mLinRegisterFragmentCodePwd'");
    target.mLinRegisterFragmentCodePwd = (LinearLayout) view;
  }

  /**
   * Only the fields are cleared. The click listeners set in inject stay on the views themselves.
   */
  public static void reset(com.solroto.weiguan.fragment.RegisterNextFragment target) {
    target.mTextFlag = null;
    target.mTextPhone = null;
    target.mLinRegisterFragmentTitle = null;
    target.mEditRegisterFragmentCode = null;
    target.mTextRegisterFragmentSendCode = null;
    target.mEditRegisterFragmentPwd = null;
    target.mEditRegisterFragmentRePwd = null;
    target.mEditRegisterFragmentInvitecode = null;
    target.mBtnRegisterFragmentSubmin = null;
    target.mLinRegisterFragmentCodePwd = null;
  }
}
