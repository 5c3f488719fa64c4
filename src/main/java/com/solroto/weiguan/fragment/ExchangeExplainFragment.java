/*
 * Shows the exchange explanation page, opened from ExchangeGiftFragment's next button:
 * initRootView inflates the layout into the inherited rootView and binds it, setViews sets the
 * title, and initData loads nothing.
 */
package com.solroto.weiguan.fragment;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;
import com.solroto.weiguan.fragment.base.AppBaseFragment;

/**
 * 兑换说明
 */

public class ExchangeExplainFragment extends AppBaseFragment {
    @Override
    public View initRootView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_exchangeexplain, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        setTitleTv("兑换说明");
    }

    @Override
    public void initData() {

    }
}
