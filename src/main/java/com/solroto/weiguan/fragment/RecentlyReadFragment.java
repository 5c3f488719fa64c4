/*
 * Shows a paged list of recently read items under a titled header, fetching pages through
 * RecentlyReadFragmentPresenter and showing them with a NewsAdapter. Refresh, retry and load-more
 * each set pageNum and isLoadMore before asking the presenter for a page. The presenter answers
 * through getReadListSuccess or getReadListFail, which read isLoadMore to choose between replacing
 * and extending the list and to decide which loading indicator to stop. The presenter is created
 * in getDateFromWeb, so the refresh, retry and load-more handlers rely on that call having run
 * first.
 */
package com.solroto.weiguan.fragment;

import android.view.View;

import com.solroto.weiguan.R;
import com.solroto.weiguan.adapter.MyBaseAdapter;
import com.solroto.weiguan.adapter.NewsAdapter;
import com.solroto.weiguan.bean.RecentlyReadBean;
import com.solroto.weiguan.fragment.base.BaseListSlideFragment;
import com.solroto.weiguan.fragment.view.RecentlyReadFragmentView;
import com.solroto.weiguan.presenter.RecentlyReadFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.ToastUtil;

/**
 * @描述：最近阅读
 */
public class RecentlyReadFragment extends BaseListSlideFragment implements RecentlyReadFragmentView {
    private RecentlyReadFragmentPresenter recentlyReadFragmentPresenter;
    private List<String> data;
    private NewsAdapter newsAdapter;
    /**
     * pageNum and isLoadMore are set together just before each request and read when the reply
     * arrives, so they describe only the latest request.
     */
    private int pageNum=0;//分页的页数   0开始
    private boolean isLoadMore=false;//是否是加载更多操作
     @Override
        protected boolean isHaveHead() {
            return true;
        }

        @Override
        protected void setHeadViews() {
            setTitleTv("最近阅读");
            setBackIvColor(getResources().getColor(R.color.home_tabhost_textcolor));
        }

        @Override
        protected MyBaseAdapter getAdapter() {
            // The same list instance is handed to the adapter, so the adapter's clear and append
            // act on this backing data.
            data=new ArrayList<>();
            newsAdapter = new NewsAdapter(getContext(),data);
            return newsAdapter;
        }

        @Override
        protected int getLineNum() {
            return 1;
        }

        @Override
        protected void getDateFromWeb() {
        // The first request always asks for page 0, because pageNum starts at 0.
        recentlyReadFragmentPresenter=new RecentlyReadFragmentPresenter(getContext(),this);
            recentlyReadFragmentPresenter.getCollectList(pageNum);
        }

        @Override
        public void onRefresh() {
        isLoadMore=false;
        pageNum=0;
        recentlyReadFragmentPresenter.getCollectList(pageNum);
        }

        @Override
        public void onLoadMore() {
        isLoadMore=true;
        pageNum++;
        recentlyReadFragmentPresenter.getCollectList(pageNum);
        }

        @Override
        public void onRetryClick() {
        isLoadMore=false;
        pageNum=0;
        recentlyReadFragmentPresenter.getCollectList(pageNum);
        }

        @Override
        public View getScrollableView() {
            return null;
        }


    @Override
    public void getReadListSuccess(List<RecentlyReadBean> recentlyReadBeans) {
        LogC.i("aaaaa","isLoadMore++++++++++++"+isLoadMore);
        // A load-more reply is appended after the existing rows. Any other reply clears first, so
        // a refresh that returns page 0 discards rows from earlier pages.
        if (isLoadMore){
            mRecyclerview.loadMoreComplete();
            newsAdapter.append(recentlyReadBeans);
        }else{
            mRecyclerview.refreshComplete();
            newsAdapter.clear();
            newsAdapter.append(recentlyReadBeans);
        }
    }

    @Override
    public void getReadListFail(String meg) {
        // Both indicators are stopped because the failure reply does not say which one is running.
        mRecyclerview.refreshComplete();
        mRecyclerview.loadMoreComplete();
        // Undoing the increment makes the next load-more ask for the same page again. From page 2,
        // load-more requests 3; if that fails, pageNum goes back to 2, and the next load-more
        // requests 3 again.
        if (isLoadMore) pageNum--;//加载更多失败，页数退回
    ToastUtil.shortShowToast(meg);
    }
}
