/*
 * Shows one video news item: it plays the video, lists its comments page by page and lets the user
 * post comments with emoticons, praise comments, collect, share or file a complaint. Each user
 * action calls VideoDetailsFragmentPresenter, which answers through this class's
 * VideoDetailsFragmentView callbacks in pairs of Success and Fail methods. getNewsSuccess sets up
 * the player on the first answer and fills the comment list on every answer. pageNum is shared
 * state: load-more raises it, refresh, retry and successful posts or praises reset it to 0, and a
 * failed load rolls it back. ButterKnife injection in onCreate must run before setViews and
 * initData touch the views.
 */
package com.solroto.weiguan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.base.BaseSystemBarActivity;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.adapter.CommentsAdapter;
import com.solroto.weiguan.bean.CommentBean;
import com.solroto.weiguan.bean.NewsDetailsBean;
import com.solroto.weiguan.bean.NewsPushDetailsBean;
import com.solroto.weiguan.fragment.CommentDetailsFragment;
import com.solroto.weiguan.fragment.CommentsFragment;
import com.solroto.weiguan.fragment.view.VideoDetailsFragmentView;
import com.solroto.weiguan.presenter.VideoDetailsFragmentPresenter;
import com.solroto.weiguan.utils.PopupWindowUtils;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.solroto.applibrary.utils.ImageUtil;
import net.solroto.applibrary.utils.LogC;
import net.solroto.applibrary.wight.RefreshLayout;

import org.haitao.common.utils.KeyBoardUtils;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

public class VideoDetailsActivity extends BaseSystemBarActivity implements View.OnClickListener, RefreshLayout.RetryListener, CommentsAdapter.OnPraiseListener, CommentsAdapter.OnJumpListener, XRecyclerView.LoadingListener, VideoDetailsFragmentView, UMShareListener {
    @InjectView(R.id.videoplayer_fragment_videodetails)
    JZVideoPlayerStandard mVideoplayerFragmentVideodetails;
    @InjectView(R.id.recyclerview_fragment_videodetails)
    XRecyclerView mRecyclerviewFragmentVideodetails;
    @InjectView(R.id.Re_fragment_videodetails)
    RefreshLayout mReFragmentVideodetails;
    @InjectView(R.id.edit_comment_comment)
    EditText mEditCommentComment;
    @InjectView(R.id.text_comment_speakcount)
    TextView mTextCommentSpeakcount;
    @InjectView(R.id.fra_comment_speakcount)
    FrameLayout mFraCommentSpeakcount;
    @InjectView(R.id.img_comment_collection)
    ImageView mImgCommentCollection;
    @InjectView(R.id.img_comment_share)
    ImageView mImgCommentShare;
    /**
     * Set only when the comment popup is opened; the submit and emoticon branches of onClick and
     * the emoticon dialog read it, so they rely on the popup having been opened first.
     */
    private EditText edit_newscomment_content;
    private TextView btn;
    private View rootView;
    private ImageView btn_face;
    private VideoDetailsFragmentPresenter videoDetailsFragmentPresenter;
    private CommentsAdapter commentsAdapter;
    private List<CommentBean> commentBeans;
    /**
     * Read from the "newsId" intent extra and sent with every presenter request for this item.
     */
    private String newId = "";
    /**
     * The news title, taken from the first getNews answer and used as the share text; it stays ""
     * until that answer arrives.
     */
    private String content = "";
    /**
     * Index of the last comment page requested; 0 means the list is replaced on the next answer
     * and any other value means it is appended.
     */
    private int pageNum = 0;
    private boolean isweb = true;
    /**
     * True while no praise request is pending; see onPraise for who sets it back.
     */
    private boolean praiseOperate = true;
    /**
     * Makes getNewsSuccess set up the player and comment counter only once, even though every page
     * load calls it.
     */
    private boolean isFirstLoad = true;
    /**
     * Starts from the intent extra and is overwritten by the server's count; the value "-1" marks
     * comments as closed for this item.
     */
    private String comments_num = "";
    /**
     * Handles taps on the share board: a tap on a share platform shares the item, and any other
     * button opens the complaint dialog.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            // Only a value that matches one of the SHARE_MEDIA entries counts as a share platform;
            // a null or custom button falls through to the complaint branch.
            for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
                if (media == share_media) {
                    // The app icon is decoded and used as both the share image and the extra
                    // image.
                    Bitmap bm_video = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                    new ShareAction(VideoDetailsActivity.this).setPlatform(share_media)
                            .setCallback(VideoDetailsActivity.this)
                            .withTitle("来自微观全球分享:")
                            .withTargetUrl(WeiGuanUtil.current_jubao_url)
                            .withText(WeiGuanUtil.current_jubao_title)
                            .withMedia(new UMImage(VideoDetailsActivity.this, bm_video))
                            .withExtra(new UMImage(VideoDetailsActivity.this, bm_video))
                            .share();
                    // Returning here keeps a share tap from also opening the complaint dialog.
                    return;
                }
            }

            // 非分享平台按钮：弹出投诉框
            String article_id = "";
            // Takes the URL's id parameter, so ".../detail?uid=7&id=42" gives "42". If "id=" is
            // absent or starts the string, article_id stays "".
            if (WeiGuanUtil.current_jubao_url.indexOf("id=") > 0) {
                article_id = Uri.parse(WeiGuanUtil.current_jubao_url).getQueryParameter("id");
            }

            showTousuDialog(article_id, WeiGuanUtil.current_jubao_title);


        }
    };
    /**
     * Recreated each time the comment box is tapped; addNewsMessageSuccess dismisses the latest
     * one.
     */
    private PopupWindowUtils popupWindowUtils;
    private Dialog expressionDialog;
    /**
     * Obtained in setViews; onKeyDown uses it to change the music volume.
     */
    private AudioManager am;

