// Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (jcodecraeer's pull-to-refresh
// RecyclerView, not served by any registry): a RecyclerView with pull-to-refresh and load-more
// for a LoadingListener.
// - The adapter given to setAdapter is wrapped so that position 0 is a refresh header (1 px high
//   at rest, so that the layout managers keep it laid out at the top; it grows while pulled and
//   shows a ProgressBar while refreshing). Callers rely on it:
//   SlideRelativeLayout takes getChildAt(0) of the video-details list as a view even when the list
//   has no items. Inner positions reach the caller's adapter unshifted. There is no footer.
// - Pull: a drag down while the list is at its top, with pull refresh enabled and not already
//   refreshing, opens the header (a third of the drag); released past the header's refresh height
//   it starts refreshing and calls onRefresh(), else it closes.
// - Load more: when the scroll state becomes idle and the last visible item is the adapter's last
//   one, with loading more enabled and neither refreshing nor already loading, onLoadMore() is
//   called once; loadMoreComplete() allows the next one.
// - setRefreshing(true) only shows the refreshing state (when pull refresh is enabled); it does
//   NOT call onRefresh(): every caller's retry calls setRefreshing(true) and then loads page 0
//   itself, so calling onRefresh() too would load page 0 twice. refreshComplete() (or
//   setRefreshing(false)) ends it.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float DRAG_RATE = 3f;
    private static final int TYPE_REFRESH_HEADER = 10000;

    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private boolean footViewHidden = false;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private int arrowImageResId;
    private float lastY = -1;
    /** How far the header is pulled open, in px. */
    private float pulled = 0;

    private RefreshHeader mRefreshHeader;
    private WrapAdapter mWrapAdapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new RefreshHeader(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /** The drawable shown in the header while it is pulled. */
    public void setArrowImageView(int resId) {
        arrowImageResId = resId;
        mRefreshHeader.arrow.setImageResource(resId);
    }

    /** There is no load-more footer in this stand-in; the call is only recorded. */
    public void hideFootView() {
        footViewHidden = true;
    }

    /**
     * true shows the refreshing state when pull refresh is enabled, without calling onRefresh()
     * (the callers load by themselves); false ends it like refreshComplete().
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (pullRefreshEnabled && !isRefreshing) {
                isRefreshing = true;
                pulled = 0;
                mRefreshHeader.showRefreshing();
            }
        } else {
            refreshComplete();
        }
    }

    public void refreshComplete() {
        isRefreshing = false;
        pulled = 0;
        mRefreshHeader.reset();
    }

    public void loadMoreComplete() {
        isLoadingMore = false;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getRawY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (canPull() && isOnTop() && (deltaY > 0 || pulled > 0)) {
                    pulled = Math.max(0, pulled + deltaY / DRAG_RATE);
                    mRefreshHeader.setPulled((int) pulled);
                    if (pulled > 0) {
                        // the drag opens the header instead of scrolling the list
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (canPull() && pulled > 0) {
                    boolean refresh = e.getActionMasked() == MotionEvent.ACTION_UP
                            && pulled > mRefreshHeader.refreshHeight;
                    pulled = 0;
                    if (refresh) {
                        isRefreshing = true;
                        mRefreshHeader.showRefreshing();
                        mLoadingListener.onRefresh();
                    } else {
                        mRefreshHeader.reset();
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && mLoadingListener != null && loadingMoreEnabled
                && !isLoadingMore && !isRefreshing && mWrapAdapter != null
                && mWrapAdapter.adapter.getItemCount() > 0
                && lastVisiblePosition() >= mWrapAdapter.getItemCount() - 1) {
            isLoadingMore = true;
            mLoadingListener.onLoadMore();
        }
    }

    private boolean canPull() {
        return pullRefreshEnabled && !isRefreshing && mLoadingListener != null;
    }

    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null && !canScrollVertically(-1);
    }

    private int lastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int last = RecyclerView.NO_POSITION;
            for (int p : positions) {
                last = Math.max(last, p);
            }
            return last;
        }
        return RecyclerView.NO_POSITION;
    }

    /** Header at position 0, 1 px high at rest. */
    private static class RefreshHeader extends LinearLayout {
        static final int REST_HEIGHT = 1;

        final ImageView arrow;
        final ProgressBar progressBar;
        final int refreshHeight;

        RefreshHeader(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            refreshHeight = (int) (50 * density);
            int iconSize = (int) (30 * density);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            arrow = new ImageView(context);
            addView(arrow, new LinearLayout.LayoutParams(iconSize, iconSize));
            progressBar = new ProgressBar(context);
            progressBar.setVisibility(View.GONE);
            addView(progressBar, new LinearLayout.LayoutParams(iconSize, iconSize));
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, REST_HEIGHT));
        }

        private void setHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = height;
            setLayoutParams(lp);
        }

        /** Opened by a pull of the given px. */
        void setPulled(int pulled) {
            setHeight(REST_HEIGHT + pulled);
        }

        void showRefreshing() {
            arrow.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            setHeight(REST_HEIGHT + refreshHeight);
        }

        void reset() {
            arrow.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            setHeight(REST_HEIGHT);
        }
    }

    private static class HeaderHolder extends ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /** The caller's adapter behind the refresh header; positions 1.. are its 0.. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            setHasStableIds(adapter.hasStableIds());
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_REFRESH_HEADER : adapter.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position == 0 ? Long.MIN_VALUE : adapter.getItemId(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new HeaderHolder(mRefreshHeader);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position > 0) {
                adapter.onBindViewHolder(holder, position - 1);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position > 0) {
                adapter.onBindViewHolder(holder, position - 1, payloads);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (holder instanceof HeaderHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof HeaderHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof HeaderHolder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            if (holder instanceof HeaderHolder) {
                return false;
            }
            return adapter.onFailedToRecycleView(holder);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /** Passes the caller's adapter changes on to the wrapper, one position further down. */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
            }
        }
    };
}
