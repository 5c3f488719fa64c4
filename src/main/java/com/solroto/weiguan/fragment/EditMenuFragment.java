/*
 * Runs the channel editing screen: the user's channels sit in a draggable grid and the rest in a
 * plain grid. initData loads both lists through the presenter, wraps them in adapters and
 * registers the fragment for taps and drags. A tap in delete mode, or any tap in the other grid,
 * appends the channel hidden to the opposite adapter and flies a bitmap snapshot of the cell
 * across the window. When the flight ends, the new item is shown and the old one removed. Moves
 * and drags set dataChange; when it is set, leaving stores both lists through the presenter, and
 * the flag is passed back as the activity result.
 */
package com.solroto.weiguan.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solroto.weiguan.R;
import com.solroto.weiguan.adapter.DragAdapter;
import com.solroto.weiguan.adapter.OtherAdapter;
import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.EditMenuFragmentView;
import com.solroto.weiguan.presenter.EditMenuFragmentPresenter;
import com.solroto.weiguan.widget.DragGrid;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.NoScrollGridView;

/**
 * 编辑频道的fragment
 */

public class EditMenuFragment extends AppBaseFragment implements AdapterView.OnItemClickListener, DragGrid.OnDragGridItemMoveListener, EditMenuFragmentView {
    @InjectView(R.id.userGridView)
    DragGrid mUserGridView;
    @InjectView(R.id.otherGridView)
    NoScrollGridView mOtherGridView;
    DragAdapter userAdapter;
    OtherAdapter otherAdapter;
    /**
     * getOtherMenus and getUserMenus replace both lists outright rather than filling them, so each
     * adapter keeps whichever list object the field held when the adapter was built.
     */
    ArrayList<ChannelItem> otherChannelList = new ArrayList<ChannelItem>();
    ArrayList<ChannelItem> userChannelList = new ArrayList<ChannelItem>();
    /**
     * True only while a snapshot animation runs; onItemClick ignores taps then, so a second move
     * cannot start over the first.
     */
    boolean isMove = false;
    /**
     * Set by any add, delete or drag. It decides whether leaving rewrites the stored lists, and it
     * is passed back to the caller as the dataChange extra.
     */
    private boolean dataChange = false;
    @InjectView(R.id.img_del)
    ImageView mImgDel;
    @InjectView(R.id.my_category_tip_text)

    TextView mMyCategoryTipText;
    private EditMenuFragmentPresenter editMenuFragmentPresenter;

    @Override
    public View initRootView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_editmenu, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void setViews() {


    }

