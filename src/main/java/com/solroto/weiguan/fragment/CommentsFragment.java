/*
 * Shows the paged comment list for one news item and lets the user post comments, add emoji and
 * praise comments. initData reads newId and comments_num from the activity intent, builds the
 * adapter and asks CommentsFragmentPresenter for page 0. The presenter answers through the
 * CommentsFragmentView callbacks, which either replace or extend the adapter's contents depending
 * on pageNum. pageNum is shared state: refresh, retry and a successful post or praise reset it to
 * 0, load-more increments it, and a failed fetch steps it back. Tapping the input bar opens a
 * bottom popup, and its submit and emoji buttons route back into onClick.
 */
package com.solroto.weiguan.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.adapter.CommentsAdapter;
import com.solroto.weiguan.bean.CommentBean;
import com.solroto.weiguan.bean.NewsDetailsBean;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.CommentsFragmentView;
import com.solroto.weiguan.presenter.CommentsFragmentPresenter;
import com.solroto.weiguan.utils.PopupWindowUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.solroto.applibrary.utils.LogC;
import net.solroto.applibrary.wight.RefreshLayout;

import org.haitao.common.utils.KeyBoardUtils;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

public class CommentsFragment extends AppBaseFragment implements CommentsAdapter.OnJumpListener, RefreshLayout.RetryListener, View.OnClickListener, CommentsAdapter.OnPraiseListener, XRecyclerView.LoadingListener, CommentsFragmentView {
    private CommentsAdapter commentsAdapter;
    private Intent intent;
    /**
     * Page index sent to getNewsDetail. When it is 0 the next success replaces the list; any other
     * value appends to it.
     */
    private int pageNum = 0;
    private String newId = "";
    private PopupWindowUtils popupWindowUtils;
    /**
     * Comment-count extra from the launching intent. The value "-1" hides the comment input bar,
     * and the value is passed on to the details screen in OnJump.
     */
    private String comments_num = "";
    /**
     * These popup views are assigned only when the input bar is tapped, so the submit and emoji
     * handling depend on that tap having happened first.
     */
    private EditText newscomment_content;
    private TextView btn;
    private ImageView btn_face;
    /**
     * Drawable ids for the emoji grid. createGridView fills indexes 0 to 71, and the grid's click
     * handler reads them back by position.
     */
    private int[] imageIds = new int[107];
    /**
     * Emoji picker dialog, kept as a field so the item click listener can dismiss it.
     */
    private Dialog builder;
    private CommentsFragmentPresenter commentsFragmentPresenter;

    @InjectView(R.id.edit_fragment_comments)
    EditText mEditFragmentComments;

    @InjectView(R.id.recyclerview_fragment_comments)
    XRecyclerView mRecyclerviewFragmentComments;

    @InjectView(R.id.Re_fragment_comments)
    RefreshLayout mReFragmentComments;
    /**
     * Starts as the list handed to the adapter; getNewsDetailSuccess replaces it with each page
     * the presenter returns.
     */
    private List<CommentBean> commentBeans;

    @Override
    public View initRootView() {
        // With a null parent the layout root's layout params are not applied. ButterKnife.inject
        // then fills the @InjectView fields and wires the @OnClick handler.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_comments, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        setTitleTv("评论");
        setBackIvColor(getResources().getColor(R.color.home_tabhost_textcolor));

        // A single-column vertical staggered grid, so the list behaves like a plain vertical list.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerviewFragmentComments.setRefreshProgressStyle(22);
        mRecyclerviewFragmentComments.setLoadingMoreProgressStyle(7);
        mRecyclerviewFragmentComments.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerviewFragmentComments.setLayoutManager(staggeredGridLayoutManager);
        // Pull-to-refresh is disabled. New data arrives through load-more, retry and the post and
        // praise callbacks.
        mRecyclerviewFragmentComments.setPullRefreshEnabled(false);
        mRecyclerviewFragmentComments.setLoadingListener(this);
        // Retry taps on the refresh layout come back to onRetryClick.
        mReFragmentComments.setRetryListener(this);
    }

