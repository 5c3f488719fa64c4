/*
 * Binds the views of the search screen's layout to the fields of SearchNewActivity and sends their
 * clicks to its onClick. inject looks up each id in source through the ButterKnife finder, casts
 * the view to the field's type and stores it on target. Five of the views also get a listener that
 * passes the clicked view on to target.onClick, which tells them apart by id. reset sets all nine
 * bound fields back to null. It undoes only the field part of inject, so the listeners stay on the
 * views.
 */
package com.solroto.weiguan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solroto.weiguan.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchNewActivity$$ViewInjector {
  /**
   * Every lookup is required, so the description string names the field and method if an id is not
   * found in source. The anonymous listeners capture target, which is why it is final.
   */
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.activity.SearchNewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_search_hint_scroll, "field 'mLinSearchHintScroll'");
    target.mLinSearchHintScroll = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.img_searchnew_fragment_back_img, "field 'mImgSearchnewFragmentBackImg' and method 'onClick'");
    target.mImgSearchnewFragmentBackImg = (ImageView) view;
    // The listener keeps a reference to target for as long as the view holds the listener. p0 is
    // the clicked view, passed on so that onClick can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_searchnew_fragment_cont, "field 'mEditSearchnewFragmentCont' and method 'onClick'");
    target.mEditSearchnewFragmentCont = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_searchnew_fragment_search, "field 'mTextSearchnewFragmentSearch' and method 'onClick'");
    target.mTextSearchnewFragmentSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views with no click binding are cast and assigned in one step, without going through the
    // shared view variable.
    target.mLinSearchnewFragmentTitle = (LinearLayout) finder.findRequiredView(source, R.id.lin_searchnew_fragment_title, "field 'mLinSearchnewFragmentTitle'");
    view = finder.findRequiredView(source, R.id.recyclerview_searchnew_fragment_contentlist, "field 'mRecyclerviewSearchnewFragmentContentlist' and method 'onClick'");
    target.mRecyclerviewSearchnewFragmentContentlist = (XRecyclerView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mSearchGreendaoFlowlayout = (TagFlowLayout) finder.findRequiredView(source, R.id.search_greendao_flowlayout, "field 'mSearchGreendaoFlowlayout'");
    view = finder.findRequiredView(source, R.id.search_greendao_delete, "field 'mSearchGreenDaoDelete' and method 'onClick'");
    target.mSearchGreenDaoDelete = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mHotWordListView = (RecyclerView) finder.findRequiredView(source, R.id.search_greendao_lv, "field 'mHotWordListView'");
  }

  /**
   * Only the fields are cleared. Any later access to the views through target sees null, so call
   * this only once the views are no longer used.
   */
  public static void reset(com.solroto.weiguan.activity.SearchNewActivity target) {
    target.mLinSearchHintScroll = null;
    target.mImgSearchnewFragmentBackImg = null;
    target.mEditSearchnewFragmentCont = null;
    target.mTextSearchnewFragmentSearch = null;
    target.mLinSearchnewFragmentTitle = null;
    target.mRecyclerviewSearchnewFragmentContentlist = null;
    target.mSearchGreendaoFlowlayout = null;
    target.mSearchGreenDaoDelete = null;
    target.mHotWordListView = null;
  }
}
