/*
 * Shows one comment and its replies. initData reads the comment, the news id and comments_num from
 * the hosting activity's intent, fills a header with the commenter's avatar, name, praise count
 * and emoji-rendered text, and requests reply page 0. Replies flow into NewsDetailsCommentAdapter,
 * and load-more is enabled only when a page comes back full. Tapping the comment box opens a
 * bottom popup with an input, submit and emoji buttons. A successful submit reloads page 0, and
 * picked emoji are appended to the input as image-spanned codes.
 */
package com.solroto.weiguan.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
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
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solroto.weiguan.R;
import com.solroto.weiguan.adapter.NewsDetailsCommentAdapter;
import com.solroto.weiguan.bean.CommentBean;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.CommentDetailsView;
import com.solroto.weiguan.presenter.CommentDetailsPresenter;
import com.solroto.weiguan.utils.ExpressionUtil;
import com.solroto.weiguan.utils.PopupWindowUtils;
import com.solroto.weiguan.widget.xlistview.XListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.solroto.applibrary.utils.ImageUtil;
import net.solroto.applibrary.utils.LogC;
import net.solroto.applibrary.wight.CircleImageView;

import org.haitao.common.utils.KeyBoardUtils;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

public class CommentDetailsFragment extends AppBaseFragment implements View.OnClickListener, CommentDetailsView, XListView.IXListViewListener {

    @InjectView(R.id.lin_fragment_commentdetails_title)
    LinearLayout mLinFragmentCommentdetailsTitle;
    @InjectView(R.id.edit_fragment_commentdetails_comment)
    EditText mEditFragmentCommentdetailsComment;
    @InjectView(R.id.lin_fragment_commentdetails_comment)
    LinearLayout mLinFragmentCommentdetailsComment;
    @InjectView(R.id.list_fragment_commentdetails)
    XListView mListFragmentCommentdetails;
    private CircleImageView mImgFragmentCommentdetailsUserpic;
    private TextView mTextFragmentCommentdetailsUserpic;
    private TextView mTextFragmentCommentdetailsPraisecount;
    private TextView mTextFragmentCommentdetailsContent;
    private List<CommentBean> commentBeans;
    private NewsDetailsCommentAdapter newsDetailsCommentAdapter;
    private CommentBean commentBean;
    private CommentDetailsPresenter commentDetailsPresenter;
    private PopupWindowUtils popupWindowUtils;
    private EditText newscomment_content;
    private ImageView btn_face;
    private int pageNum = 0;
    private String newId = "";
    private String comments_num = "";
    private Dialog builder; // 对话框
    /**
     * createGridView fills only the first 72 entries; the remaining slots stay 0.
     */
    private int[] imageIds = new int[107]; // 表情图片ID
    @Override
    public View initRootView() {
        // inject fills the @InjectView fields and wires their clicks, so it must run before
        // initData touches them.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_commentdetails, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        setTitleTv("详情");
        setBackIvColor(getResources().getColor(R.color.home_tabhost_textcolor));
    }

