/*
 * Binds the three input fields and the submit button of the gift exchange form to their fields in
 * CashGiftFragment, and routes the button's clicks to the fragment's onClick. Each required view
 * is looked up by id; its description names the field, or the field and method, that ButterKnife
 * reports when the view is absent.
 */
package com.solroto.weiguan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class CashGiftFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.CashGiftFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_cashgift_fragment_contact, "field 'mEditCashgiftFragmentContact'");
    target.mEditCashgiftFragmentContact = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_cashgift_fragment_phoneno, "field 'mEditCashgiftFragmentPhoneno'");
    target.mEditCashgiftFragmentPhoneno = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_cashgift_fragment_address, "field 'mEditCashgiftFragmentAddress'");
    target.mEditCashgiftFragmentAddress = (EditText) view;
    // The description names both the field and the onClick method because this view fills a field
    // and also receives a listener.
    view = finder.findRequiredView(source, R.id.btn_cashgift_fragment_submin, "field 'mBtnCashgiftFragmentSubmin' and method 'onClick'");
    target.mBtnCashgiftFragmentSubmin = (Button) view;
    // Forwards the clicked view, so the fragment's switch on the view id selects the submit case.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears all four view references that inject set.
   */
  public static void reset(com.solroto.weiguan.fragment.CashGiftFragment target) {
    target.mEditCashgiftFragmentContact = null;
    target.mEditCashgiftFragmentPhoneno = null;
    target.mEditCashgiftFragmentAddress = null;
    target.mBtnCashgiftFragmentSubmin = null;
  }
}
