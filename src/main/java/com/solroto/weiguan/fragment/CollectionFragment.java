/*
 * Shows the user's collected news as a paged list, with a presenter fetching pages and NewsAdapter
 * rendering them. pageNum and isLoadMore are the shared paging state. Refresh, retry and every
 * delete outcome reset them and replace the list with page 0, while load-more advances the page
 * and appends, and a failed load steps the page back. The header's right button toggles the
 * adapter's delete mode; a delete click empties the list and asks the presenter to delete. A
 * GestureDetector turns a long rightward fling into a click on the back view.
 */
package com.solroto.weiguan.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.solroto.weiguan.R;
import com.solroto.weiguan.adapter.MyBaseAdapter;
import com.solroto.weiguan.adapter.NewsAdapter;
import com.solroto.weiguan.bean.CollectionBean;
import com.solroto.weiguan.fragment.base.BaseListSlideFragment;
import com.solroto.weiguan.fragment.view.CollectionFragmentView;
import com.solroto.weiguan.presenter.CollectionFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.ToastUtil;

public class CollectionFragment extends BaseListSlideFragment implements NewsAdapter.DelNewSClickListener, CollectionFragmentView{
    private List<CollectionBean> collectionBeans;
    private NewsAdapter newsAdapter;
    private CollectionFragmentPresenter collectionFragmentPresenter;
    private int pageNum = 0;
    private boolean isLoadMore = false;
    private boolean isEdit = false;
    private GestureDetector gestureDetector;


    @Override
    public void onViewCreated_() {
        super.onViewCreated_();
        // onGestureListener is a field initializer, so it is already set by the time this runs.
        gestureDetector = new GestureDetector(getContext(), onGestureListener);
    }

