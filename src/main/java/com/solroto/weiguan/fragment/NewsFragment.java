/*
 * Paged news list for one channel, built on BaseListFragment. The channel comes from the fragment
 * arguments, and the presenter fetches pages by channel id and page number. Refresh and retry
 * restart at page 0 and replace the list, while load-more requests the next page and appends to
 * it. The isRefush flag tells the shared success and failure callbacks which kind of request is in
 * flight, and after a successful load the parent HomeTabFragment shows a hint only while this page
 * is visible.
 */
package com.solroto.weiguan.fragment;

import android.view.View;

import com.solroto.weiguan.adapter.MyBaseAdapter;
import com.solroto.weiguan.adapter.NewsAdapter;
import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.fragment.base.BaseListFragment;
import com.solroto.weiguan.fragment.view.NewsFragmentView;
import com.solroto.weiguan.presenter.NewsFragmentPresenter;
import com.solroto.weiguan.utils.WeiGuanUtil;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.ToastUtil;

public class NewsFragment extends BaseListFragment implements NewsFragmentView, MyBaseAdapter.OnRecyclerViewItemClickListener {

    private NewsFragmentPresenter newsFragmentPresenter;
    private List<NewsBean> newsBeans;
    private NewsAdapter newsAdapter;
    /**
     * Index of the next page to request; it advances only when a non-empty page arrives.
     */
    private int pageNum = 0;
    private ChannelItem channelItem;
    private String channelId = "";

    @Override
    protected boolean isHaveHead() {
        return false;
    }

    @Override
    protected void setHeadViews() {

    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter is built over this list, and newsAdapter is kept so the failure path can
        // check whether any items are already shown.
        newsBeans = new ArrayList<>();
        newsAdapter = new NewsAdapter(getContext(), newsBeans);
        newsAdapter.setOnItemClickListener(this);
        return newsAdapter;
    }

    @Override
    protected int getLineNum() {
        return 1;
    }

    @Override
    protected void getDateFromWeb() {
        newsFragmentPresenter = new NewsFragmentPresenter(getContext(), this);
        // Requires a Serializable ChannelItem under the key "channelItem" in the arguments; its
        // id, as a string, is the key for every later request.
        channelItem = (ChannelItem) getArguments().getSerializable("channelItem");
        channelId = String.valueOf(channelItem.getId());
        LogC.i("aaaaa", "channelId+++++++++++getDateFromWeb++++++" + channelId);
        WeiGuanUtil.isFirstVisit = true;

        newsFragmentPresenter.getNewsByType(channelId, pageNum);
    }

    @Override
    public void onItemClick(View view, Object data) {

    }

    private boolean isVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before calling through, so getNewsByTypeSuccess can decide whether to ask the
        // parent to show the refresh hint.
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFirstTime = true;
    }

    @Override
    public void onRetryClick() {
        isRefush = true;
        mRefeshLy.hideAll();
        pageNum = 0;
        // Unlike onRefresh, retry hides the overlays and turns on the refreshing indicator itself,
        // and it leaves WeiGuanUtil.isFirstVisit unchanged.
        mRecyclerview.setRefreshing(true);
        LogC.i("aaaaa", "channelId+++++++++++onRetryClick++++++" + channelId);
        newsFragmentPresenter.getNewsByType(channelId, 0);
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    private boolean isRefush = true;

    @Override
    public void onRefresh() {
        isRefush = true;
        WeiGuanUtil.isFirstVisit = false;
        pageNum = 0;
        LogC.i("aaaaa", "channelId+++++++++++onRefresh++++++" + channelId);
        newsFragmentPresenter.getNewsByType(channelId, 0);
    }

    @Override
    public void onLoadMore() {
        // Append mode: it requests the current pageNum, which the last success has already
        // advanced.
        isRefush = false;
        LogC.i("aaaaa", "pageNum++++++onLoadMore+++++" + pageNum + " channelId=" + channelId);
        newsFragmentPresenter.getNewsByType(channelId, pageNum);
    }

    @Override
    public void getNewsByTypeSuccess(List<NewsBean> list, String msg) {

        // Both indicators are stopped whichever request this answers, because one callback serves
        // both refresh and load-more.
        mRecyclerview.refreshComplete();
        mRecyclerview.loadMoreComplete();
        mRefeshLy.hideAll();
        if (list != null && list.size() > 0) {
            if (isRefush) {
                adapter.clear();
            }
            adapter.append(list);
            pageNum++;
            // A page shorter than PAGE_SIZE is taken as the last one and load-more is switched
            // off; a full page leaves it on.
            if(list.size()<PAGE_SIZE){
                mRecyclerview.setLoadingMoreEnabled(false);
            }else {
                mRecyclerview.setLoadingMoreEnabled(true);
            }
        }else {
            mRecyclerview.setLoadingMoreEnabled(false);
            // An empty answer to load-more keeps the items already shown; only an empty refresh
            // shows the empty view.
            if(isRefush){
                mRefeshLy.showEmptyView();
            }
        }
        if (getParentFragment() instanceof HomeTabFragment) {
            if (isVisibleToUser) {
                ((HomeTabFragment)getParentFragment())
                        .showRefreshHint(msg);
            } else {
                LogC.i("NewsFragment"," isVisibleToUser false ");
            }
        } else {
            LogC.i("NewsFragment"," getParentFragment not  HomeTabFragment");
        }
    }

    @Override
    public void getNewsByTypeFail(String meg) {
        mRecyclerview.refreshComplete();
        mRecyclerview.loadMoreComplete();
        // Items already on screen stay visible after a failed request; the failure view appears
        // only when the list is empty.
        if (newsAdapter.getItemCount() != 0) {
            mRefeshLy.hideAll();
        } else
            mRefeshLy.showFailView();
        ToastUtil.shortShowToast(meg);
    }


}
