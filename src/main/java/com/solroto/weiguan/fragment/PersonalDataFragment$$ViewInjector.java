/*
 * Binds nine views of PersonalDataFragment from the inflated layout and sends clicks on five of
 * them to the fragment's single onClick: the next label, the avatar image, the avatar row, and the
 * nickname and signature rows. reset nulls all nine fields, so no view is held after teardown.
 */
package com.solroto.weiguan.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class PersonalDataFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.PersonalDataFragment target, Object source) {
    View view;
    // Each findRequiredView fails with a message naming the field when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'onClick'");
    target.mNextTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Bound only, with no listener, so clicks on the title container do not reach onClick.
    target.mLinPersonaldataFragmentTitle = (LinearLayout) finder.findRequiredView(source, R.id.lin_personaldata_fragment_title, "field 'mLinPersonaldataFragmentTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'mImgRight'");
    target.mImgRight = (ImageView) view;
    // The avatar image and the avatar row both forward to onClick, which opens the same photo
    // chooser for either one.
    view = finder.findRequiredView(source, R.id.img_personldata_fragment_userhead, "field 'mImgPersonldataFragmentUserhead' and method 'onClick'");
    target.mImgPersonldataFragmentUserhead = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_personldata_fragment_head, "field 'mLinPersonldataFragmentHead' and method 'onClick'");
    target.mLinPersonldataFragmentHead = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The edit fields are bound without listeners; their text is read when the next label is
    // tapped.
    target.mEditPersonldataFragmentNickname = (EditText) finder.findRequiredView(source, R.id.edit_personldata_fragment_nickname, "field 'mEditPersonldataFragmentNickname'");
    // The nickname and signature rows forward clicks too, but the fragment's onClick has no case
    // for their ids, so those taps have no effect.
    view = finder.findRequiredView(source, R.id.rel_personldata_fragment_nickname, "field 'mRelPersonldataFragmentNickname' and method 'onClick'");
    target.mRelPersonldataFragmentNickname = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mEditPersonldataFragmentSign = (EditText) finder.findRequiredView(source, R.id.edit_personldata_fragment_sign, "field 'mEditPersonldataFragmentSign'");
    view = finder.findRequiredView(source, R.id.rel_personldata_fragment_sign, "field 'mRelPersonldataFragmentSign' and method 'onClick'");
    target.mRelPersonldataFragmentSign = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Mirrors inject: every field bound there is nulled here.
   */
  public static void reset(com.solroto.weiguan.fragment.PersonalDataFragment target) {
    target.mNextTv = null;
    target.mLinPersonaldataFragmentTitle = null;
    target.mImgRight = null;
    target.mImgPersonldataFragmentUserhead = null;
    target.mLinPersonldataFragmentHead = null;
    target.mEditPersonldataFragmentNickname = null;
    target.mRelPersonldataFragmentNickname = null;
    target.mEditPersonldataFragmentSign = null;
    target.mRelPersonldataFragmentSign = null;
  }
}
