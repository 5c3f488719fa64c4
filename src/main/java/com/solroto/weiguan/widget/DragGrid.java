/*
 * Grid of channel items that switches into drag-to-reorder mode on a long press. The long-press
 * listener records dragPosition, shows the adapter's delete buttons, relabels editBtn, marks the
 * held item through setHoldPosition and stops ancestors from intercepting touches. While
 * dragPosition is set, onTouchEvent calls DragAdapter.exchange whenever the finger reaches another
 * cell and notifies the listener. Lifting or cancelling clears the hold and hands touches back to
 * the parent. Only a DragAdapter takes part; with any other adapter the grid behaves like a plain
 * NoScrollGridView.
 */
package com.solroto.weiguan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solroto.weiguan.R;
import com.solroto.weiguan.adapter.DragAdapter;

import net.solroto.applibrary.wight.NoScrollGridView;

/**
 * 我的频道：长按选中一项后拖动排序。手指移到另一格上时通过 DragAdapter.exchange 换位，
 * 并通知 OnDragGridItemMoveListener；抬起手指结束拖动。长按同时打开删除模式（编辑按钮显示"完成"）。
 * 和下方的更多频道一样展开全部行，由外层滚动。
 */
public class DragGrid extends NoScrollGridView {

    /**
     * 正在拖动的位置，-1 表示没有在拖动
     */
    private int dragPosition = AdapterView.INVALID_POSITION;
    /**
     * Optional; when null, delete mode still turns on but no label changes.
     */
    private TextView editBtn;
    private OnDragGridItemMoveListener onDragGridItemMoveListener;

    public DragGrid(Context context) {
        super(context);
        init();
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so no item click follows it.
                startDrag(position);
                return true;
            }
        });
    }

    /**
     * 编辑/完成按钮，进入拖动（编辑）模式时改成完成
     */
    public void setEditBtn(TextView editBtn) {
        this.editBtn = editBtn;
    }

    public void setOnDragGridItemMoveListener(OnDragGridItemMoveListener onDragGridItemMoveListener) {
        this.onDragGridItemMoveListener = onDragGridItemMoveListener;
    }

    private DragAdapter getDragAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof DragAdapter ? (DragAdapter) adapter : null;
    }

    private void startDrag(int position) {
        DragAdapter adapter = getDragAdapter();
        if (adapter == null || position == AdapterView.INVALID_POSITION) {
            return;
        }
        dragPosition = position;
        // The label changes only when delete mode is first entered; later long presses while the
        // buttons are showing skip this.
        if (!adapter.isDelvisible()) {
            adapter.setDelBtnVisible(true);
            if (editBtn != null) {
                editBtn.setText(getContext().getString(R.string.subscribe_manager_category_info_4));
            }
        }
        // stopDrag clears this mark by passing INVALID_POSITION.
        adapter.setHoldPosition(position);
        // 拖动期间不让外层 ScrollView 抢走手势
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Until a long press, touches behave normally; after one, every event is consumed here
        // until UP or CANCEL.
        if (dragPosition == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // pointToPosition returns INVALID_POSITION over gaps between cells, which leaves
                // the order as it is.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                DragAdapter adapter = getDragAdapter();
                if (adapter != null && position != AdapterView.INVALID_POSITION && position != dragPosition) {
                    adapter.exchange(dragPosition, position);
                    // The drag follows the item to its new index. For example, dragging item 2
                    // over cell 5 calls exchange(2, 5) and sets dragPosition to 5, so moving on to
                    // cell 6 next calls exchange(5, 6).
                    dragPosition = position;
                    if (onDragGridItemMoveListener != null) {
                        onDragGridItemMoveListener.OnMove(position);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag(ev);
                return true;
            // Other actions, such as a second finger going down, are swallowed while dragging.
            default:
                return true;
        }
    }

    private void stopDrag(MotionEvent ev) {
        // Cleared first so any later event returns to normal GridView handling.
        dragPosition = AdapterView.INVALID_POSITION;
        DragAdapter adapter = getDragAdapter();
        if (adapter != null) {
            adapter.setHoldPosition(AdapterView.INVALID_POSITION);
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        // 让 GridView 自己的触摸状态复位（长按之后不会再产生点击）
        MotionEvent cancel = MotionEvent.obtain(ev);
        // The copy leaves the caller's UP event unchanged, and it is recycled only after the
        // superclass has finished with it.
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * 拖动换位的通知
     */
    public interface OnDragGridItemMoveListener {
        /**
         * @param position 被拖动的频道移到的位置
         */
        void OnMove(int position);
    }
}
