/*
 * Shows a game page in a WebView with a title bar titled "游戏". The page is not loaded when the
 * view is built; it is loaded the first time setUserVisibleHint reports the fragment visible,
 * after a wait dialog is shown. The back row steps the WebView back through its own history
 * instead of leaving the screen.
 */
package com.solroto.weiguan.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solroto.weiguan.R;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.utils.Tools;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.utils.WeiGuanUtil;

import net.solroto.applibrary.utils.LogC;

/**
 * Description: 游戏
 */

public class GameFragment extends AppBaseFragment {
    @InjectView(R.id.web_game_frament)
    WebView mWebGameFrament;
    @InjectView(R.id.lin_back)
    LinearLayout mLinBack;

    @Override
    public View initRootView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_game, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        setTitleTv("游戏");
        setBackGone();
    }

    @Override
    public void initData() {


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogC.i("aaaaa", "game++++++++++++" + isVisibleToUser);
        LogC.i("aaaaa", "game++++++++++++" + isFirstTime);
        // isFirstTime is not declared here, so it comes from the base class; clearing it before
        // the load means later visibility changes never reload the page.
        if (isVisibleToUser&&isFirstTime) {
            isFirstTime = false;
            Tools.showWaitDialog(getContext(), "请稍后", true);
            WeiGuanUtil.webLoadUrl(mWebGameFrament, URLS.URL_GAME);
        }
            // The base call runs after the load check, whether the fragment is shown or hidden.
            super.setUserVisibleHint(isVisibleToUser);
    }

    @OnClick(R.id.lin_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                // goBack moves within the WebView's history only; the fragment and its activity
                // stay open.
                mWebGameFrament.goBack();
                break;
            default:
                break;
        }
    }
}
