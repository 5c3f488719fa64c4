/*
 * Shows a paged list of news items under a fixed title, on top of the recycler and refresh layout
 * supplied by BaseListFragment. getAdapter creates the adapter, and getDateFromWeb shows the
 * loading view and creates the presenter that every later request uses. The first page is
 * requested only when the tab first becomes visible. Refresh and retry restart at page zero, while
 * load-more asks for the current page. The presenter answers through getShouceNewsSuccess or
 * getShouceNewsFail, which update the adapter, the page counter and whether more pages can load.
 */
package com.solroto.weiguan.fragment;

import android.view.View;

import com.solroto.weiguan.adapter.MyBaseAdapter;
import com.solroto.weiguan.adapter.NewsAdapter;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.fragment.base.BaseListFragment;
import com.solroto.weiguan.fragment.view.ShouceListFragmentView;
import com.solroto.weiguan.presenter.ShouCeListFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.ToastUtil;

public class ShouCeListFragment extends BaseListFragment implements ShouceListFragmentView,MyBaseAdapter.OnRecyclerViewItemClickListener {
    private NewsAdapter newsAdapter;
    private List<NewsBean> newsBeans;
    /**
     * Zero-based index of the next page to request; it advances only after a non-empty page
     * arrives.
     */
    private int pageNum = 0;
    /**
     * Tells the success callback whether to replace the list or append to it; every request path
     * sets it first.
     */
    private boolean isRefush = true;
    private ShouCeListFragmentPresenter shouCeListFragmentPresenter;

    private String content = "";
    private boolean isVisibleToUser = false;

    @Override
    protected boolean isHaveHead() {
        return true;
    }

    @Override
    protected void setHeadViews() {
        setTitleTv("宗教手册");
        setBackGone();
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        newsBeans = new ArrayList<>();
        newsAdapter = new NewsAdapter(getContext(),newsBeans);
        newsAdapter.setOnItemClickListener(this);
        return newsAdapter;
    }

    @Override
    protected int getLineNum() {
        return 1;
    }

    @Override
    protected void getDateFromWeb() {
        mRefeshLy.showLoadView();
        // Every fetch method calls this presenter, so they all depend on getDateFromWeb having run
        // before them.
        shouCeListFragmentPresenter = new ShouCeListFragmentPresenter(getContext(),this);
        LogC.i("shoucelistfragment", "getdatafromweb.....");
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogC.i("shoucelistfragment", "++++++++++++isVisibleToUser:" + isVisibleToUser);
        LogC.i("shoucelistfragment", "++++++++++++isFirstTime:" + isFirstTime);
        // isFirstTime, from the base class, makes the initial fetch happen once, on the first time
        // the tab is shown; later visibility changes do not refetch.
        if (isVisibleToUser && isFirstTime) {
            isFirstTime = false;
            shouCeListFragmentPresenter.getShouceNews(pageNum, PAGE_SIZE);
        }
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onRefresh() {
        isRefush = true;
        pageNum = 0;
        shouCeListFragmentPresenter.getShouceNews(pageNum, PAGE_SIZE);
    }

    @Override
    public void onItemClick(View view, Object data) {
    }

    @Override
    public void onLoadMore() {
        isRefush = false;
        // pageNum is not advanced here, so a load-more that fails asks for the same page again
        // next time.
        LogC.i("aaaaa", "pageNum+++++++++++" + pageNum);
        shouCeListFragmentPresenter.getShouceNews(pageNum, PAGE_SIZE);
    }

    @Override
    public void onRetryClick() {
        isRefush = true;
        pageNum = 0;
        // Shows the pull indicator, which the callbacks later close via refreshComplete.
        mRecyclerview.setRefreshing(true);
        shouCeListFragmentPresenter.getShouceNews(pageNum, PAGE_SIZE);
    }

    @Override
    public void getShouceNewsSuccess(List<NewsBean> newsBeans) {
        // Both indicators are stopped, since the callback does not know which request produced it.
        mRecyclerview.refreshComplete();
        mRecyclerview.loadMoreComplete();
        mRefeshLy.hideAll();
        if (newsBeans != null && newsBeans.size() > 0) {
            if(isRefush){
                adapter.clear();
            }
            adapter.append(newsBeans);
            pageNum ++;
            // A short page is treated as the last one. For example, with PAGE_SIZE 10 and pageNum
            // 2, a 7-item page is appended, pageNum becomes 3 and load-more turns off.
            if(newsBeans.size()<PAGE_SIZE){
                mRecyclerview.setLoadingMoreEnabled(false);
            }else{
                mRecyclerview.setLoadingMoreEnabled(true);
            }
        } else {
            mRecyclerview.setLoadingMoreEnabled(false);
            // An empty load-more page keeps the items already shown; only an empty refresh shows
            // the empty view.
            if(isRefush){
                mRefeshLy.showEmptyView();
            }
        }
    }

    @Override
    public void getShouceNewsFail(String meg) {
        mRecyclerview.refreshComplete();
        mRecyclerview.loadMoreComplete();
        // On failure the items already loaded stay visible; the fail view appears only when the
        // list has nothing.
        if(newsAdapter.getItemCount()!=0){
            mRefeshLy.hideAll();
        }else{
            mRefeshLy.showFailView();
        }
        ToastUtil.shortShowToast(meg);
    }
}