    @Override
    public void initData() {
        intent = getActivity().getIntent();
        newId = intent.getStringExtra("newId");
        comments_num = intent.getStringExtra("comments_num");

        commentBeans = new ArrayList<>();
        commentsAdapter = new CommentsAdapter(getContext(), commentBeans);
        commentsAdapter.setOnJumpListener(this);
        commentsAdapter.setOnPraiseListener(this);


        commentsFragmentPresenter = new CommentsFragmentPresenter(getContext(), this);
        // Requests page 0 before the adapter is attached. The result comes back through
        // getNewsDetailSuccess or getNewsDetailFail.
        commentsFragmentPresenter.getNewsDetail(newId, pageNum);
        mRecyclerviewFragmentComments.setAdapter(commentsAdapter);
        // A comments_num of "-1" hides the input bar, so no comment can be started from this
        // screen.
        if (!StringUtils.isEmpty(comments_num) && comments_num.equals("-1")) {
            mEditFragmentComments.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick(R.id.edit_fragment_comments)
    public void onClick(View view) {
        LogC.i("CommentsFragment", "view_id===" + view.getId());
        switch (view.getId()) {
            case R.id.edit_fragment_comments:
                // Each tap creates a new popup, and the popup view fields are rebound to that
                // popup's views.
                popupWindowUtils = new PopupWindowUtils(getActivity(), R.layout.newscomment_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, rootView);
                View pview = popupWindowUtils.showWindBottom();
                newscomment_content = (EditText) pview.findViewById(R.id.edit_newscomment_content);
                btn = (TextView) pview.findViewById(R.id.but_newscomment_submin);
                btn.setOnClickListener(this);
                btn_face = (ImageView) pview.findViewById(R.id.team_singlechat_id_expression);
                btn_face.setOnClickListener(this);
                popupInputMethodWindow(newscomment_content);
                break;
            case R.id.but_newscomment_submin:
                // Empty text only shows a toast. Otherwise the button stays disabled until
                // addNewsMessageSuccess or addNewsMessageFail re-enables it, which blocks a second
                // submit while one is pending.
                if (StringUtils.isEmpty(newscomment_content.getText().toString())) {
                    ToastUtil.shortShowToast("请说点什么吧!");
                } else {
                    btn.setEnabled(false);
                    commentsFragmentPresenter.addNewsMessage(newscomment_content.getText().toString(), newId, "");
                }
                break;
            case R.id.team_singlechat_id_expression:
                // Closes the keyboard before the emoji dialog is shown.
                KeyBoardUtils.closeKeybord(newscomment_content, getContext());
                createExpressionDialog();
                break;
        }
    }

    private void popupInputMethodWindow(final EditText editText) {
        // A zero-delay post runs the focus and keyboard calls on a later pass of the main loop,
        // after the popup has been shown, rather than inline.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                editText.requestFocus();
                editText.requestLayout();
                editText.requestFocusFromTouch();
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                KeyBoardUtils.openKeybord(editText, getContext());
            }
        }, 0);
    }

    @Override
    public void addNewsMessageSuccess(String meg) {
        // Re-enables submit, closes the popup and reloads from page 0 so the list is rebuilt with
        // the new comment.
        btn.setEnabled(true);
        popupWindowUtils.dismissPopuWindow();
        pageNum = 0;
        ToastUtil.shortShowToast(meg);
        commentsFragmentPresenter.getNewsDetail(newId, pageNum);
    }

    @Override
    public void addNewsMessageFail(String meg) {
        ToastUtil.shortShowToast(meg);
        btn.setEnabled(true);
    }

    @Override
    public void addGoodsforCommentsSuccess(String meg) {
        // Resetting to 0 makes the reload replace the list rather than append to it.
        pageNum = 0;
        commentsFragmentPresenter.getNewsDetail(newId, pageNum);
    }

    @Override
    public void addGoodsforCommentsFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void getNewsDetailSuccess(NewsDetailsBean newsDetailsBean) {
        commentBeans = newsDetailsBean.getNewsMessage();
        // A page of 10 or more items enables load-more, and a shorter or null page disables it.
        // For example, 10 items on page 0 lets onLoadMore request page 1, while 7 items turns
        // loading off.
        if (commentBeans != null && commentBeans.size() >= 10) {
            mRecyclerviewFragmentComments.setLoadingMoreEnabled(true);
        } else {
            mRecyclerviewFragmentComments.setLoadingMoreEnabled(false);
        }
        mRecyclerviewFragmentComments.loadMoreComplete();
        // pageNum 0 replaces the adapter contents and any later page appends. This is why every
        // reload path resets pageNum to 0 before it requests.
        if (pageNum != 0) {
            if (commentBeans != null)
                commentsAdapter.append(commentBeans);
        } else {
            commentsAdapter.clear();
            if (commentBeans != null)
                commentsAdapter.append(commentBeans);
        }

        // The empty view appears only when the adapter holds nothing after this page, so an empty
        // later page keeps the existing list visible.
        if (commentsAdapter.getItemCount() != 0) {
            mReFragmentComments.hideAll();
        } else {
            mReFragmentComments.showEmptyView("还没有任何评论,快来抢沙发吧");
        }
    }

    @Override
    public void getNewsDetailFail(String meg) {
        // Undoes the increment made by onLoadMore so the same page is requested again next time.
        // For example, a failure on page 2 sets pageNum back to 1, and the next load-more asks for
        // 2 again. The clamp keeps a failed page-0 load at 0 instead of -1.
        pageNum--;
        if (pageNum < 0)
            pageNum = 0;
        // Stops both the refresh and the load-more indicators, since either could have started
        // this request.
        mRecyclerviewFragmentComments.refreshComplete();
        mRecyclerviewFragmentComments.loadMoreComplete();
        if (commentsAdapter.getItemCount() != 0) {
            mReFragmentComments.hideAll();
        } else {
            mReFragmentComments.showEmptyView("还没有任何评论,快来抢沙发吧");
        }
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void OnJump(CommentBean commentBean) {
        Intent intent = new Intent();
        intent.putExtra("newId", newId);
        intent.putExtra("comments_num", comments_num);
        LogC.i("aaaaa", "commentBean+++++++++++" + JSON.toJSONString(commentBean));
        intent.putExtra("commentBean", commentBean);
        BaseSystemBarContainerActivity.startActivity(getContext(), CommentDetailsFragment.class, intent);
    }

    @Override
    public void onPraise(CommentBean commentBean) {
        commentsFragmentPresenter.addGoodsforComments(commentBean.getId());
    }

    @Override
    public void onRefresh() {
        pageNum = 0;
        commentsFragmentPresenter.getNewsDetail(newId, pageNum);
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting; getNewsDetailFail steps it back if the page fails.
        pageNum++;
        LogC.i("aaaaa", "pageNum+++++++++++" + pageNum);
        commentsFragmentPresenter.getNewsDetail(newId, pageNum);
    }

    @Override
    public void onRetryClick() {
        pageNum = 0;
        mReFragmentComments.hideAll();
        // Shows the list's refresh indicator while page 0 is requested again.
        mRecyclerviewFragmentComments.setRefreshing(true);
        commentsFragmentPresenter.getNewsDetail(newId, pageNum);
    }

    private void createExpressionDialog() {
        builder = new Dialog(getContext());
        final GridView gridView = createGridView();
        builder.setContentView(gridView);
        builder.setTitle("默认表情");
        builder.show();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Looks up the drawable that createGridView loaded for this cell's position.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageIds[position % imageIds.length]);
                ImageSpan imageSpan = new ImageSpan(bitmap, ImageSpan.ALIGN_BOTTOM);
                String str;
                // The inserted text is "f" followed by the position padded to three digits, so
                // position 7 gives "f007" and 42 gives "f042". The image span covers those four
                // characters, so the text displays the emoji while still holding its code.
                if (10 > position) {
                    str = "f00" + position;
                } else if (100 > position) {
                    str = "f0" + position;
                } else {
                    str = "f" + position;
                }

                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Appends to the popup's input box, so a posted comment carries the f-codes as
                // text.
                newscomment_content.append(spannableString);
                builder.dismiss();
            }
        });
    }

    private GridView createGridView() {
        final GridView view = new GridView(getContext());
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        // Builds 72 cells. Each drawable is found by reflection on R.drawable, using the same
        // f-plus-three-digits names as the click handler; for example, i = 5 reads the field f005.
        for (int i = 0; i < 72; i++) {
            // Look up the emoji drawable ids (f000, f001, ...) by field name
            try {
                if (i < 10) {
                    Field field = R.drawable.class.getDeclaredField("f00" + i);
                    imageIds[i] = Integer.parseInt(field.get(null).toString());
                } else if (i < 100) {
                    Field field = R.drawable.class.getDeclaredField("f0" + i);
                    imageIds[i] = Integer.parseInt(field.get(null).toString());
                } else {
                    Field field = R.drawable.class.getDeclaredField("f" + i);
                    imageIds[i] = Integer.parseInt(field.get(null).toString());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            Map<String, Object> listItem = new HashMap<String, Object>();
            // SimpleAdapter binds the "image" value, a drawable id, into the imageFace view of
            // each cell layout.
            listItem.put("image", imageIds[i]);
            listItems.add(listItem);
        }

        LogC.i("commentsFragment", "createGridView");
        SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), listItems,
                R.layout.team_layout_single_expression_cell,
                new String[]{"image"}, new int[]{R.id.imageFace});

        view.setAdapter(simpleAdapter);
        // Six columns lay out the 72 cells in 12 rows.
        view.setNumColumns(6);
        view.setBackgroundColor(Color.rgb(214, 211, 214));
        view.setHorizontalSpacing(3);
        view.setVerticalSpacing(3);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