    @Override
    public void initData() {
        editMenuFragmentPresenter = new EditMenuFragmentPresenter(getActivity(), this);
        // These calls come before the adapters are created because the callbacks swap the list
        // fields; if the presenter answered later, the adapters would keep the initial empty
        // lists.
        editMenuFragmentPresenter.getUserChannel();
        editMenuFragmentPresenter.getOtherChannel();
        userAdapter = new DragAdapter(getActivity(), userChannelList);
        mUserGridView.setAdapter(userAdapter);
        mUserGridView.setEditBtn(mMyCategoryTipText);
        otherAdapter = new OtherAdapter(getActivity(), otherChannelList);
        mOtherGridView.setAdapter(otherAdapter);
        mOtherGridView.setOnItemClickListener(this);
        mUserGridView.setOnItemClickListener(this);
        mUserGridView.setOnDragGridItemMoveListener(this);
        // A long press in the other grid only switches the user grid into delete mode and updates
        // the tip, moving nothing; returning true consumes the press.
        mOtherGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!userAdapter.isDelvisible()) {
                    userAdapter.setDelBtnVisible(true);
                    mMyCategoryTipText.setText(getString(R.string.subscribe_manager_category_info_4));
                }
                return true;
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Taps during a move animation are dropped; isMove is cleared in onAnimationEnd.
        if (isMove) {
            return;
        }
        switch (parent.getId()) {
            case R.id.userGridView:
                if (userAdapter.isDelvisible()) {
                    //如果是删除的频道在删除模式中
                    delChanne(parent, view, position);
                } else {
                    // Outside delete mode, a tap on a user channel leaves the screen. The stored
                    // lists are rewritten only when something changed, then the activity finishes
                    // with result code 1 and the tapped position, unlike saveData, which uses 0.
                    if (dataChange) {
                        // Everything is deleted first so that the two saves rebuild the stored
                        // lists from the adapters' current contents.
                        editMenuFragmentPresenter.deleteAllChannel();
                        editMenuFragmentPresenter.saveUserChannel(userAdapter.getChannnelLst());
                        editMenuFragmentPresenter.saveOtherChannel(otherAdapter.getChannnelLst());
                    }
                    Intent intent = new Intent();
                    intent.putExtra("dataChange", dataChange);
                    intent.putExtra("position", position);
                    getActivity().setResult(1, intent);
                    getActivity().finish();
                }
                break;
            case R.id.otherGridView:
                // Adding a channel also turns on delete mode, so the next tap on a user channel
                // removes it instead of leaving the screen.
                if (!userAdapter.isDelvisible()) {
                    userAdapter.setDelBtnVisible(true);
                    mMyCategoryTipText.setText(getString(R.string.subscribe_manager_category_info_4));
                }
                addChanne(parent, view, position);
                break;
            default:
                break;
        }
    }


    /**
     * Plays a 300 ms flight whose offsets run from startLocation to endLocation, added to where
     * getMoveView placed the snapshot. For example, start (40, 300) and end (200, 900) move it 160
     * px right and 600 px down. clickGridView is the grid the channel left. For the drag grid, the
     * other adapter's hidden item is shown, and userAdapter.remove() completes the setRemove made
     * in delDataAnim; otherwise the roles swap.
     */
    private void MoveAnim(View moveView, int[] startLocation,
                          int[] endLocation, final ChannelItem moveChannel,
                          final GridView clickGridView) {
        int[] initLocation = new int[2];
        // 获取传递过来的VIEW的坐标
        moveView.getLocationInWindow(initLocation);
        // 得到要移动的VIEW,并放入对应的容器中
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        // 创建移动动画
        TranslateAnimation moveAnimation = new TranslateAnimation(
                startLocation[0], endLocation[0], startLocation[1],
                endLocation[1]);
        moveAnimation.setDuration(300L);// 动画时间
        // 为动画设置一些简单的属性
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);// 动画执行完后是否停留在执行完的状态
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // 移动动画结束后的一些处理工作
                moveViewGroup.removeView(mMoveView);
                ((ViewGroup) moveViewGroup.getParent()).removeView(moveViewGroup);
                if (clickGridView instanceof DragGrid) {
                    otherAdapter.setVisible(true);
                    otherAdapter.notifyDataSetChanged();
                    userAdapter.remove();
                } else {
                    userAdapter.setVisible(true);
                    userAdapter.notifyDataSetChanged();
                    otherAdapter.remove();
                }
                isMove = false;
            }
        });
    }

    /**
     * 获取移动的VIEW，放入对应ViewGroup布局容器
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        int x = initLocation[0];
        int y = initLocation[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams =
                new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * 创建移动的ITEM对应的ViewGroup布局容器
     */
    private ViewGroup getMoveViewGroup() {
        // The layer goes on the decor view so the snapshot can fly over both grids; it is taken
        // off again when the animation ends.
        ViewGroup moveViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(getActivity());
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * 获取点击的Item的对应View，
     */
    private ImageView getView(View view) {
        // Dropping any stale cache makes the snapshot match the cell as drawn now; createBitmap
        // copies the cache because switching caching off again discards it.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(getActivity());
        iv.setImageBitmap(cache);
        return iv;
    }

    /**
     * The delete image saves and leaves with result 0. A tip text containing 完 also saves and
     * leaves. Any other tip text toggles delete mode and swaps the tip: if the mode is on, the tip
     * shows info_3 and the mode turns off; otherwise the tip shows info_4 and the mode turns on.
     */
    @OnClick({R.id.img_del, R.id.my_category_tip_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_del:
                saveData();
                break;
            case R.id.my_category_tip_text:
                if (mMyCategoryTipText.getText().toString().contains("完")) {
                    saveData();
                    getActivity().finish();
                } else {
                    if (userAdapter.isDelvisible()) {
                        mMyCategoryTipText.setText(getString(R.string.subscribe_manager_category_info_3));
                    } else {
                        mMyCategoryTipText.setText(getString(R.string.subscribe_manager_category_info_4));
                    }
                    userAdapter.setDelBtnVisible(!userAdapter.isDelvisible());
                }
                break;
        }
    }

    /**
     * Back saves and finishes just like the delete image; true is returned for every key code, not
     * only for back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                saveData();
                break;
        }
        return true;
    }

    /**
     * Shared exit path: it passes dataChange back, rewrites the stored lists only when that flag
     * is true, and finishes with result code 0, which lets the caller tell this exit from a tap on
     * a user channel (code 1).
     */
    private void saveData() {
        Intent intent = new Intent();
        intent.putExtra("dataChange", dataChange);
        if (dataChange) {
            editMenuFragmentPresenter.deleteAllChannel();
            editMenuFragmentPresenter.saveUserChannel(userAdapter.getChannnelLst());
            editMenuFragmentPresenter.saveOtherChannel(otherAdapter.getChannnelLst());
        }
        getActivity().setResult(0, intent);
        getActivity().finish();
    }


    /**
     * Casts to ArrayList, so any other List type throws ClassCastException; the field then points
     * at the presenter's list object itself.
     */
    @Override
    public void getUserMenus(List<ChannelItem> channelItems) {
        userChannelList = (ArrayList<ChannelItem>) channelItems;
    }

    @Override
    public void getOtherMenus(List<ChannelItem> channelItems) {
        otherChannelList = (ArrayList<ChannelItem>) channelItems;
    }

    /**
     * This callback and the remaining presenter callbacks have empty bodies, so any success or
     * failure reported through them changes nothing on screen.
     */
    @Override
    public void listChannelSuccess(List<ChannelItem> channelItems) {

    }

    @Override
    public void listChannelFail(String meg) {

    }

    @Override
    public void addChannelSuccess(int position, ImageView moveImageView, int[] startLocation, ChannelItem channel) {

    }

    @Override
    public void addChannelFail(String meg) {

    }

    @Override
    public void getMyChannelSuccess(List<ChannelItem> channelItems) {

    }

    @Override
    public void getMyChannelFail(String meg) {

    }

    @Override
    public void delChannelSuccess(int position, ImageView moveImageView, int[] startLocation, ChannelItem channel) {

    }

    @Override
    public void delChannelFail(String meg) {

    }

    /**
     * Reordering in the user grid sets dataChange, so the next exit writes the lists.
     */
    @Override
    public void OnMove(int position) {
        dataChange = true;
    }

    /**
     * Starts removing a user channel: dataChange is set, the cell is snapshotted, and the start
     * point is the window location of the cell's text_item view rather than of the cell itself.
     */
    private void delChanne(AdapterView<?> parent, View view, int position) {
        dataChange = true;
        ImageView moveImageView = getView(view);
        if (moveImageView != null) {
            TextView newTextView = (TextView) view.findViewById(R.id.text_item);
            final int[] startLocation = new int[2];
            newTextView.getLocationInWindow(startLocation);
            final ChannelItem channel = ((DragAdapter) parent.getAdapter()).getItem(position);//获取点击的频道内容
            delDataAnim(position, moveImageView, startLocation, channel);
        }
    }

    /**
     * Sets the channel's flag to 0 and appends the channel, hidden, to the other adapter. It then
     * waits 50 ms before reading the end point so that the other grid can lay out a child for the
     * new item; the last visible child is taken as that item. After the flight starts, the
     * position is marked in the user adapter with setRemove.
     */
    private void delDataAnim(final int position, final ImageView moveImageView, final int[] startLocation, final ChannelItem channel) {
        otherAdapter.setVisible(false);
        //添加到最后一个
        channel.setFlag(0);
        otherAdapter.addItem(channel);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Any exception here, such as getChildAt returning null, is caught and ends the
                // step: no flight runs and setRemove is not reached, while the channel stays
                // added.
                try {
                    int[] endLocation = new int[2];
                    //获取终点的坐标
                    mOtherGridView.getChildAt(mOtherGridView.getLastVisiblePosition())
                            .getLocationInWindow(endLocation);
                    MoveAnim(moveImageView, startLocation, endLocation, channel,
                            mUserGridView);
                    userAdapter.setRemove(position);
                } catch (Exception e) {
                }
            }
        }, 50L);

    }

    /**
     * Mirrors delChanne for the other grid: sets dataChange, snapshots the cell and takes the
     * start point from its text_item view.
     */
    private void addChanne(AdapterView<?> parent, View view, int position) {
        dataChange = true;
        final ImageView moveImageView = getView(view);
        if (moveImageView != null) {
            TextView newTextView = (TextView) view.findViewById(R.id.text_item);
            final int[] startLocation = new int[2];
            newTextView.getLocationInWindow(startLocation);
            final ChannelItem channel = ((OtherAdapter) parent.getAdapter()).getItem(position);
            addDataAnim(position, moveImageView, startLocation, channel);

        }
    }

    /**
     * 添加频道数据的动画
     */
    private void addDataAnim(final int position, final ImageView moveImageView,
                             final int[] startLocation, final ChannelItem channel) {
        // The flag is 1 when a channel moves into the user list and 0 when it moves out in
        // delDataAnim.
        channel.setFlag(1);
        userAdapter.setVisible(false);
        // 把点击到的频道添加到我的频道的数据源中去
        //添加到最后一个
        userAdapter.addItem(channel);
        // Uses the same 50 ms wait and last-visible-child end point as delDataAnim with the grids
        // swapped; otherAdapter.setRemove pairs with otherAdapter.remove() in onAnimationEnd.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    int[] endLocation = new int[2];
                    // 获取终点的坐标
                    mUserGridView.getChildAt(
                            mUserGridView.getLastVisiblePosition()).getLocationInWindow(
                            endLocation);
                    MoveAnim(moveImageView, startLocation, endLocation, channel,
                            mOtherGridView);
                    otherAdapter.setRemove(position);
                } catch (Exception e) {
                }
            }
        }, 50L);
    }
}