    /**
     * 弱弱的一个返回上一步
     */
    private View back_view;
    /**
     * isGetBackView makes the lookup happen once; if the first lookup finds nothing, null is
     * cached and returned from then on.
     */
    public View getBackView(){
        if(!isGetBackView){
            back_view = view.findViewById(R.id.back_img);
            isGetBackView = true;
        }
        return back_view;
    }
    /**
     * Action codes passed from onFling to doResult.
     */
    final int RIGHT = 0;
    final int LEFT = 1;
    /**
     * RIGHT clicks the back view when it exists, so whatever listener that view carries runs; LEFT
     * only logs.
     */
    public void doResult(int action) {
        switch (action) {
            case RIGHT:
                LogC.i("tag", "go right");
                if (getBackView() != null) {
                    LogC.i("xxxxxxxxx", "back_view is not null ");
                    back_view.performClick();
                }else{
                    LogC.i("xxxxxxxxx", "back_view is null ");
                }
                break;
            case LEFT:
                LogC.i("tag", "go left");
                break;
            default:
                break;
        }
    }
    private boolean isGetBackView = false;

    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            LogC.i("66666666","Action Down 999999");
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            boolean result = false;
            // A fling can arrive without a start event; it is then left unconsumed.
            if (e1 == null || e2 == null) {
                LogC.i("tag", "================e2 is null  :" + e1);
                return result;
            }
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            LogC.i("tag", "x>" + x);
            LogC.i("tag", "y>" + y);
            LogC.i("tag", "velocityX>" + velocityX);
            LogC.i("tag", "velocityY>" + velocityY);
            // x and y are the total finger travel. For example, x=250 with y=50 goes back; x=250
            // with y=300, or x=150, is consumed with no action; x=-500 with y=100 reports LEFT;
            // x=-300 returns false so the event passes on.
            if (x > 200 && Math.abs(x) > Math.abs(y)) {
                result = true;
                doResult(RIGHT);
                LogC.i("tag", "RIGHT>" + x);
            } else if (x > 100) {
                // consume the fling without any action
                result = true;
            } else if (x < -400 && Math.abs(x) > Math.abs(y)) {
                LogC.i("tag", "LEFT>" + x);
                result = true;
                doResult(LEFT);
            }
            return result;
        }
    };


    @Override
    protected boolean isHaveHead() {
        return true;
    }


    @Override
    protected void setHeadViews() {
        setTitleTv("收藏");
        setNextTv("编辑", getResources().getColor(R.color.home_tabhost_textcolor));
        setBackIvColor(getResources().getColor(R.color.home_tabhost_textcolor));

        setNextOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //列表的编辑

                isEdit = !isEdit;
                // isEdit has just flipped, so the label shows the next action and the adapter
                // enters or leaves delete mode to match.
                if(isEdit){
                    setNextTv("完成", getResources().getColor(R.color.home_tabhost_textcolor));
                    newsAdapter.setDel(true);
                }else {
                    setNextTv("编辑", getResources().getColor(R.color.home_tabhost_textcolor));
                    newsAdapter.setDel(false);
                }
            }
        });
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // The callbacks below all use newsAdapter, so they depend on this having built it. This
        // fragment registers as the adapter's delete listener.
        collectionBeans = new ArrayList<>();
        newsAdapter = new NewsAdapter(getContext(), collectionBeans);
        newsAdapter.setOnDelNewSClickListener(this);
        return newsAdapter;
    }

    @Override
    protected int getLineNum() {
        return 1;
    }

    @Override
    protected void getDateFromWeb() {
        // The presenter is created only here; onRetryClick, onRefresh, onLoadMore and the delete
        // callbacks all call it, so they need this to have run first.
        collectionFragmentPresenter = new CollectionFragmentPresenter(getContext(), this);
        collectionFragmentPresenter.getCollectList(pageNum);
    }

    @Override
    public void onRetryClick() {
        // Retry always restarts from page 0 in replace mode.
        pageNum = 0;
        mRefeshLy.hideAll();
        mRecyclerview.setRefreshing(true);
        isLoadMore = false;
        collectionFragmentPresenter.getCollectList(0);
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void getCollectListSuccess(List<CollectionBean> collectionBeans) {
        LogC.i("aaaaa", "isLoadMore++++++++++++" + isLoadMore);
        // isLoadMore, set by whichever action started the request, decides between appending a
        // page and replacing the whole list.
        if (isLoadMore) {
            mRecyclerview.loadMoreComplete();
            newsAdapter.append(collectionBeans);
        } else {
            mRecyclerview.refreshComplete();
            newsAdapter.clear();
            newsAdapter.append(collectionBeans);
        }
        // The empty view is chosen from the adapter's total count, not from this page, so an empty
        // later page keeps earlier items shown.
        if (newsAdapter.getItemCount()!=0){
            mRefeshLy.hideAll();
        }else {
            mRefeshLy.showEmptyView("您还没有收藏任何新闻");
        }
    }


    @Override
    public void getCollectListFail(String meg) {
        // This undoes the increment from onLoadMore: page 3 that fails goes back to 2. A failed
        // page-0 load would give -1 and is clamped to 0.
        pageNum--;
        if (pageNum < 0) {
            pageNum = 0;
        }
        // Both indicators are stopped because this callback does not know whether a refresh or a
        // load-more failed.
        mRecyclerview.refreshComplete();
        mRecyclerview.loadMoreComplete();
        if (newsAdapter.getItemCount()!=0){
            mRefeshLy.hideAll();
        }else {
            mRefeshLy.showEmptyView("您还没有收藏任何新闻");
        }
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void delCollectSuccess(String meg) {
        // The list is reloaded from the first page, so load-more counts from there again.
        isLoadMore = false;
        pageNum = 0;
        collectionFragmentPresenter.getCollectList(0);
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void delCollectFail(String meg) {
        // Even a failed delete reloads page 0, which refills the list that onDelNewSClick emptied.
        isLoadMore = false;
        pageNum = 0;
        collectionFragmentPresenter.getCollectList(0);
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void onRefresh() {
        isLoadMore = false;
        pageNum = 0;
        collectionFragmentPresenter.getCollectList(0);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and, on failure, stepped back by
        // getCollectListFail.
        isLoadMore = true;
        pageNum++;
        LogC.i("aaaaa", "pageNum+++++++++++" + pageNum);
        collectionFragmentPresenter.getCollectList(pageNum);
    }

    @Override
    public void onDelNewSClick(Object o) {
        // The adapter must pass a CollectionBean; any other object throws ClassCastException here.
        CollectionBean collectionBean = (CollectionBean) o;
        // The list is emptied at once. It is refilled by the page-0 reload in delCollectSuccess
        // or delCollectFail.
        newsAdapter.clear();
        newsAdapter.notifyDataSetChanged();
        collectionFragmentPresenter.delCollect(collectionBean.getId());
    }

}
