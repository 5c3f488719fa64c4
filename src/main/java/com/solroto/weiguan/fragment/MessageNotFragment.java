/*
 * Lists the user's message notifications in a paged pull-to-refresh list supplied by
 * BaseListSlideFragment. The base class asks for the adapter and for the first load, which creates
 * MessageNotFragmentPresenter; refresh, retry and load-more then ask it for a page, and its
 * success or fail callback completes the spinners and either replaces or appends rows. isLoadMore,
 * set by whichever request ran last, decides between appending and replacing and whether a failure
 * takes the page back.
 */
package com.solroto.weiguan.fragment;

import android.view.View;

import com.solroto.weiguan.R;
import com.solroto.weiguan.adapter.MessageNotAdapter;
import com.solroto.weiguan.adapter.MyBaseAdapter;
import com.solroto.weiguan.bean.MessageNotBean;
import com.solroto.weiguan.fragment.base.BaseListSlideFragment;
import com.solroto.weiguan.fragment.view.MessageNotFragmentView;
import com.solroto.weiguan.presenter.MessageNotFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.ToastUtil;

public class MessageNotFragment extends BaseListSlideFragment implements MessageNotFragmentView {

    private MessageNotFragmentPresenter messageNotFragmentPresenter;
    private MessageNotAdapter messageNotAdapter;
    private List<MessageNotBean> messageNotBeans;
    /**
     * Pages start at 0. Refresh and retry reset it to 0, and load-more increments it before
     * requesting and takes it back when the request fails.
     */
    private int pageNum = 0;
    /**
     * True only while the latest request is a load-more; the callbacks read it to decide between
     * append and replace.
     */
    private boolean isLoadMore = false;

    @Override
    protected boolean isHaveHead() {
        return true;
    }

    @Override
    protected void setHeadViews() {
        setTitleTv("消息通知");
        setBackIvColor(getResources().getColor(R.color.home_tabhost_textcolor));

    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // The list and adapter are made together here; afterwards the callbacks change rows only
        // through the adapter.
        messageNotBeans = new ArrayList<>();
        messageNotAdapter = new MessageNotAdapter(getContext(), messageNotBeans);
        return messageNotAdapter;
    }

    @Override
    protected int getLineNum() {
        return 1;
    }

    @Override
    protected void getDateFromWeb() {
        // The presenter is created here, so refresh, retry and load-more rely on this having run
        // first.
        messageNotFragmentPresenter = new MessageNotFragmentPresenter(getContext(), this);
        messageNotFragmentPresenter.getNewsDetail(pageNum);

    }

    @Override
    public void onRetryClick() {
        pageNum = 0;
        mRefeshLy.hideAll();
        mRecyclerview.setRefreshing(true);
        isLoadMore = false;
        messageNotFragmentPresenter.getNewsDetail(0);
    }


    @Override
    public View getScrollableView() {
        return null;
    }


    @Override
    public void onRefresh() {
        isLoadMore = false;
        pageNum = 0;
        messageNotFragmentPresenter.getNewsDetail(0);
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        pageNum++;
        LogC.i("aaaaa", "pageNum+++++++++++" + pageNum);
        messageNotFragmentPresenter.getNewsDetail(pageNum);
    }


    @Override
    public void getMyNoticeSuccess(List<MessageNotBean> messageNotBeans) {
        LogC.i("aaaaa", "isLoadMore++++++++++++" + isLoadMore);

        // Load-more appends the new page; refresh and retry clear first so page 0 replaces
        // everything shown.
        if (isLoadMore) {
            mRecyclerview.loadMoreComplete();
            messageNotAdapter.append(messageNotBeans);
        } else {
            mRecyclerview.refreshComplete();
            messageNotAdapter.clear();
            messageNotAdapter.append(messageNotBeans);
        }

        // The empty view appears only when the adapter holds no rows after the update, e.g. an
        // empty page 0; an empty later page leaves the existing rows showing.
        if (messageNotAdapter.getItemCount() != 0) {
            mRefeshLy.hideAll();
        }else {
            mRefeshLy.showEmptyView("您还没有接收到任何消息");
        }

    }

    @Override
    public void getMyNoticeFail(String meg) {
        // Both spinners are stopped because the failed request may have been either a refresh or a
        // load-more.
        mRecyclerview.refreshComplete();
        mRecyclerview.loadMoreComplete();
        // A failed load-more takes its page back, so the next one asks for the same page.
        if (isLoadMore) pageNum--;

        if (messageNotAdapter.getItemCount() != 0) {
            mRefeshLy.hideAll();
        }else {
            mRefeshLy.showEmptyView("您还没有接收到任何消息");
        }

        ToastUtil.shortShowToast(meg);
    }
}
