/*
 * Shows a static screen made of its inflated layout and a title. setViews sets the title, and
 * initData loads nothing.
 */
package com.solroto.weiguan.fragment;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;
import com.solroto.weiguan.fragment.base.AppBaseFragment;

/**
 * Description： 使用说明
 */
public class DirectionForUseFragment extends AppBaseFragment {


    @Override
    public View initRootView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_directionforuse, null);
        ButterKnife.inject(this , rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        setTitleTv("使用说明");

    }

    @Override
    public void initData() {

    }

}