    @Override
    public void initData() {
        Intent intent = getActivity().getIntent();
        View headView = View.inflate(getActivity(), R.layout.head_commentdetails, null);
        mImgFragmentCommentdetailsUserpic = (CircleImageView) headView.findViewById(R.id.img_fragment_commentdetails_userpic);
        mTextFragmentCommentdetailsUserpic = (TextView) headView.findViewById(R.id.text_fragment_commentdetails_userpic);
        mTextFragmentCommentdetailsPraisecount = (TextView) headView.findViewById(R.id.text_fragment_commentdetails_praisecount);
        mTextFragmentCommentdetailsContent = (TextView) headView.findViewById(R.id.text_fragment_commentdetails_content);
        // The header is added before setAdapter is called below.
        mListFragmentCommentdetails.addHeaderView(headView);


        commentBean = intent.getParcelableExtra("commentBean");
        newId = intent.getStringExtra("newId");
        //-1 时隐藏评论输入框
        comments_num = intent.getStringExtra("comments_num");

        if(!StringUtils.isEmpty(comments_num)&&comments_num.equals("-1")){
            mEditFragmentCommentdetailsComment.setVisibility(View.GONE);
        }


        // commentBean must be present in the intent, or this line throws; a missing user object
        // only skips the avatar and name.
        if (commentBean.getUserpo() != null) {
            ImageUtil.LoadHeadPicture(commentBean.getUserpo().getHeadImgUrl(), mImgFragmentCommentdetailsUserpic);
            mTextFragmentCommentdetailsUserpic.setText(commentBean.getUserpo().getNickName());
        }

        mTextFragmentCommentdetailsPraisecount.setText("" + commentBean.getNumber());
        String content = commentBean.getContent();
        // Matches emoji codes f000 to f099 and f100 to f107. For example, "f012" and "f105" match,
        // while "f108" does not. If conversion throws, the content view is left unset.
        String zhengze = "f0[0-9]{2}|f10[0-7]";
        try {
            SpannableString spannableString = ExpressionUtil.getExpressionString(getContext(), content, zhengze);
            mTextFragmentCommentdetailsContent.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Load-more starts off; getTwoMessageSuccess turns it on once a full page arrives.
        mListFragmentCommentdetails.setPullRefreshEnable(false);
        mListFragmentCommentdetails.setPullLoadEnable(false);
        mListFragmentCommentdetails.setXListViewListener(this);
        commentBeans = new ArrayList<>();
        newsDetailsCommentAdapter = new NewsDetailsCommentAdapter(getContext(), commentBeans, 2);
        mListFragmentCommentdetails.setAdapter(newsDetailsCommentAdapter);


        commentDetailsPresenter = new CommentDetailsPresenter(getContext(), this);
        commentDetailsPresenter.getTwoMessage(commentBean.getId(), 0);

    }

    /**
     * @param editView 需要聚焦输入框
     *                 自动弹出软键盘的方法
     */
    private void popupInputMethodWindow(final EditText editView) {
        // A zero-delay post runs after the current work on this thread's looper, so focus and the
        // keyboard are requested once the popup just shown is in place.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editView.requestFocus();
                editView.requestLayout();
                editView.requestFocusFromTouch();
                editView.setFocusable(true);
                editView.setFocusableInTouchMode(true);
                KeyBoardUtils.openKeybord(editView, getContext());
            }
        }, 0);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; getTwoMessageFail steps it back if the request
        // fails.
        pageNum++;
        LogC.i("aaaaa", "pageNum+++++++++++" + pageNum);
        LogC.i("aaaaa", "commentBean.getId()+++++++++++" + commentBean.getId());
        commentDetailsPresenter.getTwoMessage(commentBean.getId(), pageNum);
    }

    @Override
    public void getTwoMessageSuccess(List<CommentBean> commentBeans) {
        if (commentBeans != null) {
            // Ten items are taken as a full page. A page of 10 enables load-more, while 7 items or
            // a null result disable it.
            if (commentBeans.size() >= 10) {
                mListFragmentCommentdetails.setPullLoadEnable(true);
            } else {
                mListFragmentCommentdetails.setPullLoadEnable(false);
            }
        } else {
            mListFragmentCommentdetails.setPullLoadEnable(false);
        }
        if (commentBeans != null) {
            // The adapter call is chosen by pageNum; a submit resets pageNum to 0, so the reload
            // after a new comment takes the first branch.
            if (pageNum == 0) {
                newsDetailsCommentAdapter.appendAll(commentBeans);
            } else {
                newsDetailsCommentAdapter.append(commentBeans);
            }
        }
    }

    @Override
    public void getTwoMessageFail(String meg) {
        // A failed page 2 returns to 1, and a failed page 0 is clamped at 0.
        pageNum--;
        if (pageNum < 0) {
            pageNum = 0;
        }
        mListFragmentCommentdetails.stopLoadMore();
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void addCommentMessageSuccess(String meg) {
        commentDetailsPresenter.getTwoMessage(commentBean.getId(), 0);
        // popupWindowUtils is set whenever this runs, because submitting is only possible from the
        // popup.
        popupWindowUtils.dismissPopuWindow();
        ToastUtil.shortShowToast("评论成功，审核成功将才能在列表里面展示");

    }

    @Override
    public void addCommentMessageFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    @OnClick({R.id.edit_fragment_commentdetails_comment, R.id.lin_fragment_commentdetails_comment})
    @Override
    public void onClick(View view) {
        // The submit and emoji ids belong to popup views that register this fragment as their
        // listener; the other two ids come from the injected click bindings.
        switch (view.getId()){



            case R.id.but_newscomment_submin:
                // An empty input is rejected before any request is made.
                if (StringUtils.isEmpty(newscomment_content.getText().toString())) {
                    ToastUtil.shortShowToast("请说点什么吧");
                    return;
                }
                pageNum = 0;
                commentDetailsPresenter.addCommentMessage(newscomment_content.getText().toString(), newId, commentBean.getId());
                break;
            case R.id.team_singlechat_id_expression:
                KeyBoardUtils.closeKeybord(newscomment_content, getContext());
                createExpressionDialog();
                break;
            case R.id.edit_fragment_commentdetails_comment:
                LogC.i("uuuuuuuuuuuuuuu", "click up ..............");
                // Each tap builds a new popup and replaces newscomment_content and btn_face, so
                // later clicks act on the latest popup.
                popupWindowUtils = new PopupWindowUtils(getActivity(), R.layout.newscomment_layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, rootView);
                View pview = popupWindowUtils.showWindBottom();
                newscomment_content = (EditText) pview.findViewById(R.id.edit_newscomment_content);

                TextView btn = (TextView) pview.findViewById(R.id.but_newscomment_submin);
                btn.setOnClickListener(this);
                btn_face = (ImageView) pview.findViewById(R.id.team_singlechat_id_expression);
                btn_face.setOnClickListener(this);
                popupInputMethodWindow(newscomment_content);
        }

    }

    /**
     * 创建表情选择面板
     */

    private void createExpressionDialog() {
        builder = new Dialog(getContext());
        GridView gridView = createGridView();
        builder.setContentView(gridView);
        builder.setTitle("默认表情");

        builder.show();
        // 表情选择
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The modulo keeps the index inside the 107-slot array. Only positions 0 to 71
                // exist in the grid.
                Bitmap image = BitmapFactory.decodeResource(getResources(),
                        imageIds[position % imageIds.length]);
                ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
                String str;
                // The position is zero-padded to three digits: 5 gives "f005", 42 gives "f042" and
                // 100 gives "f100". This keeps the code at four characters, so the span below
                // covers it exactly.
                if (position < 10) {
                    str = "f00" + position;
                } else if (position < 100) {
                    str = "f0" + position;
                } else {
                    str = "f" + position;
                }

                final SpannableString ss = new SpannableString(str);

                // The span only changes how the code is drawn. The text itself stays "f042", so
                // the submitted comment carries the code, which initData's pattern matches when it
                // is displayed.
                ss.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                newscomment_content.append(ss);
                builder.dismiss();
            }

        });
    }

    // 生成表情图标
    private GridView createGridView() {
        final GridView view = new GridView(getContext());

        // 生成72个表情的数据源
        List<Map<String, Object>> listItems = new ArrayList<>();
        // Each drawable is looked up by name, f000 to f071, through reflection on the generated
        // R.drawable class.
        for (int i = 0; i < 72; i++) {
            try {
                if (i < 10) {
                    Field field = R.drawable.class.getDeclaredField("f00" + i);
                    // The static field's value is read with a null instance and parsed back from
                    // its string form.
                    int resourceId = Integer.parseInt(field.get(null).toString());
                    imageIds[i] = resourceId;
                } else if (i < 100)
                {
                    Field field = R.drawable.class.getDeclaredField("f0" + i);
                    int resourceId = Integer.parseInt(field.get(null).toString());
                    imageIds[i] = resourceId;
                }
                else {
                    Field field = R.drawable.class.getDeclaredField("f" + i);
                    int resourceId = Integer.parseInt(field.get(null).toString());
                    imageIds[i] = resourceId;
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
            // SimpleAdapter binds the int under "image" as an image resource on the cell's
            // imageFace view.
            listItem.put("image", imageIds[i]);
            listItems.add(listItem);
        }

        LogC.i("commentsFragment", "createGridView");
        SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), listItems,
                R.layout.team_layout_single_expression_cell,
                new String[]{"image"}, new int[]{R.id.imageFace});

        view.setAdapter(simpleAdapter);
        // 72 items in 6 columns make 12 rows.
        view.setNumColumns(6);

        // 设置样式
        view.setBackgroundColor(Color.rgb(214, 211, 214));
        view.setHorizontalSpacing(3);
        view.setVerticalSpacing(3);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
