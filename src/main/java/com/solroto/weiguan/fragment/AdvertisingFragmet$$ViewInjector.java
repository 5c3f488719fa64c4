/*
 * On inject, binds the web view in the advertising layout to the fragment's mWebView field, and on
 * reset clears that field again; the description string passed to findRequiredView names the field
 * for ButterKnife's error when the view is absent.
 */
package com.solroto.weiguan.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class AdvertisingFragmet$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.fragment.AdvertisingFragmet target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (WebView) view;
  }

  public static void reset(com.solroto.weiguan.fragment.AdvertisingFragmet target) {
    target.mWebView = null;
  }
}
