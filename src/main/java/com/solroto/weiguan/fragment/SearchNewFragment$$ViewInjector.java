/*
 * Binds a search fragment's layout views to its fields and routes their clicks. inject looks up
 * each view by resource id, casts it to the field's type and stores it on the target. For five of
 * the nine views it also attaches a listener that forwards the click to the target's single
 * onClick(View), which tells the sources apart by view id. reset clears the same nine fields so
 * the fragment drops its view references.
 */
package com.solroto.weiguan.fragment;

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

public class SearchNewFragment$$ViewInjector {
  /**
   * Lookup order does not matter, but each required lookup fails if its id is absent from source,
   * so the layout must contain all nine ids.
   */
  public static void inject(ButterKnife.Finder finder, final SearchNewFragment target, Object source) {
    View view;
    // The description string names the field (and method, where one is bound) and is used only in
    // the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.recyclerview_searchnew_fragment_historylist, "field 'mRecyclerviewSearchnewFragmentHistorylist'");
    target.mRecyclerviewSearchnewFragmentHistorylist = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.lin_search_hint_scroll, "field 'mLinSearchHintScroll'");
    target.mLinSearchHintScroll = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.img_searchnew_fragment_back_img, "field 'mImgSearchnewFragmentBackImg' and method 'onClick'");
    target.mImgSearchnewFragmentBackImg = (ImageView) view;
    // Every bound listener calls the same target.onClick, so adding a clickable view here also
    // needs a matching case in that method's switch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_searchnew_fragment_cont, "field 'mEditSearchnewFragmentCont' and method 'onClick'");
    target.mEditSearchnewFragmentCont = (EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_searchnew_fragment_search, "field 'mTextSearchnewFragmentSearch' and method 'onClick'");
    target.mTextSearchnewFragmentSearch = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_searchnew_fragment_title, "field 'mLinSearchnewFragmentTitle'");
    target.mLinSearchnewFragmentTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerview_searchnew_fragment_contentlist, "field 'mRecyclerviewSearchnewFragmentContentlist' and method 'onClick'");
    // The cast must match the field's declared type; a layout that uses a plain RecyclerView for
    // this id would fail here.
    target.mRecyclerviewSearchnewFragmentContentlist = (XRecyclerView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_greendao_flowlayout, "field 'mSearchGreendaoFlowlayout'");
    target.mSearchGreendaoFlowlayout = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.search_greendao_delete, "field 'mSearchGreenDaoDelete' and method 'onClick'");
    target.mSearchGreenDaoDelete = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields set in inject; listeners already attached to those views are left in
   * place.
   */
  public static void reset(SearchNewFragment target) {
    target.mRecyclerviewSearchnewFragmentHistorylist = null;
    target.mLinSearchHintScroll = null;
    target.mImgSearchnewFragmentBackImg = null;
    target.mEditSearchnewFragmentCont = null;
    target.mTextSearchnewFragmentSearch = null;
    target.mLinSearchnewFragmentTitle = null;
    target.mRecyclerviewSearchnewFragmentContentlist = null;
    target.mSearchGreendaoFlowlayout = null;
    target.mSearchGreenDaoDelete = null;
  }
}
