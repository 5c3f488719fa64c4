/*
 * Runs the same list setup as BaseListFragment but inflates base_common_xlist_slide_view.
 * onCreateView inflates and binds the layout once, and onViewCreated_ builds the header, adapter
 * and staggered grid before getDateFromWeb loads the first data. Later onCreateView calls detach
 * and return the cached tree instead of inflating again. The fragment serves as the listener for
 * XRecyclerView refresh and load-more and for RefreshLayout retry, and every title-bar helper
 * reads ids from the cached view.
 */
package com.solroto.weiguan.fragment.base;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solroto.weiguan.R;
import com.solroto.weiguan.adapter.MyBaseAdapter;
import com.topdrag.view.HeaderViewPagerLayout;

import net.solroto.applibrary.wight.RefreshLayout;

import org.haitao.common.utils.AppLog;

public abstract class BaseListSlideFragment extends BaseFragment implements RefreshLayout.RetryListener, HeaderViewPagerLayout.ScrollableContainer, XRecyclerView.LoadingListener {

    protected abstract boolean isHaveHead();

    protected abstract void setHeadViews();
    /**
     * These fields are public or package-private because BaseListSlideFragment$$ViewInjector
     * writes and clears them directly.
     */
    @InjectView(R.id.recyclerview)
    public XRecyclerView mRecyclerview;
    @InjectView(R.id.refesh_ly)
    public RefreshLayout mRefeshLy;
    /**
     * Assigned once from getAdapter and kept attached to mRecyclerview while the cached view
     * lives.
     */
    public MyBaseAdapter adapter;
    /**
     * pageNum and PAGE_SIZE are not read in this class. They hold paging state for subclasses,
     * starting at page 0 with 10 items per page.
     */
    public int pageNum = 0;
    public final int PAGE_SIZE = 10;
    /**
     * The cached root view. It stays null until the first onCreateView, and each helper below
     * dereferences it.
     */
    public View view;
    @InjectView(R.id.head_view)
    RelativeLayout mHeadView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already inflated view, detaching it from its previous parent
        if (view != null) {
            AppLog.e("===============rootView!!!=null==================");
            // A view that still has a parent cannot be added elsewhere. It is removed from the
            // parent left by the previous view creation before the new container adds it.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // Reached only while view is null. So setup and the first getDateFromWeb call happen
            // once per fragment instance, even when the fragment's view is created again.
            view = View.inflate(getActivity(), R.layout.base_common_xlist_slide_view, null);
            ButterKnife.inject(this,view);
            onViewCreated_();
        }
        return view;
    }

    /**
     * Header visibility is set before setHeadViews fills the header. All steps rely on the views
     * bound just before. getLineNum sets the column count: for example, 3 gives three staggered
     * vertical columns.
     */
    public void onViewCreated_() {
        setHeadView(isHaveHead());
        setHeadViews();
        adapter = getAdapter();
        mRecyclerview.setAdapter(adapter);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(getLineNum(), StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setOrientation(LinearLayout.VERTICAL);
        // XRecyclerView progress style ids
        mRecyclerview.setRefreshProgressStyle(22);
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.setArrowImageView(R.drawable.icon_refresh);
        // Both listeners are registered before getDateFromWeb, so callbacks from the first load
        // reach this fragment.
        mRecyclerview.setLoadingListener(this);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRefeshLy.setRetryListener(this);
        getDateFromWeb();
    }

    /**
     * When isHaveHead is false, GONE removes the header from layout so the list starts at the top.
     */
    private void setHeadView(boolean isHaveHead) {
        if (!isHaveHead) {
            mHeadView.setVisibility(View.GONE);
        } else {
            mHeadView.setVisibility(View.VISIBLE);
        }
    }

    protected abstract int getLineNum();

    @Override
    public View initRootView() {
        return null;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void initData() {

    }

    protected abstract void getDateFromWeb();

    /**
     * These helpers search the cached view field, so they work only after onCreateView has
     * inflated it.
     */
    protected void setTitleTv(int id) {
        TextView tv = (TextView) view.findViewById(R.id.title_tv);
        tv.setText(id);
    }

    protected void setTitleTv(String str) {
        TextView tv = (TextView) view.findViewById(R.id.title_tv);
        tv.setText(str);
    }

    /**
     * Sets the label of back_tv, which has no setter in AppBaseFragment.
     */
    protected void setBackTv(String str) {
        TextView tv = (TextView) view.findViewById(R.id.back_tv);
        tv.setText(str);
    }

    /**
     * Text and image share the right slot. This call shows the text and hides next_img, and
     * setNextImage swaps them back.
     */
    protected void setNextTv(String str) {
        TextView tv = (TextView) view.findViewById(R.id.next_tv);
        tv.setVisibility(View.VISIBLE);
        tv.setText(str);
        View image = view.findViewById(R.id.next_img);
        image.setVisibility(View.GONE);
    }

    protected void setNextTv(String str, int color){
        TextView tv = (TextView) view.findViewById(R.id.next_tv);
        tv.setVisibility(View.VISIBLE);
        tv.setText(str);
        tv.setTextColor(color);
        View image = view.findViewById(R.id.next_img);
        image.setVisibility(View.GONE);
    }

    protected TextView getNextTv(){
        TextView tv = (TextView) view.findViewById(R.id.next_tv);
        return tv;
    }

    protected void setBackGone() {
        View back = view.findViewById(R.id.ly_back);
        back.setVisibility(View.GONE);
    }

    protected void setBackOnClick(View.OnClickListener onClick) {
        LinearLayout ly_back = (LinearLayout) view.findViewById(R.id.ly_back);
        ly_back.setOnClickListener(onClick);
        View img = view.findViewById(R.id.back_img);
        img.setOnClickListener(onClick);
    }

    protected void setBackIvColor(int color) {
        ImageView image = (ImageView) view.findViewById(R.id.back_img);
        image.setColorFilter(color);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    protected void setNextTvBG(Drawable drawable) {
        TextView tv = (TextView) view.findViewById(R.id.next_tv);
        tv.setBackground(drawable);
    }

    protected void setNextImage(int id) {
        TextView tv = (TextView) view.findViewById(R.id.next_tv);
        tv.setVisibility(View.GONE);
        ImageView iv = (ImageView) view.findViewById(R.id.next_img);
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(id);
    }

    /**
     * The listener is set on both views so the tap works whichever one is visible.
     */
    protected void setNextOnClick(View.OnClickListener onClick) {
        TextView tv = (TextView) view.findViewById(R.id.next_tv);
        tv.setOnClickListener(onClick);
        View img = view.findViewById(R.id.next_img);
        img.setOnClickListener(onClick);
    }

    /**
     * Hides both views of the right slot until a setter shows one again.
     */
    protected void setNextGone() {
        TextView tv = (TextView) view.findViewById(R.id.next_tv);
        tv.setVisibility(View.GONE);
        ImageView img = (ImageView) view.findViewById(R.id.next_img);
        img.setVisibility(View.GONE);
    }

    protected abstract MyBaseAdapter getAdapter();
}
