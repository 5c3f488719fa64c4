/*
 * Lists articles page by page in a pull-to-refresh list under a head bar. getAdapter creates the
 * adapter and its backing list; getDateFromWeb only creates the presenter. The first page is
 * requested the first time the fragment becomes visible. Refresh, retry and load-more all call
 * getMicroTextList with pageNum, while isRefush records whether the answer replaces the list or
 * extends it. The presenter reports through listMicroTextSuccess or listMicroTextFail, which stop
 * the spinners, update the adapter and choose between the list, the empty view and the failure
 * view. Tapping a row opens the detail screen with the article's id and title.
 */
package com.solroto.weiguan.fragment;

import android.content.Intent;
import android.view.View;

import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.adapter.ArticleAdapter;
import com.solroto.weiguan.adapter.MyBaseAdapter;
import com.solroto.weiguan.bean.ArticleBean;
import com.solroto.weiguan.fragment.base.BaseListFragment;
import com.solroto.weiguan.fragment.view.ArticleFragmentView;
import com.solroto.weiguan.presenter.ArticleFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.ToastUtil;

public class ArticleFragment extends BaseListFragment implements ArticleFragmentView, MyBaseAdapter.OnRecyclerViewItemClickListener{

    private ArticleFragmentPresenter articleFragmentPresenter;
    private ArticleAdapter articleAdapter;
    private List<ArticleBean> articleBeans;
    /**
     * Zero-based number of the next page to request; it is reset to 0 by refresh and retry and
     * rises only after a non-empty page arrives.
     */
    private int pageNum = 0;
    /**
     * True while the pending request should replace the list. It starts true so the first visible
     * load clears the list rather than appending to it.
     */
    private boolean isRefush = true;

    @Override
    protected boolean isHaveHead() {
        return true;
    }

    @Override
    protected void setHeadViews() {
        setBackGone();
        setTitleTv("微文");
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // A fresh backing list is created for each new adapter; items arrive later through
        // adapter.append.
        articleBeans = new ArrayList<>();
        articleAdapter = new ArticleAdapter(getContext(),articleBeans);
        articleAdapter.setOnItemClickListener(this);
        return articleAdapter;
    }

    @Override
    protected int getLineNum() {
        return 1;
    }

    @Override
    protected void getDateFromWeb() {
        // Only creates the presenter; the first request waits until the fragment becomes visible.
        articleFragmentPresenter = new ArticleFragmentPresenter(getContext(),this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogC.i("aaaaa","article++++++++++++"+isVisibleToUser);
        LogC.i("aaaaa","article++++++++++++"+isFirstTime);
        // isFirstTime is cleared before the request, so later visibility changes do not load the
        // first page again.
        if(isVisibleToUser&&isFirstTime) {
            isFirstTime = false;
            articleFragmentPresenter.getMicroTextList(pageNum);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRetryClick() {
        mRefeshLy.hideAll();
        pageNum = 0;
        // Retry starts from the failure view, so the refresh spinner is shown by hand to match a
        // pull-to-refresh.
        mRecyclerview.setRefreshing(true);
        isRefush = true;
        articleFragmentPresenter.getMicroTextList(pageNum);
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void onRefresh() {
        pageNum = 0;
        isRefush = true;
        articleFragmentPresenter.getMicroTextList(pageNum);
    }

    @Override
    public void onLoadMore() {
        // pageNum is kept unchanged, so load-more asks for the page after the last one received.
        isRefush = false;
        LogC.i("aaaaa","pageNum+++++++++++"+pageNum);
        articleFragmentPresenter.getMicroTextList(pageNum);
    }


    @Override
    public void listMicroTextSuccess(List<ArticleBean> articleBeans) {
        // Both spinners are stopped because either a refresh or a load-more may have sent the
        // request.
        mRecyclerview.refreshComplete();
        mRecyclerview.loadMoreComplete();
        mRefeshLy.hideAll();
        // An empty or null result turns off load-more. Only a refresh clears the old items and
        // shows the empty view, so an empty final page keeps the existing items.
        if (articleBeans == null || articleBeans.size() <= 0) {
            mRecyclerview.setLoadingMoreEnabled(false);
            if (isRefush) {
                adapter.clear();
                adapter.notifyDataSetChanged();
                mRefeshLy.showEmptyView();
            }
        } else {
            if (isRefush) {
                adapter.clear();
            }
            adapter.append(articleBeans);
            // Example: a refresh that returns items moves pageNum from 0 to 1, so the next
            // load-more requests page 1.
            pageNum++;
            // A page shorter than PAGE_SIZE is treated as the last one; if PAGE_SIZE were 10, a
            // page of 7 items would switch load-more off.
            if (articleBeans.size() < PAGE_SIZE) {
                mRecyclerview.setLoadingMoreEnabled(false);
            } else {
                mRecyclerview.setLoadingMoreEnabled(true);
            }
        }
    }

    @Override
    public void listMicroTextFail(String meg) {
        mRecyclerview.refreshComplete();
        mRecyclerview.loadMoreComplete();
        // If items are already shown, a failure keeps them and only toasts the message; the
        // failure view appears only over an empty list.
        if (articleAdapter.getItemCount() != 0) {
            mRefeshLy.hideAll();
        } else {
            mRefeshLy.showFailView();
        }
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void onItemClick(View view, Object data) {
        ArticleBean articleBean = (ArticleBean)data;
        // Puts the extras on the host activity's own intent, so each tap overwrites the previous
        // id and title before the detail screen is opened.
        Intent intent = getActivity().getIntent();
        intent.putExtra("microTextId",articleBean.getId());
        intent.putExtra("microTextTitle",articleBean.getMicroTitle());
        BaseSystemBarContainerActivity.startActivity(getContext(),ArticleDetailsFragment.class,intent);
    }
}
