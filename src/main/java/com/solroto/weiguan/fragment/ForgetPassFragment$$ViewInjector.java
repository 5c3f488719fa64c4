/*
 * Binds ForgetPassFragment's widget fields to the views with matching ids under a source object,
 * and sends clicks on the auth-code label and the OK button to the fragment's single onClick;
 * reset clears the fields again.
 */
package com.solroto.weiguan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class ForgetPassFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose description string names the field (and
   * method) being bound, and the view is then cast to the field's widget type, so a layout view of
   * a different type fails here with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.ForgetPassFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_flag, "field 'mTextFlag'");
    target.mTextFlag = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text_phone, "field 'mTextPhone'");
    target.mTextPhone = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lin_forgetpass_fragment_title, "field 'mLinForgetpassFragmentTitle'");
    target.mLinForgetpassFragmentTitle = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edit_forgetpass_fragment_authcode, "field 'mEditForgetpassFragmentAuthcode'");
    target.mEditForgetpassFragmentAuthcode = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.text_forgetpass_fragment_authcode, "field 'mTextForgetpassFragmentAuthcode' and method 'onClick'");
    target.mTextForgetpassFragmentAuthcode = (android.widget.TextView) view;
    // Both clickable views forward to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Same required lookup and cast as the other fields, written as one expression without the
    // shared view variable.
    target.mEditForgetpassFragmentNewpass = (android.widget.EditText) finder.findRequiredView(source, R.id.edit_forgetpass_fragment_newpass, "field 'mEditForgetpassFragmentNewpass'");
    view = finder.findRequiredView(source, R.id.edit_forgetpass_fragment_rnewpass, "field 'mEditForgetpassFragmentRnewpass'");
    target.mEditForgetpassFragmentRnewpass = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.lin_forgetpass_fragment_sendcode, "field 'mLinForgetpassFragmentSendcode'");
    target.mLinForgetpassFragmentSendcode = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_forgetpass_fragment_ok, "field 'mTextForgetpassFragmentOk' and method 'onClick'");
    target.mTextForgetpassFragmentOk = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Only nulls the nine fields that inject set; the click listeners stay on the views.
   */
  public static void reset(com.solroto.weiguan.fragment.ForgetPassFragment target) {
    target.mTextFlag = null;
    target.mTextPhone = null;
    target.mLinForgetpassFragmentTitle = null;
    target.mEditForgetpassFragmentAuthcode = null;
    target.mTextForgetpassFragmentAuthcode = null;
    target.mEditForgetpassFragmentNewpass = null;
    target.mEditForgetpassFragmentRnewpass = null;
    target.mLinForgetpassFragmentSendcode = null;
    target.mTextForgetpassFragmentOk = null;
  }
}