    @Override
    protected void onCreate(Bundle savedInstanced) {


        // Called before super.onCreate so the entry animation applies to this activity's start;
        // finish sets the matching exit pair.
        this.overridePendingTransition(R.anim.right_enter, R.anim.left_exit);


        super.onCreate(savedInstanced);
        rootView = LayoutInflater.from(this).inflate(R.layout.fragment_videodetails, null);
        setContentView(rootView);
        // Must come before setViews, which dereferences the injected fields.
        ButterKnife.inject(this, rootView);
        setSystemBarTint_();
        // setViews creates the adapter before initData starts the first request, because
        // getNewsSuccess writes into that adapter.
        setViews();
        initData();
    }


    @Override
    public void finish() {
        super.finish();

        // Called after super.finish so the reverse slide is used when this screen closes.
        overridePendingTransition(R.anim.left_enter, R.anim.right_exit);
    }


    public void setViews() {
        am = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);


        commentBeans = new ArrayList<CommentBean>();
        commentsAdapter = new CommentsAdapter(this, commentBeans);
        commentsAdapter.setOnPraiseListener(this);
        commentsAdapter.setOnJumpListener(this);
        // A staggered grid with one column behaves as a plain vertical list.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerviewFragmentVideodetails.setAdapter(commentsAdapter);
        mRecyclerviewFragmentVideodetails.setRefreshProgressStyle(22);
        mRecyclerviewFragmentVideodetails.setLoadingMoreProgressStyle(7);
        mRecyclerviewFragmentVideodetails.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerviewFragmentVideodetails.setLayoutManager(layoutManager);
        // Pull-to-refresh is off; paging is driven by the load-more callback, onLoadMore.
        mRecyclerviewFragmentVideodetails.setPullRefreshEnabled(false);
        mRecyclerviewFragmentVideodetails.setLoadingListener(this);
        mReFragmentVideodetails.setRetryListener(this);
        mEditCommentComment.setOnClickListener(this);
        mFraCommentSpeakcount.setOnClickListener(this);
        mImgCommentCollection.setOnClickListener(this);
        mImgCommentShare.setOnClickListener(this);
    }

    public void initData() {


        Intent intent = getIntent();
        newId = intent.getStringExtra("newsId");
        comments_num = intent.getStringExtra("comments_num");

        // Turns a null or empty extra into "" so later comments_num.equals calls never run on
        // null.
        if (StringUtils.isEmpty(comments_num)) {
            comments_num = "";
        }
        LogC.i("aaaaa", "newId++++++++++" + newId + "  -- comments_num :" + comments_num);

        videoDetailsFragmentPresenter = new VideoDetailsFragmentPresenter(this, this);
        // First load is page 0, which also sets up the player once (see isFirstLoad).
        videoDetailsFragmentPresenter.getNews(newId, pageNum);
    }


    @Override
    @OnClick({R.id.edit_comment_comment, R.id.fra_comment_speakcount, R.id.img_comment_collection, R.id.img_comment_share, R.id.fra_comment_connection, R.id.fra_comment_share})
    public void onClick(View v) {
        LogC.i("videodetail activity ", "id===" + v.getId());
        switch (v.getId()) {
            // Submit button inside the comment popup. Blank text only shows a toast. Otherwise the
            // button is disabled until addNewsMessageSuccess or addNewsMessageFail enables it
            // again, which blocks double posts.
            case R.id.but_newscomment_submin:

                if (StringUtils.isEmpty(edit_newscomment_content.getText().toString())) {
                    ToastUtil.shortShowToast("请说点什么吧");
                } else {
                    btn.setEnabled(false);
                    videoDetailsFragmentPresenter.addNewsMessage(edit_newscomment_content.getText().toString(), newId, "");
                }

                break;
            case R.id.edit_comment_comment:

                // Each tap inflates a new popup at the bottom of rootView and points the popup
                // fields at that popup's views.
                popupWindowUtils = new PopupWindowUtils(this, R.layout.newscomment_layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, rootView);
                View pview = popupWindowUtils.showWindBottom();

                edit_newscomment_content = (EditText) pview.findViewById(R.id.edit_newscomment_content);
                btn = (TextView) pview.findViewById(R.id.but_newscomment_submin);
                btn.setOnClickListener(this);
                btn_face = (ImageView) pview.findViewById(R.id.team_singlechat_id_expression);
                btn_face.setOnClickListener(this);
                popupInputMethodWindow(edit_newscomment_content);///设置editText获取焦点和打开键盘
                break;

            // Both the collection icon and its frame send the same collect request.
            case R.id.img_comment_collection:
            case R.id.fra_comment_connection:
                videoDetailsFragmentPresenter.addCollect(newId);
                break;

            // Sharing first asks the presenter for the item's URL; the share board opens only in
            // getNewsUrlSuccess.
            case R.id.img_comment_share:
            case R.id.fra_comment_share:
                videoDetailsFragmentPresenter.getNewsUrl(newId);
                break;

            case R.id.fra_comment_speakcount:

                if (!comments_num.equals("-1")) { //本新闻没有关闭评论功能

                    // The comments screen receives the news id and the current count string.
                    Intent commentsIntent = new Intent();
                    commentsIntent.putExtra("newId", newId);
                    commentsIntent.putExtra("comments_num", comments_num);
                    BaseSystemBarContainerActivity.startActivity(this, CommentsFragment.class, commentsIntent);

                } else {
                    ToastUtil.shortShowToast("提示：该视频未开通评论服务！");
                }

                break;

            case R.id.team_singlechat_id_expression:

                // The keyboard is closed first so the emoticon dialog is not covered by it.
                KeyBoardUtils.closeKeybord(edit_newscomment_content, this);
                createExpressionDialog();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are handled here and consumed, changing the music stream with the system
        // volume UI and a sound. Every other key goes to super, and its result is returned.
        boolean consumed = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP://音量加减
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                break;
            default:
                consumed = super.onKeyDown(keyCode, event);
                break;
        }
        return consumed;
    }

    /**
     * These two callbacks are empty; this screen takes its data from getNewsSuccess instead.
     */
    @Override
    public void getNewsDetailSuccess(NewsDetailsBean newsDetailsBean) {
    }

    @Override
    public void getNewsDetailFail(String meg) {
    }

    @Override
    public void addNewsMessageSuccess(String meg) {
        // Enables submit again and closes the popup before reloading the first page, so the new
        // comment shows up at once.
        btn.setEnabled(true);
        popupWindowUtils.dismissPopuWindow();
        ToastUtil.shortShowToast(meg);
        // Page reset so the page-0 reload replaces the list instead of appending to it. A failed
        // post keeps the page, so load-more goes on from the pages already shown.
        pageNum = 0;
        videoDetailsFragmentPresenter.getNews(newId, 0);
    }

    @Override
    public void addNewsMessageFail(String meg) {
        btn.setEnabled(true);
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void addGoodsforCommentsSuccess(String meg) {
        // Page reset so the page-0 reload replaces the list instead of appending to it.
        pageNum = 0;
        videoDetailsFragmentPresenter.getNews(newId, 0);
    }

    @Override
    public void addGoodsforCommentsFail(String meg) {
        // Re-arms praise after a failed request so the user can try again.
        if (!praiseOperate)
            praiseOperate = true;
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void getNewsUrlSuccess(String url) {
        // content is the title from the first load, so it is "" if that load never succeeded.
        WeiGuanUtil.share(this, "来自微观全球", content, url, this, shareBoardlistener);
    }

    @Override
    public void getNewsUrlFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void addCollectSuccess(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void addCollectFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void getNewsSuccess(NewsPushDetailsBean newsPushDetailsBean) {
        // First answer only: getContent() is used as the video source for the player, the news
        // image becomes the thumbnail and playback starts. A comment count of -1 hides the comment
        // box and the counter.
        if (isFirstLoad) {
            isFirstLoad = false;
            content = newsPushDetailsBean.getNews().getTitle();
            LogC.i("isFirstLogin", "title.......is...." + content + " url is " + newsPushDetailsBean.getContent() + " -- " + newsPushDetailsBean.getNews().getUrls());
            mVideoplayerFragmentVideodetails.setUp(newsPushDetailsBean.getContent()
                    , JZVideoPlayer.SCREEN_WINDOW_NORMAL, newsPushDetailsBean.getNews().getTitle());
            ImageUtil.LoadPicture(newsPushDetailsBean.getNews().getUrls(), mVideoplayerFragmentVideodetails.thumbImageView);
            mVideoplayerFragmentVideodetails.setVisibility(View.VISIBLE);
            mVideoplayerFragmentVideodetails.startVideo();
            mTextCommentSpeakcount.setText("" + newsPushDetailsBean.getNews().getCommentNum());
            comments_num = "" + newsPushDetailsBean.getNews().getCommentNum();

            if (comments_num.equals("-1")) {
                mEditCommentComment.setVisibility(View.INVISIBLE);
                mFraCommentSpeakcount.setVisibility(View.INVISIBLE);
            }
        }
        // This local list shadows the field; the adapter keeps the rows shown.
        List<CommentBean> commentBeans = newsPushDetailsBean.getNewsMessage();


        LogC.i("aaaaaaaaaa视频地址" + newsPushDetailsBean.getContent());

        // Load-more stays on only after a full page: a page of 7 or a null list turns it off,
        // while a page of 10 or more leaves it on.
        if (commentBeans == null || commentBeans.size() < 10) {
            mRecyclerviewFragmentVideodetails.setLoadingMoreEnabled(false);
        } else {
            mRecyclerviewFragmentVideodetails.setLoadingMoreEnabled(true);
        }
        // Ends the list's loading-more state whether or not rows came back.
        mRecyclerviewFragmentVideodetails.loadMoreComplete();
        // Page 0 replaces the rows and later pages are appended; for example, after onLoadMore
        // sets pageNum to 2, page 2 is added below pages 0 and 1.
        if (pageNum != 0) {
            if (commentBeans != null) {
                commentsAdapter.append(commentBeans);
            }
        } else {
            LogC.i("aaaaa", "aaaaaaaaaaaaaaaaaaaaaaaaddddddddddddddddddddddddddddddfffffffffffffffffffffff");
            commentsAdapter.clear();
            if (commentBeans != null) {
                commentsAdapter.append(commentBeans);
            }

        }

        // The reload that follows a successful praise lands here, so the next praise is allowed
        // again.
        if (!praiseOperate) {
            praiseOperate = true;

        }

        // With no rows the list area shows the empty message; otherwise the overlay is hidden.
        if (commentsAdapter.getItemCount() != 0) {
            mReFragmentVideodetails.hideAll();
        } else {
            mReFragmentVideodetails.showEmptyView("还没有任何评论,快来抢沙发吧");
        }

    }

    @Override
    public void getNewsFail(String meg) {
        // The player is shown even when loading fails.
        mVideoplayerFragmentVideodetails.setVisibility(View.VISIBLE);
        // Rolls back the page that failed so the next load-more asks for it again: a failed page 2
        // leaves pageNum at 1. A failed page 0 stays at 0 because of the clamp.
        pageNum--;
        if (pageNum < 0) {
            pageNum = 0;
        }
        mRecyclerviewFragmentVideodetails.loadMoreComplete();
        // Re-arms praise when the reload that follows a successful praise fails.
        praiseOperate = true;
        if (commentsAdapter.getItemCount() != 0) {
            mReFragmentVideodetails.hideAll();
        } else {
            mReFragmentVideodetails.showEmptyView("还没有任何评论,快来抢沙发吧");
        }
        ToastUtil.shortShowToast(meg);

    }

    @Override
    public void onPraise(CommentBean commentBean) {
        // pageNum is reset in addGoodsforCommentsSuccess, with the reload it goes with.
        // Only one praise request can be in flight. The flag is set again by getNewsSuccess,
        // getNewsFail or addGoodsforCommentsFail.
        if (praiseOperate) {
            praiseOperate = false;
            videoDetailsFragmentPresenter.addGoodsforComments(commentBean.getId());
        }
    }

    @Override
    public void OnJump(CommentBean commentBean) {
        Intent intent = new Intent();
        intent.putExtra("newId", newId);
        LogC.i("aaaaa", "commentBean++++++++++++" + JSON.toJSONString(commentBean));
        intent.putExtra("commentBean", commentBean);
        BaseSystemBarContainerActivity.startActivity(this, CommentDetailsFragment.class, intent);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.shortShowToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.shortShowToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.shortShowToast("分享取消");
    }

    @Override
    public void onRefresh() {
        pageNum = 0;
        videoDetailsFragmentPresenter.getNews(newId, pageNum);
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        LogC.i("aaaaa", "pageNum+++++++++++" + pageNum);
        videoDetailsFragmentPresenter.getNews(newId, pageNum);
    }

    @Override
    protected void onDestroy() {
        // Releases all video players so playback does not go on after the screen is destroyed.
        super.onDestroy();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onRetryClick() {
        pageNum = 0;
        videoDetailsFragmentPresenter.getNews(newId, pageNum);
    }

    /**
     * The complaint dialog shown last; its submit button dismisses it.
     */
    private AlertDialog dialog1 = null;

    /**
     * Puts the id and title into the dialog's TextViews; the submit handler reads them back from
     * there rather than from the parameters.
     */
    public void showTousuDialog(String newsId, String newsTitle) {

        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        final View dialog = mLayoutInflater.inflate(R.layout.dialog_tousu, (ViewGroup) findViewById(R.id.dialog));

        TextView tousu_article_id = (TextView) dialog.findViewById(R.id.tousu_article_id);
        tousu_article_id.setText(newsId);
        TextView tousu_article_title = (TextView) dialog.findViewById(R.id.tousu_article_title);
        tousu_article_title.setText(newsTitle);


        Button submit_tousu = (Button) dialog.findViewById(R.id.submit_tousu);
        submit_tousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the label of each ticked box with ";" in box order and then adds the free
                // text. For example, boxes 1 and 3 plus "spam" give "label1;label3;  其他：spam".
                // With nothing filled in, an empty string is sent.
                String TousuContent = "";
                View view_v = v.getRootView();
                CheckBox checkbox_tousu_1 = (CheckBox) view_v.findViewById(R.id.chceck_tousu_1);
                CheckBox checkbox_tousu_2 = (CheckBox) view_v.findViewById(R.id.chceck_tousu_2);
                CheckBox checkbox_tousu_3 = (CheckBox) view_v.findViewById(R.id.chceck_tousu_3);
                CheckBox checkbox_tousu_4 = (CheckBox) view_v.findViewById(R.id.chceck_tousu_4);
                CheckBox checkbox_tousu_5 = (CheckBox) view_v.findViewById(R.id.chceck_tousu_5);
                CheckBox checkbox_tousu_6 = (CheckBox) view_v.findViewById(R.id.chceck_tousu_6);
                EditText ed_tousu = (EditText) view_v.findViewById(R.id.ed_tousu_2);

                if (checkbox_tousu_1.isChecked()) {

                    TousuContent += checkbox_tousu_1.getText() + ";";
                }
                if (checkbox_tousu_2.isChecked()) {
                    TousuContent += checkbox_tousu_2.getText() + ";";
                }
                if (checkbox_tousu_3.isChecked()) {
                    TousuContent += checkbox_tousu_3.getText() + ";";
                }
                if (checkbox_tousu_4.isChecked()) {
                    TousuContent += checkbox_tousu_4.getText() + ";";
                }
                if (checkbox_tousu_5.isChecked()) {
                    TousuContent += checkbox_tousu_5.getText() + ";";
                }

                if (checkbox_tousu_6.isChecked()) {
                    TousuContent += checkbox_tousu_6.getText() + ";";
                }

                if (!ed_tousu.getText().toString().equals("")) {
                    TousuContent += "  其他：" + ed_tousu.getText();
                }


                TextView tousu_article_id = (TextView) view_v.findViewById(R.id.tousu_article_id);
                String newsId = (String) tousu_article_id.getText();
                TextView tousu_article_title = (TextView) view_v.findViewById(R.id.tousu_article_title);
                String newsTitle = (String) tousu_article_title.getText();

                // Sends the complaint and closes the dialog at once; the result comes back through
                // addTousuSuccess or addTousuFail.
                videoDetailsFragmentPresenter.addTouSuInfo(newsId, newsTitle, TousuContent);

                if (dialog1 != null)
                    dialog1.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialog);
        dialog1 = builder.show();
    }

    @Override
    public void addTousuSuccess(String meg) {
        // A dialog that cannot be cancelled, confirming the complaint; its button only closes it.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).
                setTitle("操作提示").
                setMessage("您的投诉已提交，小编将擦亮眼睛重新审核，感谢您的反馈！").
                setCancelable(false).setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    @Override
    public void addTousuFail(String meg) {
        // Same dialog as on success, but it shows the server's message.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).
                setTitle("操作提示").
                setMessage(meg).
                setCancelable(false).setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }


    /**
     * 创建表情选择框
     */
    private void createExpressionDialog() {

        // Shows the emoticon grid in a plain dialog. A tap appends the emoticon's code text to the
        // comment box, with the picture drawn over it, and closes the dialog.
        expressionDialog = new Dialog(this);

        GridView gridView = createGridView();
        expressionDialog.setContentView(gridView);
        expressionDialog.setTitle("默认表情");
        expressionDialog.show();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // imageIds was filled by the createGridView call above before any tap can happen;
                // the modulo keeps the index inside the array.
                Bitmap bitmap = BitmapFactory.decodeResource(VideoDetailsActivity.this.getResources(), imageIds[position%imageIds.length]);
                ImageSpan imageSpan = new ImageSpan(bitmap, ImageSpan.ALIGN_BOTTOM);
                String str = null;
                // The code is "f" plus the position padded to three digits: position 7 gives
                // "f007" and 42 gives "f042".
                if (position < 10) {
                    str = "f00" + position;
                } else if (position < 100) {
                    str = "f0" + position;
                } else {
                    str = "f" + position;
                }
                SpannableString spannableString = new SpannableString(str);
                // The image span covers all four characters of the code, so the code shows as one
                // picture while the text keeps the code.
                spannableString.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                edit_newscomment_content.append(spannableString);
                expressionDialog.dismiss();
            }
        });
    }

    /**
     * Drawable ids for the emoticon cells, filled by createGridView for indexes 0 to 71; unfilled
     * slots stay 0.
     */
    private int[] imageIds = new int[107];

    /**
     * 创建表情
     *
     * @return
     */
    private GridView createGridView() {


        GridView view = new GridView(this);
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = null;

        // Looks up each drawable id through reflection on R.drawable by its padded name, f000 to
        // f071. If a lookup fails, the stack trace is printed and the slot keeps its old value,
        // but its cell is still added, so positions stay aligned with imageIds.
        for (int i = 0; i < 72; i++) {
            try {
                if (i < 10) {
                    Field field = R.drawable.class.getDeclaredField("f00" + i);
                    // The field is static, so get(null) reads it; the value is turned back into an
                    // int through its string form.
                    int resourceId = Integer.parseInt(field.get(null).toString());
                    imageIds[i] = resourceId;

                } else if (i < 100) {
                    Field field = R.drawable.class.getDeclaredField("f0" + i);
                    int resourceId = Integer.parseInt(field.get(null).toString());
                    imageIds[i] = resourceId;
                } else {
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
            map = new HashMap<String, Object>();
            map.put("image", imageIds[i]);
            data.add(map);
        }
        LogC.i("commentsFragment", "createGridView");
        // SimpleAdapter puts each map's "image" resource id into the cell's imageFace view.
        SimpleAdapter adapter = new SimpleAdapter(this, data,
                R.layout.team_layout_single_expression_cell,
                new String[]{"image"}, new int[]{R.id.imageFace});

        view.setAdapter(adapter);
        // Six columns lay the 72 cells out as 12 rows.
        view.setNumColumns(6);
        view.setBackgroundColor(Color.rgb(214, 211, 214));
        view.setHorizontalSpacing(3);
        view.setVerticalSpacing(3);
        view.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        return view;
    }


    /**
     * 显示键盘，获取焦点
     */
    private void popupInputMethodWindow(final EditText editText) {
        // The Runnable is posted with no delay, so it runs after the current main-thread work,
        // once the popup just shown can take focus and show the keyboard.
        Handler popupInputHandler = new Handler();
        popupInputHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                editText.requestLayout();
                editText.requestFocusFromTouch();
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                KeyBoardUtils.openKeybord(editText, getApplication());
            }
        }, 0);
    }


}
