/*
 * Binds the settings fragment's layout views to its fields, and hooks click forwarding on six of
 * them to the fragment's single onClick method. inject looks up each id through the finder and
 * casts the view to the field's declared type. reset undoes that binding by nulling every field
 * inject set. The click listeners are not removed by reset, so they stay on the views themselves.
 */
package com.solroto.weiguan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class SetUpFragment$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's findRequiredView, which throws if the id is absent from
   * source and uses the quoted description in its message. A view of the wrong class makes the
   * cast that follows throw ClassCastException. target is final because the anonymous listeners
   * below capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.SetUpFragment target, Object source) {
    // Reused for every lookup; only the typed field assignment keeps each result.
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg'");
    target.mBackImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back_tv, "field 'mBackTv'");
    target.mBackTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_back, "field 'mLyBack'");
    target.mLyBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_tv, "field 'mNextTv'");
    target.mNextTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_img, "field 'mNextImg'");
    target.mNextImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'mHeadView'");
    target.mHeadView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lin_setup_fragment_title, "field 'mLinSetupFragmentTitle'");
    target.mLinSetupFragmentTitle = (LinearLayout) view;
    // The description names both the field and the method because this view is also wired to a
    // click handler, so the error message covers both.
    view = finder.findRequiredView(source, R.id.lin_setup_fragment_myaccount, "field 'mLinSetupFragmentMyaccount' and method 'onClick'");
    target.mLinSetupFragmentMyaccount = (LinearLayout) view;
    // Every listener passes the clicked view straight through, so the fragment's one onClick tells
    // the rows apart by view.getId().
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_cache, "field 'mTextCache'");
    target.mTextCache = (TextView) view;
    view = finder.findRequiredView(source, R.id.lin_setup_fragment_clear, "field 'mLinSetupFragmentClear' and method 'onClick'");
    target.mLinSetupFragmentClear = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Plain display views like this one get only a field and no listener.
    view = finder.findRequiredView(source, R.id.text_five_Item_right, "field 'mTextFiveItemRight'");
    target.mTextFiveItemRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_push, "field 'mCheckPush'");
    target.mCheckPush = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.lin_setup_fragment_push, "field 'mLinSetupFragmentPush' and method 'onClick'");
    target.mLinSetupFragmentPush = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_version, "field 'mTextVersion'");
    target.mTextVersion = (TextView) view;
    view = finder.findRequiredView(source, R.id.lin_setup_fragment_version, "field 'mLinSetupFragmentVersion' and method 'onClick'");
    target.mLinSetupFragmentVersion = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_setup_fragment_help, "field 'mLinSetupFragmentHelp' and method 'onClick'");
    target.mLinSetupFragmentHelp = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Last binding; this is the only Button among the clickable views, the other five being
    // LinearLayout rows.
    view = finder.findRequiredView(source, R.id.btn_logout_fragment_setup, "field 'mBtnLogoutFragmentSetup' and method 'onClick'");
    target.mBtnLogoutFragmentSetup = (Button) view;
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
   * Clears the same eighteen fields inject assigned, in the same order, so the fragment stops
   * referencing views from the discarded layout.
   */
  public static void reset(com.solroto.weiguan.fragment.SetUpFragment target) {
    target.mBackImg = null;
    target.mBackTv = null;
    target.mLyBack = null;
    target.mTitleTv = null;
    target.mNextTv = null;
    target.mNextImg = null;
    target.mHeadView = null;
    target.mLinSetupFragmentTitle = null;
    target.mLinSetupFragmentMyaccount = null;
    target.mTextCache = null;
    target.mLinSetupFragmentClear = null;
    target.mTextFiveItemRight = null;
    target.mCheckPush = null;
    target.mLinSetupFragmentPush = null;
    target.mTextVersion = null;
    target.mLinSetupFragmentVersion = null;
    target.mLinSetupFragmentHelp = null;
    target.mBtnLogoutFragmentSetup = null;
  }
}
