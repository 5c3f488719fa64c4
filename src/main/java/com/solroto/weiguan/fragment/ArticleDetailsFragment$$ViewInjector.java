/*
 * Binds the share icon and the web view of the article detail layout to their fields in
 * ArticleDetailsFragment, and routes the icon's clicks to the fragment's onClick. reset clears
 * both references.
 */
package com.solroto.weiguan.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class ArticleDetailsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.ArticleDetailsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.next_img, "field 'mNextImg' and method 'onClick'");
    target.mNextImg = (ImageView) view;
    // The clicked view is passed on unchanged, so the fragment's onClick can switch on its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.web_fragment_articledtails, "field 'mWebFragmentArticledtails'");
    target.mWebFragmentArticledtails = (WebView) view;
  }

  /**
   * Clears exactly the two view references that inject set.
   */
  public static void reset(com.solroto.weiguan.fragment.ArticleDetailsFragment target) {
    target.mNextImg = null;
    target.mWebFragmentArticledtails = null;
  }
}
