/*
 * Binds the views of NewsDetailsActivity from its inflated layout and clears them again. inject
 * looks up each view by id, casts it into the matching field on the target, and gives the views
 * that take taps an OnClickListener that passes the tapped view to target.onClick. reset nulls the
 * same fields. ButterKnife.inject, called from the activity's onCreate, reaches inject, so the
 * layout must already hold every id listed here.
 */
package com.solroto.weiguan.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solroto.weiguan.R;
import com.solroto.weiguan.widget.xlistview.XListView;

public class NewsDetailsActivity$$ViewInjector {
  /**
   * Runs its lookups in a fixed order against source, the activity's root view. The first id that
   * cannot be found stops the injection, and fields later in the list stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.activity.NewsDetailsActivity target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws rather than return null when the id is absent. The
    // quoted text names the field or method that needed the view and appears only in that error.
    view = finder.findRequiredView(source, R.id.lin_newsdetails_fragment_title, "field 'mLinNewsdetailsFragmentTitle'");
    target.mLinNewsdetailsFragmentTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_newsdetails_fragment_title, "field 'mTextNewsdetailsFragmentTitle'");
    target.mTextNewsdetailsFragmentTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.web_newsdetails_fragment, "field 'mWebNewsdetailsFragment'");
    target.mWebNewsdetailsFragment = (WebView) view;
    view = finder.findRequiredView(source, R.id.list_newsdetails_fragment, "field 'mListNewsdetailsFragment'");
    target.mListNewsdetailsFragment = (XListView) view;
    view = finder.findRequiredView(source, R.id.scr_newsdetails_fragment_comment, "field 'mScrNewsdetailsFragmentComment'");
    target.mScrNewsdetailsFragmentComment = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.edit_comment_comment, "field 'mEditCommentComment' and method 'onClick'");
    target.mEditCommentComment = (EditText) view;
    // The anonymous listener holds the final target and passes each tap's view on. One onClick on
    // the activity therefore serves every bound view, and it tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_comment_speakcount, "field 'mTextCommentSpeakcount'");
    target.mTextCommentSpeakcount = (TextView) view;
    view = finder.findRequiredView(source, R.id.fra_comment_speakcount, "field 'mFraCommentSpeakcount' and method 'onClick'");
    target.mFraCommentSpeakcount = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_comment_collection, "field 'mImgCommentCollection' and method 'onClick'");
    target.mImgCommentCollection = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_comment_share, "field 'mImgCommentShare' and method 'onClick'");
    target.mImgCommentShare = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_newsdetails_fragment_comment, "field 'mLinNewsdetailsFragmentComment'");
    target.mLinNewsdetailsFragmentComment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.list_newsrecommend_fragment, "field 'mListNewsRecommendFragment'");
    target.mListNewsRecommendFragment = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.lin_recommend_list, "field 'mLinRecommendList'");
    target.mLinRecommendList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lin_comment_list, "field 'mLinCommentList'");
    target.mLinCommentList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lin_adinfo_list, "field 'mLinAdinfoList'");
    target.mLinAdinfoList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.list_adinfo_fragment, "field 'mListAdinfoFragment'");
    target.mListAdinfoFragment = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.but_show_ad_info, "field 'mButtonShowAdInfo'");
    target.mButtonShowAdInfo = (TextView) view;
    // These two views get only a click listener and no field, so reset below has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.fra_comment_connection, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fra_comment_share, "method 'onClick'");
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
   * Nulls each field that inject set. It leaves the listeners on the views, and those still point
   * at target.
   */
  public static void reset(com.solroto.weiguan.activity.NewsDetailsActivity target) {
    target.mLinNewsdetailsFragmentTitle = null;
    target.mTextNewsdetailsFragmentTitle = null;
    target.mWebNewsdetailsFragment = null;
    target.mListNewsdetailsFragment = null;
    target.mScrNewsdetailsFragmentComment = null;
    target.mEditCommentComment = null;
    target.mTextCommentSpeakcount = null;
    target.mFraCommentSpeakcount = null;
    target.mImgCommentCollection = null;
    target.mImgCommentShare = null;
    target.mLinNewsdetailsFragmentComment = null;
    target.mListNewsRecommendFragment = null;
    target.mLinRecommendList = null;
    target.mLinCommentList = null;
    target.mLinAdinfoList = null;
    target.mListAdinfoFragment = null;
    target.mButtonShowAdInfo = null;
  }
}
