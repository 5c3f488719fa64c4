/*
 * Binds the views of the login layout to the matching fields of a LoginFragment and sends clicks
 * on six of them to that fragment's single onClick method. inject looks up each id in the given
 * source through the ButterKnife finder. It casts each view to its field's widget type, and for
 * clickable views it installs a listener that forwards the clicked view. reset sets the same nine
 * fields to null. The fields are usable only after inject has run, and reset drops the view
 * references once the view is torn down.
 */
package com.solroto.weiguan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class LoginFragment$$ViewInjector {
  /**
   * The source is what the finder searches, usually the inflated root view. The quoted description
   * names the field, and the handler where there is one, in the error raised when a required id is
   * missing. A view whose layout type differs from the field type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.LoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_login_fragment_account, "field 'mEditLoginFragmentAccount'");
    target.mEditLoginFragmentAccount = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_login_fragment_pass, "field 'mEditLoginFragmentPass'");
    target.mEditLoginFragmentPass = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_login_fragment_login, "field 'mBtnLoginFragmentLogin' and method 'onClick'");
    target.mBtnLoginFragmentLogin = (Button) view;
    // The listener captures the final target, so a click always reaches this same fragment
    // instance. Its onClick then tells the six clickable views apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.text_login_fragment_forgetpass, "field 'mTextLoginFragmentForgetpass' and method 'onClick'");
    target.mTextLoginFragmentForgetpass = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.text_login_fragment_register, "field 'mTextLoginFragmentRegister' and method 'onClick'");
    target.mTextLoginFragmentRegister = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_login_fragment_wechatlogin, "field 'mLinLoginFragmentWechatlogin' and method 'onClick'");
    target.mLinLoginFragmentWechatlogin = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_login_fragment_qqlogin, "field 'mLinLoginFragmentQqlogin' and method 'onClick'");
    target.mLinLoginFragmentQqlogin = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_login_fragment_sinalogin, "field 'mLinLoginFragmentSinalogin' and method 'onClick'");
    target.mLinLoginFragmentSinalogin = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onClick(view);
        }
      });
    // This image is bound as a field only and gets no click listener, so taps on it are not routed
    // to onClick.
    view = finder.findRequiredView(source, R.id.sina_image, "field 'mSinaImage'");
    target.mSinaImage = (ImageView) view;
  }

  /**
   * Clears exactly the nine fields that inject assigned, so the fragment keeps no reference to a
   * destroyed view hierarchy.
   */
  public static void reset(com.solroto.weiguan.fragment.LoginFragment target) {
    target.mEditLoginFragmentAccount = null;
    target.mEditLoginFragmentPass = null;
    target.mBtnLoginFragmentLogin = null;
    target.mTextLoginFragmentForgetpass = null;
    target.mTextLoginFragmentRegister = null;
    target.mLinLoginFragmentWechatlogin = null;
    target.mLinLoginFragmentQqlogin = null;
    target.mLinLoginFragmentSinalogin = null;
    target.mSinaImage = null;
  }
}
