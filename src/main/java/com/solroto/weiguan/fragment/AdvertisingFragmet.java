/*
 * Shows a web page under a coloured title bar. initRootView inflates the layout and has
 * ButterKnife bind its web view. setViews then colours the back icon and the title, reads the page
 * address from the host activity's intent under the URL key, shows a dialog and loads the address
 * into the web view.
 */
package com.solroto.weiguan.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solroto.weiguan.R;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.utils.Tools;
import com.solroto.weiguan.utils.WeiGuanUtil;

public class AdvertisingFragmet extends AppBaseFragment {

    /**
     * Key of the intent extra under which the opening screen passes the address to load.
     */
    public static String URL = "adverting_url";
    @InjectView(R.id.webView)
    WebView mWebView;

    @Override
    public View initRootView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_adverting,null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        setBackIvColor(getResources().getColor(R.color.home_tabhost_textcolor));
        setTitleColor("广告",getResources().getColor(R.color.home_tabhost_textcolor));
        Intent intent = getActivity().getIntent();
        // getStringExtra returns null when the intent carries no extra under this key.
        String url = intent.getStringExtra(URL);
        Tools.showDialog(getActivity());
        WeiGuanUtil.webLoadUrl(mWebView,url);
    }

    @Override
    public void initData() {
    }
}
