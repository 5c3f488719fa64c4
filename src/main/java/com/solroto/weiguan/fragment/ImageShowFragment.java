/*
 * Shows a full-screen, swipeable set of images whose URLs come from the hosting activity's intent
 * extra "infos". `initRootView` inflates and injects the layout; `initData` then reads the list,
 * binds it to the pager through ImagePagerAdapter, and registers the fragment as the pager's page
 * listener. The listener keeps a "current/total" counter in step with the selected page.
 */
package com.solroto.weiguan.fragment;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solroto.weiguan.R;
import com.solroto.weiguan.adapter.ImagePagerAdapter;
import com.solroto.weiguan.fragment.base.AppBaseFragment;

import java.util.ArrayList;

public class ImageShowFragment extends AppBaseFragment implements ViewPager.OnPageChangeListener {


    @InjectView(R.id.image_pager)
    ViewPager mImagePager;
    @InjectView(R.id.page_number)
    TextView mPageNumber;
    @InjectView(R.id.full_image_root)
    RelativeLayout mFullImageRoot;
    private ArrayList<String> imgsUrl;
    private ImagePagerAdapter mAdapter;

    @Override
    public View initRootView() {
        // Unlike the home tab, this inflates and injects a fresh root on every call.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_imageshow, null);
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void initData() {
        imgsUrl = getActivity().getIntent().getStringArrayListExtra("infos");
        // The counter starts at "1/n"; a missing or empty list shows "1/0", and the method returns
        // before an adapter is set.
        mPageNumber.setText("1/" + (imgsUrl == null ? 0 : imgsUrl.size()));
        // The listener is attached before the early return, so it is in place even when no pages
        // exist.
        mImagePager.setOnPageChangeListener(this);
        if (imgsUrl == null || imgsUrl.size() == 0) {
            return;
        }
        mAdapter = new ImagePagerAdapter(getContext(), imgsUrl);
        mImagePager.setAdapter(mAdapter);


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // `position` is zero-based: page 2 of 5 URLs shows "3/5".
        mPageNumber.setText((position + 1) + "/" + imgsUrl.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
