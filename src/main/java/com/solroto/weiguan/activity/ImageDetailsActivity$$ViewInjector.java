/*
 * Binds the views of the ImageDetailsActivity layout to that activity's fields and sends their
 * clicks back to it. inject looks up each view by resource id through the ButterKnife finder and
 * casts it into the matching field. It also gives six of the views a listener that calls
 * target.onClick. reset nulls the ten bound fields. inject needs the layout to be in place first,
 * because every lookup is a required one.
 */
package com.solroto.weiguan.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

//
// Generated code. Do not modify!
//
public class ImageDetailsActivity$$ViewInjector {
  /**
   * source is the object the finder searches. The activity passes its inflated root view. The
   * string given with each lookup names the field or method being bound, and findRequiredView uses
   * it when it reports a missing view. A missing id therefore fails the whole injection instead of
   * leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.activity.ImageDetailsActivity target, Object source) {
    View view;
    // Each view is cast to the field's declared type, so a layout view of a different widget type
    // fails at the cast.
    view = finder.findRequiredView(source, R.id.viewPager_fragment_imagedetails, "field 'mViewPagerFragmentImagedetails'");
    target.mViewPagerFragmentImagedetails = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.text_fragment_imagedetails_count, "field 'mTextFragmentImagedetailsCount'");
    target.mTextFragmentImagedetailsCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_fragment_imagedetails_content, "field 'mTextFragmentImagedetailsContent'");
    target.mTextFragmentImagedetailsContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_fragment_imagedetails_comment, "field 'mEditFragmentImagedetailsComment' and method 'onClick'");
    target.mEditFragmentImagedetailsComment = (EditText) view;
    // Each listener is its own anonymous class, and all of them call the one onClick, which
    // switches on the view id. A new clickable view needs a listener here and a case in that
    // switch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_fragment_imagedetails_speakcount, "field 'mTextFragmentImagedetailsSpeakcount'");
    target.mTextFragmentImagedetailsSpeakcount = (TextView) view;
    // The comment-count frame is both kept in a field, so getNewsSuccess can hide it, and made
    // clickable.
    view = finder.findRequiredView(source, R.id.fra_fragment_imagedetails_speakcount, "field 'mFraFragmentImagedetailsSpeakcount' and method 'onClick'");
    target.mFraFragmentImagedetailsSpeakcount = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_fragment_imagedetails_collection, "field 'mImgFragmentImagedetailsCollection' and method 'onClick'");
    target.mImgFragmentImagedetailsCollection = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_fragment_imagedetails_share, "field 'mImgFragmentImagedetailsShare' and method 'onClick'");
    target.mImgFragmentImagedetailsShare = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title bar and the description block are bound here so OnItemClick can animate them in
    // and out; neither gets a listener.
    view = finder.findRequiredView(source, R.id.rel_imagedetails_fragment_title, "field 'mRelImagedetailsFragmentTitle'");
    target.mRelImagedetailsFragmentTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lin_imagedetails_fragment_describe, "field 'mLinImagedetailsFragmentDescribe'");
    target.mLinImagedetailsFragmentDescribe = (LinearLayout) view;
    // This container and the share container below only get a click listener and are stored in no
    // field, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.fra_fragment_imagedetails_collec, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fra_fragment_imagedetails_share, "method 'onClick'");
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
   * Only the ten fields are nulled. Listeners already set on the views stay attached and keep
   * their reference to target.
   */
  public static void reset(com.solroto.weiguan.activity.ImageDetailsActivity target) {
    target.mViewPagerFragmentImagedetails = null;
    target.mTextFragmentImagedetailsCount = null;
    target.mTextFragmentImagedetailsContent = null;
    target.mEditFragmentImagedetailsComment = null;
    target.mTextFragmentImagedetailsSpeakcount = null;
    target.mFraFragmentImagedetailsSpeakcount = null;
    target.mImgFragmentImagedetailsCollection = null;
    target.mImgFragmentImagedetailsShare = null;
    target.mRelImagedetailsFragmentTitle = null;
    target.mLinImagedetailsFragmentDescribe = null;
  }
}
