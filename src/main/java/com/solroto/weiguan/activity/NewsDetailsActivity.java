/*
 * Shows one news article: its HTML body in a WebView, a paged comment list, recommended news, ads
 * and a bottom bar for commenting, praising, collecting and sharing. onCreate inflates and binds
 * the layout, then initData reads the intent extras and asks NewsDetailsFragmentPresenter for
 * comment page 0; each network reply comes back through a NewsDetailsFragmentView callback on this
 * class. The first getNewsSuccess loads the page into the WebView and parks its comments, which
 * MyWebChromeClient adds to the list once the page reaches 100% and then requests recommendations
 * and ads. Later getNewsSuccess calls, after load-more, a posted comment or a praise, update the
 * list directly. pageNum, isFirst, isLoadComplete and praiseOperate carry the state between these
 * callbacks.
 */
package com.solroto.weiguan.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.base.BaseSystemBarActivity;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.adapter.MyBaseAdapter;
import com.solroto.weiguan.adapter.NewsAdapter;
import com.solroto.weiguan.adapter.NewsDetailsCommentAdapter;
import com.solroto.weiguan.bean.CommentBean;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.bean.NewsDetailsBean;
import com.solroto.weiguan.bean.NewsPushDetailsBean;
import com.solroto.weiguan.fragment.AdvertisingFragmet;
import com.solroto.weiguan.fragment.CommentDetailsFragment;
import com.solroto.weiguan.fragment.CommentsFragment;
import com.solroto.weiguan.fragment.ImageShowFragment;
import com.solroto.weiguan.fragment.view.NewsDetailsFragmentView;
import com.solroto.weiguan.presenter.NewsDetailsFragmentPresenter;
import com.solroto.weiguan.utils.PopupWindowUtils;
import com.solroto.weiguan.utils.Tools;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.widget.xlistview.XListView;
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
import java.util.Timer;
import java.util.TimerTask;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.KeyBoardUtils;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

/**
 * Acts as the listener for clicks, comment jumps and praises, XListView paging, share results and
 * recycler item clicks. Each of those events therefore lands in a method of this class.
 */
public class NewsDetailsActivity extends BaseSystemBarActivity implements View.OnClickListener, NewsDetailsFragmentView,
        NewsDetailsCommentAdapter.OnJumpListener, XListView.IXListViewListener, NewsDetailsCommentAdapter.OnPraiseListener, UMShareListener, MyBaseAdapter.OnRecyclerViewItemClickListener {


    @InjectView(R.id.lin_newsdetails_fragment_title)
    LinearLayout mLinNewsdetailsFragmentTitle;
    @InjectView(R.id.text_newsdetails_fragment_title)
    TextView mTextNewsdetailsFragmentTitle;
    @InjectView(R.id.web_newsdetails_fragment)
    WebView mWebNewsdetailsFragment;
    @InjectView(R.id.list_newsdetails_fragment)
    XListView mListNewsdetailsFragment;
    @InjectView(R.id.scr_newsdetails_fragment_comment)
    ScrollView mScrNewsdetailsFragmentComment;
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
    @InjectView(R.id.lin_newsdetails_fragment_comment)
    LinearLayout mLinNewsdetailsFragmentComment;
    @InjectView(R.id.list_newsrecommend_fragment)
    XRecyclerView mListNewsRecommendFragment;
    @InjectView(R.id.lin_recommend_list)
    LinearLayout mLinRecommendList;
    @InjectView(R.id.lin_comment_list)
    LinearLayout mLinCommentList;
    @InjectView(R.id.lin_adinfo_list)
    LinearLayout mLinAdinfoList;
    @InjectView(R.id.list_adinfo_fragment)
    XRecyclerView mListAdinfoFragment;
    @InjectView(R.id.but_show_ad_info)
    TextView mButtonShowAdInfo;

    /**
     * The title bar's share button, which setViews looks up by hand and routes to onClick.
     */
    private ImageView next_img;
    private View rootView;
    /**
     * Created in initData. Every network request goes through it, and its replies arrive in the
     * *Success and *Fail methods below.
     */
    private NewsDetailsFragmentPresenter detailsFragmentPresenter;
    /**
     * The article body from the server. getNewsSuccess wraps it in a full HTML document when it
     * lacks "<html>".
     */
    private String html;
    /**
     * Built anew on each tap of the comment box. addNewsMessageSuccess dismisses the most recent
     * one.
     */
    private PopupWindowUtils popupWindowUtils;
    private NewsDetailsCommentAdapter newsDetailsCommentAdapter;
    /**
     * Holds only the latest batch from getNewsSuccess, not every comment shown. The adapter keeps
     * what is on screen.
     */
    private List<CommentBean> commentBeans;
    private List<NewsBean> newsBeans;
    private List<NewsBean> adBeans;
    /**
     * Zero-based page index for comments. onLoadMore raises it, getNewsFail lowers it again (never
     * below 0), and a successful post or praise resets it to 0 with its page-0 reload.
     */
    private int pageNum = 0;
    private NewsAdapter newsAdapter;
    private NewsAdapter adAdapter;
    private ImageView btn_face;
    private EditText newscomment_content;
    private String newId = "";
    private String newsTitle = "";
    /**
     * Stays true until the first successful getNews and picks the WebView-loading branch there. A
     * failed first load leaves it true, so a later success still takes that branch.
     */
    private boolean isFirst = true;
    private boolean isweb = true;
    /**
     * Allows only one praise request at a time. onPraise clears it; it is set again by the next
     * getNewsSuccess or getNewsFail, by onProgressChanged, or by addGoodsforCommentsFail.
     */
    private boolean praiseOperate = true;
    /**
     * The comment count as text. initData sets it to "" when the extra is missing, so the
     * equals("-1") checks never see null. "-1" hides the comment input and blocks opening the
     * comments screen.
     */
    private String comments_num;
    private String newTime;
    /**
     * Set once the first comments have been shown and the side lists requested, by either
     * onProgressChanged or a later getNewsSuccess. It stops onProgressChanged from doing that work
     * a second time.
     */
    private boolean isLoadComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanced) {
        super.onCreate(savedInstanced);
        // rootView is kept because setViews looks up next_img in it and the comment popup is
        // anchored to it.
        rootView = LayoutInflater.from(this).inflate(R.layout.fragment_newsdetails, null);
        setContentView(rootView);
        // Must come before setViews and initData, which both use the injected fields.
        ButterKnife.inject(this, rootView);
        setSystemBarTint_();
        setViews();
        initData();
    }

    /**
     * 初始化View
     */
    public void setViews() {

        // Title and share icon come from BaseSystemBarActivity helpers. The share icon's view is
        // then found in rootView as next_img.
        setTitleTv("新闻详情");
        setNextImage(R.drawable.share_point);
        next_img = (ImageView) rootView.findViewById(R.id.next_img);
        next_img.setOnClickListener(this);
        // These calls replace the listeners ButterKnife set on the same views with the activity
        // itself. Both kinds end in onClick.
        mEditCommentComment.setOnClickListener(this);
        mFraCommentSpeakcount.setOnClickListener(this);
        mImgCommentCollection.setOnClickListener(this);
        mImgCommentShare.setOnClickListener(this);
        AppLog.e("-----图片新闻-----");
        newsBeans = new ArrayList<>();
        newsAdapter = new NewsAdapter(this, newsBeans);
        newsAdapter.setOnItemClickListener(this);
        // Recommended news starts empty and is filled by getNewsListSuccess after the article's
        // comments are shown.
        mListNewsRecommendFragment.setAdapter(newsAdapter);
        mListNewsRecommendFragment.setRefreshing(false);
        mListNewsRecommendFragment.setPullRefreshEnabled(false);
        mListNewsRecommendFragment.setLoadingMoreEnabled(false);
        // A one-column grid whose layout manager refuses both scroll directions, so the list never
        // scrolls by itself and keeps its item clicks. Pull-refresh and load-more are turned off
        // above.
        final GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mListNewsRecommendFragment.setLayoutManager(linearLayoutManager);


        // The ad list uses the same setup. getAdInfoListSuccess fills it.
        adBeans = new ArrayList<>();
        adAdapter = new NewsAdapter(this, adBeans);
        adAdapter.setOnItemClickListener(this);
        mListAdinfoFragment.setAdapter(adAdapter);
        mListAdinfoFragment.setRefreshing(false);
        mListAdinfoFragment.setPullRefreshEnabled(false);
        mListAdinfoFragment.setLoadingMoreEnabled(false);
        final GridLayoutManager linearLayoutManager2 = new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linearLayoutManager2.setOrientation(GridLayoutManager.VERTICAL);
        mListAdinfoFragment.setLayoutManager(linearLayoutManager2);
        mButtonShowAdInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The show-ad button opens only the first ad.
                openAdInfo();
            }
        });
    }

    @Override
    public void onItemClick(View view, Object data) {
    }


    /**
     * 打开广告详情
     */
    public void openAdInfo() {
        Intent intent = new Intent();
        // Starts nothing when the ad list is null or empty, for example after getAdInfoListFail.
        if (adBeans != null && adBeans.size() > 0) {
            intent.putExtra(AdvertisingFragmet.URL, adBeans.get(0).getAdUrls());
            BaseSystemBarContainerActivity.startActivity(NewsDetailsActivity.this, AdvertisingFragmet.class, intent);
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The wait dialog stays up until getNewsSuccess, a first-load getNewsFail, onPageFinished
        // or onReceivedError closes it.
        Tools.showWaitDialog(this, "请稍后", true);

        Intent intent = getIntent();
        // newsId must be present. It is the key for every presenter call on this screen.
        newId = intent.getStringExtra("newsId");
        newsTitle = intent.getStringExtra("newsTitle");
        newTime = intent.getStringExtra("newsTime");
        comments_num = intent.getStringExtra("comments_num");
        if (StringUtils.isEmpty(comments_num)) {
            comments_num = "";
        }
        LogC.i("aaaaa", "newId++++++++++" + newId + "  -- comments_num :" + comments_num);
        // The comment list has no pull-to-refresh. Its load-more starts on, and when used it calls
        // onLoadMore.
        mListNewsdetailsFragment.setPullRefreshEnable(false);
        mListNewsdetailsFragment.setPullLoadEnable(true);
        mListNewsdetailsFragment.setXListViewListener(this);
        commentBeans = new ArrayList<>();
        // The adapter reports comment jumps to OnJump and praise taps to onPraise.
        newsDetailsCommentAdapter = new NewsDetailsCommentAdapter(this, commentBeans, 1);
        mListNewsdetailsFragment.setAdapter(newsDetailsCommentAdapter);
        newsDetailsCommentAdapter.setOnJumpListener(this);
        newsDetailsCommentAdapter.setOnPraiseListener(this);
        detailsFragmentPresenter = new NewsDetailsFragmentPresenter(this, this);
        // The presenter must exist before this first request for page 0, whose reply arrives in
        // getNewsSuccess or getNewsFail.
        detailsFragmentPresenter.getNews(newId, pageNum);
    }

    /**
     * 显示评论框
     *
     * @param editText
     */
    private void popupInputMethodWindow(final EditText editText) {
        // Even a delay of 0 posts the work behind the current message, so the popup shown just
        // before is on screen before the field takes focus and the keyboard opens.
        new Handler().postDelayed(new Runnable() {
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

    @Override
    @OnClick({R.id.edit_comment_comment, R.id.fra_comment_connection, R.id.img_comment_collection, R.id.fra_comment_share, R.id.img_comment_share, R.id.fra_comment_speakcount})
    public void onClick(View view) {
        // Takes taps from the bottom bar, the title's share button and the two buttons inside the
        // comment popup. The popup's buttons are only registered in the edit_comment_comment case,
        // so their cases cannot fire before the popup has been opened once.
        switch (view.getId()) {
            case R.id.team_singlechat_id_expression:
                // Closes the keyboard before the emoji dialog opens over the popup. The chosen
                // emoji is appended to newscomment_content.
                KeyBoardUtils.closeKeybord(newscomment_content, this);
                createExpressionDialog();

                break;
            case R.id.but_newscomment_submin:
                // An empty comment only shows a toast and sends nothing.
                if (StringUtils.isEmpty(newscomment_content.getText().toString())) {
                    ToastUtil.shortShowToast("请说点什么吧");
                } else {
                    // Submit stays disabled until addNewsMessageSuccess or addNewsMessageFail
                    // enables it again, which blocks double posting.
                    btn.setEnabled(false);
                    detailsFragmentPresenter.addNewsMessage(newscomment_content.getText().toString(), newId, "");

                }


                break;
            case R.id.fra_comment_connection:
            case R.id.img_comment_collection:
                detailsFragmentPresenter.addCollect(newId);
                break;
            case R.id.fra_comment_share:
            case R.id.img_comment_share:
            // All three share entries only fetch the article URL here. The share board opens in
            // getNewsUrlSuccess.
            case R.id.next_img:

                detailsFragmentPresenter.getNewsUrl(newId);
                break;
            case R.id.fra_comment_speakcount:
                // comments_num holds the intent extra or "", and after the first load the server's
                // count.
                if (comments_num.equals("-1")) {
                    ToastUtil.shortShowToast("提示：该文章未开通评论服务！");
                } else {
                    Intent intent0 = new Intent();
                    intent0.putExtra("newId", newId);
                    intent0.putExtra("comments_num", comments_num);
                    BaseSystemBarContainerActivity.startActivity(NewsDetailsActivity.this, CommentsFragment.class, intent0);
                }
                break;
            case R.id.edit_comment_comment:
                AppLog.e("-------评论弹出------");
                // A new popup is built on each tap, and the content, submit and emoji views are
                // looked up again. Later submit and emoji taps therefore act on the latest popup.
                popupWindowUtils = new PopupWindowUtils(this, R.layout.newscomment_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, rootView);
                View pview = popupWindowUtils.showWindBottom();
                newscomment_content = (EditText) pview.findViewById(R.id.edit_newscomment_content);
                btn = (TextView) pview.findViewById(R.id.but_newscomment_submin);
                btn.setOnClickListener(this);
                btn_face = (ImageView) pview.findViewById(R.id.team_singlechat_id_expression);
                btn_face.setOnClickListener(this);
                //在pop中自动出现软键盘
                popupInputMethodWindow(newscomment_content);
                break;

            default:
                break;
        }
    }

    @Override
    public void getNewsSuccess(NewsPushDetailsBean newsPushDetailsBean) {
        Tools.dismissWaitDialog();
        // A local list that hides the field of the same name; the branches below copy it to the
        // field.
        List<CommentBean> commentBeans = newsPushDetailsBean.getNewsMessage();
        if (isFirst) {
            isFirst = false;
            html = newsPushDetailsBean.getContent();
            // Content without "<html>" gets a head with styles for line height, font size, image
            // width and background, wrapped around it as the body.
            if (html.indexOf("<html>") < 0) {
                html = "<html>\n" +
                        "<head>\n" +
                        "<meta http-equiv=\"Content-Language\" content=\"text/html; charset=UTF-8\">\n" +
                        "<style type=\"text/css\"> \n" +
                        " body {margin-top:4px; margin-left:0px; margin-right:0px; margin-bottom:2px;word-break: break-all;}\n" +
                        "P{margin-top: 0; margin-bottom: 0;}\n" +
                        "a:link { COLOR: #919191;TEXT-DECORATION: none;}\n" +
                        ".quto{border:1px dotted black;padding:5px;background-color:#f3f3f3;}\n" +
                        "img{margin-bottom:4px;max-width:100%;}\n" +
                        "table{margin:0 auto !important;}\n" +
                        "body, P,div,td,a,span,font{line-height:200% !important;font-size:11.0pt !important;letter-spacing: 0px !important; }\n" +
                        "P{margin:0px !important;background-color:#f6f6f6 !important;}\n" +
                        "img{marginp-top:5pt !important;margin-bottom:5pt !important;}\n" +
                        "</style>\n" +
                        "</head>\n" +
                        "<body style='background-color:#f6f6f6 !important;'>\n" +
                        html +
                        "</body>\n" +
                        "</html>";
                LogC.i("newsdetailsfragment", "getNewsSuccess.. webview .." + html);
            }
            // Shown here and again in onPageFinished.
            mWebNewsdetailsFragment.setVisibility(View.VISIBLE);
            mTextNewsdetailsFragmentTitle.setText(newsPushDetailsBean.getNews().getTitle());
            // A null encoding makes loadData treat the string as plain, not base64, data. It is read
            // as a data: URL, where a bare '#' (as in the style's colours) would end the page, so
            // each '#' goes as %23.
            mWebNewsdetailsFragment.loadData(html.replace("#", "%23"), "text/html; charset=UTF-8", null);
            mWebNewsdetailsFragment.setHorizontalScrollBarEnabled(false);
            mWebNewsdetailsFragment.setVerticalScrollBarEnabled(false);
            WebSettings webSettings = mWebNewsdetailsFragment.getSettings();
            webSettings.setSupportZoom(true);
            webSettings.setTextZoom(120);
            webSettings.setJavaScriptEnabled(true);
            /**  WebChromeClient这个类，主要是辅助WebView处理Javascript的对话框，***/
            mWebNewsdetailsFragment.setWebChromeClient(new MyWebChromeClient());
            mWebNewsdetailsFragment.setWebViewClient(new MyWebViewClient());
            // The bridge that a tapped picture calls (see addImageClickListner).
            mWebNewsdetailsFragment.addJavascriptInterface(new ImageListner(), "imagelistner");

            //评论
            mTextCommentSpeakcount.setText(newsPushDetailsBean.getNews().getCommentNum() + "");
            // From here on the server's count overrides the intent extra. For example, a count of
            // -1 becomes "-1" and hides the input and count buttons.
            comments_num = newsPushDetailsBean.getNews().getCommentNum() + "";
            if (comments_num.equals("-1")) {
                mEditCommentComment.setVisibility(View.INVISIBLE);
                mFraCommentSpeakcount.setVisibility(View.INVISIBLE);
            }
            // Only parked on the first load. MyWebChromeClient adds these to the list when the
            // page reaches 100%.
            this.commentBeans = commentBeans;

        } else {
            // Later path, reached after load-more, a posted comment or a praise. It updates the
            // count and the list at once.
            mTextCommentSpeakcount.setText(newsPushDetailsBean.getNews().getCommentNum() + "");
            comments_num = newsPushDetailsBean.getNews().getCommentNum() + "";
            if (comments_num.equals("-1")) {
                mEditCommentComment.setVisibility(View.INVISIBLE);
                mFraCommentSpeakcount.setVisibility(View.INVISIBLE);
            }
            this.commentBeans = commentBeans;
            if (commentBeans != null) {
                // Page 0 goes through appendAll and later pages through append.
                if (pageNum == 0) {
                    newsDetailsCommentAdapter.appendAll(commentBeans);
                } else {
                    newsDetailsCommentAdapter.append(commentBeans);
                }
            }
            // A batch of 10 or more keeps load-more on. 9, an empty list or null turns it off.
            if (commentBeans != null && commentBeans.size() >= 10) {
                mListNewsdetailsFragment.setPullLoadEnable(true);
            } else {
                mListNewsdetailsFragment.setPullLoadEnable(false);
            }

            if (!praiseOperate) {
                praiseOperate = true;
            }
            // ------------隐藏--------------
            if (commentBeans != null && (commentBeans.size() != 0 || pageNum != 0)) {
                mLinCommentList.setVisibility(View.VISIBLE);
            } else {
                mLinCommentList.setVisibility(View.GONE);
            }
            //获取推荐新闻数据
            detailsFragmentPresenter.getNewsListRecommend(newId, 0);
            detailsFragmentPresenter.getAdInfoList(newId, 0);


            isLoadComplete = true;
        }

    }


    private void addImageCss() {
        LogC.i("aaaaa", "2222222222222222222222222222222222222222222222222222222222222222222222222222222222");
        mWebNewsdetailsFragment.loadUrl("javascript:(function(){alert(\"111111\");document.write(\"<style type=\"text/css\">img {width: 100%;}</style>\");})()");
    }

    /**
     * 对图片进行重新排版，宽度改为窗口宽度，并添加点击事件
     */
    private void addImageClickListner() {
        // Sets every img element's style width to window.innerWidth; a tap on any img passes all
        // of the page's picture URLs, comma-joined, to the imagelistner bridge.
        mWebNewsdetailsFragment.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "var urls = [];" +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i]; " +
                "urls.push(img.src);" +
                "winWidth = window.innerWidth;" +
                "img.style.width = winWidth;" +
                "img.onclick = function(){window.imagelistner.openImage(urls.join(\",\"));};" +
                "}" +
                "})()");
    }

    // 对图片的点击事件作处理
    public class ImageListner {
        /**
         * Called by the page's script through the "imagelistner" bridge. The text is split on
         * commas, so "a.jpg,b.jpg" gives two URLs, and a URL that itself holds a comma is cut in
         * two.
         */
        @JavascriptInterface
        public void openImage(String img) {
            String[] imgs = img.split(",");
            ArrayList<String> imgsUrl = new ArrayList<String>();
            for (String str : imgs) {
                imgsUrl.add(str);
                Log.i("图片的URL>>>>>>>>>>", str);
            }

            Intent intent = new Intent();
            intent.putStringArrayListExtra("infos", imgsUrl);
            // The start goes through the application context rather than an activity, and Android
            // needs FLAG_ACTIVITY_NEW_TASK for that.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseSystemBarContainerActivity.startActivity(NewsDetailsActivity.this.getApplication(), ImageShowFragment.class, intent);
        }
    }

    /**
     * When a page starts and when it finishes, JavaScript is enabled again and the image width and
     * click script is run. When it finishes, the WebView is also shown and the wait dialog closed.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            addImageClickListner();
            Tools.dismissWaitDialog();
            mWebNewsdetailsFragment.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
            addImageClickListner();

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Closes the wait dialog so it does not stay up when the page fails to load.
            Tools.dismissWaitDialog();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


    }

    /**
     * Does for the first load what later getNewsSuccess calls do inline: fills the comment list,
     * sets load-more and the list's visibility, and requests recommendations and ads. It acts only
     * when progress reaches 100 and isLoadComplete is still false, and progress can report 100
     * more than once.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100 && !isLoadComplete) {
                    LogC.i("newsdetailsactivity","load complete ....");
                    // commentBeans is the batch getNewsSuccess parked on its first-load branch. If
                    // progress reaches 100 before that reply, it is still null and the list is
                    // hidden.
                    if (commentBeans != null) {
                        if (pageNum == 0) {
                            newsDetailsCommentAdapter.appendAll(commentBeans);
                        } else {
                            newsDetailsCommentAdapter.append(commentBeans);
                        }
                    }

                    if (commentBeans != null && commentBeans.size() >= 10) {
                        mListNewsdetailsFragment.setPullLoadEnable(true);
                    } else {
                        mListNewsdetailsFragment.setPullLoadEnable(false);
                    }

                    if (!praiseOperate) {
                        praiseOperate = true;
                    }
                    // ------------隐藏--------------
                    if (commentBeans != null && (commentBeans.size() != 0 || pageNum != 0)) {
                        mLinCommentList.setVisibility(View.VISIBLE);
                    } else {
                        mLinCommentList.setVisibility(View.GONE);
                    }
                    //获取推荐新闻数据
                    detailsFragmentPresenter.getNewsListRecommend(newId, 0);
                    detailsFragmentPresenter.getAdInfoList(newId, 0);

                    isLoadComplete = true;
                }
        }
    }


    @Override
    public void getNewsFail(String meg) {
        // Rolls back the page that onLoadMore raised. For example, a failed load of page 3 leaves
        // pageNum at 2, so the next pull asks for page 3 again; at 0 it stays 0.
        pageNum--;
        if (pageNum < 0) {
            pageNum = 0;
        }
        mListNewsdetailsFragment.stopLoadMore();
        // Reopens the praise gate when the reload after a praise fails.
        praiseOperate = true;
        // Only a failed first load closes the wait dialog and hides the share button; isFirst
        // stays true.
        if (isFirst) {
            Tools.dismissWaitDialog();
            setNextGone();
        }
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void onPraise(CommentBean commentBean) {
        // The success handler resets pageNum with its page-0 reload.
        // Taps that arrive while a praise request is pending are dropped.
        if (praiseOperate) {
            praiseOperate = false;
            detailsFragmentPresenter.addGoodsforComments(commentBean.getId());
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        //加载更多新闻评论
        pageNum += 1;
        LogC.i("aaaaa", "pageNum+++++++++++" + pageNum);

        // The reply goes to getNewsSuccess, which appends it because pageNum is not 0, or to
        // getNewsFail, which rolls pageNum back.
        detailsFragmentPresenter.getNews(newId, pageNum);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        LogC.e("sdddd", "------分享成功---0000---");
        // Called for a finished share; the presenter records it, and addShareNumSuccess shows its
        // message.
        detailsFragmentPresenter.addShareNum(newId, share_media);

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
    public void OnJump(CommentBean commentBean) {
        Intent intent = new Intent();
        intent.putExtra("newId", newId);
        LogC.i("aaaaa", "commentBean++++++++++++" + JSON.toJSONString(commentBean));
        // putExtra with an object needs CommentBean to be Serializable or Parcelable.
        intent.putExtra("commentBean", commentBean);

        BaseSystemBarContainerActivity.startActivity(NewsDetailsActivity.this, CommentDetailsFragment.class, intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mWebNewsdetailsFragment != null) {
                // Calls the WebView's public onPause through reflection. Any exception is printed
                // and ignored. isOnPause is set only after the call succeeds, so onResume resumes
                // the WebView only after a matching pause.
                mWebNewsdetailsFragment.getClass().getMethod("onPause").invoke(mWebNewsdetailsFragment, (Object[]) null);
                isOnPause = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Skips the WebView resume when no pause went through first, as when the activity is
            // resumed for the first time.
            if (isOnPause) {
                if (mWebNewsdetailsFragment != null) {
                    mWebNewsdetailsFragment.getClass().getMethod("onResume").invoke(mWebNewsdetailsFragment, (Object[]) null);
                }
                isOnPause = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean isOnPause;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebNewsdetailsFragment != null) {
            // The WebView is hidden and its destroy is put off for the zoom-controls timeout on a
            // one-shot Timer.
            mWebNewsdetailsFragment.getSettings().setBuiltInZoomControls(true);
            mWebNewsdetailsFragment.setVisibility(View.GONE);
            long delayTime = ViewConfiguration.getZoomControlsTimeout();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The only task: cancelling lets the Timer's thread end after it.
                    timer.cancel();
                    // The TimerTask runs on the Timer's own thread, so the destroy goes through
                    // Tools.runOnUI. The null check keeps it from running twice.
                    Tools.runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebNewsdetailsFragment != null) {
                                mWebNewsdetailsFragment.destroy();
                                mWebNewsdetailsFragment = null;
                            }
                        }
                    });
                }
            }, delayTime);
        }
        isOnPause = false;

    }

    private TextView btn;
    private Dialog expressionDialog;

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Any non-null platform equals one of the enum values, so the share runs and returns.
            // Only a null platform falls through to the dialog below.
            for (SHARE_MEDIA typeEnum : SHARE_MEDIA.values()) {
                if (typeEnum == share_media) {

                    // Title, link and text come from WeiGuanUtil.current_jubao_url and
                    // current_jubao_title, not from the URL passed to getNewsUrlSuccess. The app
                    // icon is used as the image.
                    Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                    new ShareAction(NewsDetailsActivity.this).setPlatform(share_media)
                            .setCallback(NewsDetailsActivity.this)
                            .withTitle("来自微观全球分享:")
                            .withTargetUrl(WeiGuanUtil.current_jubao_url)
                            .withText(WeiGuanUtil.current_jubao_title)
                            .withMedia(new UMImage(NewsDetailsActivity.this, bm))
                            .withExtra(new UMImage(NewsDetailsActivity.this, bm))
                            .share();
                    return;
                }
            }
            String article_id = "";
            // Takes the URL's id parameter. For example, "a?uid=7&id=42" gives "42". A URL with
            // no "id=" after position 0 gives an empty id.
            if (WeiGuanUtil.current_jubao_url.indexOf("id=") > 0) {
                article_id = Uri.parse(WeiGuanUtil.current_jubao_url).getQueryParameter("id");
            }
            showTousuDialog(article_id, WeiGuanUtil.current_jubao_title);
        }
    };

    public void showTousuDialog(String newsId, String newsTitle) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(NewsDetailsActivity.this);
        View dialog = mLayoutInflater.inflate(R.layout.dialog_tousu, (ViewGroup) findViewById(R.id.dialog));

        // The id and title are written into the dialog's text views and read back from there on
        // submit, not taken from the method arguments.
        TextView tousu_article_id = (TextView) dialog.findViewById(R.id.tousu_article_id);
        tousu_article_id.setText(newsId);

        TextView tousu_article_title = (TextView) dialog.findViewById(R.id.tousu_article_title);
        tousu_article_title.setText(newsTitle);

        Button submit_tousu = (Button) dialog.findViewById(R.id.submit_tousu);
        submit_tousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String TousuContent = "";
                // The submit button's root view holds the dialog's content, so every box and field
                // below is looked up from it.
                View dialog = v.getRootView();

                CheckBox checkbox_tousu_1 = (CheckBox) dialog.findViewById(R.id.chceck_tousu_1);
                CheckBox checkbox_tousu_2 = (CheckBox) dialog.findViewById(R.id.chceck_tousu_2);
                CheckBox checkbox_tousu_3 = (CheckBox) dialog.findViewById(R.id.chceck_tousu_3);
                CheckBox checkbox_tousu_4 = (CheckBox) dialog.findViewById(R.id.chceck_tousu_4);
                CheckBox checkbox_tousu_5 = (CheckBox) dialog.findViewById(R.id.chceck_tousu_5);
                CheckBox checkbox_tousu_6 = (CheckBox) dialog.findViewById(R.id.chceck_tousu_6);

                EditText ed_tousu = (EditText) dialog.findViewById(R.id.ed_tousu_2);

                // Each checked box adds its label and ";". For example, boxes 1 and 3 checked with
                // "x" typed give "<label1>;<label3>;  " followed by the "other" prefix and "x".
                // With nothing checked or typed the text is empty.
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

                TextView tousu_article_id = (TextView) dialog.findViewById(R.id.tousu_article_id);
                String newsId = (String) tousu_article_id.getText();

                TextView tousu_article_title = (TextView) dialog.findViewById(R.id.tousu_article_title);
                String newsTitle = (String) tousu_article_title.getText();


                // Sends the report whatever its content, even when empty. addTousuSuccess or
                // addTousuFail shows the result.
                detailsFragmentPresenter.addTouSuInfo(newsId, newsTitle, TousuContent);

                // dialog1 is the dialog most recently shown by showTousuDialog.
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialog);
        dialog1 = builder.show();
    }

    private AlertDialog dialog1 = null;

    @Override
    public void addTousuSuccess(String meg) {
        // A dialog that cannot be cancelled; its one button only closes it.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setTitle("操作提示")
                .setMessage("您的投诉已提交，小编将擦亮眼睛重新审核，感谢您的反馈！")
                .setCancelable(false)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.show();
    }


    @Override
    public void addTousuFail(String meg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setTitle("操作提示")
                .setMessage(meg)
                .setCancelable(false)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.show();
    }

    @Override
    public void getNewsListSuccess(List<NewsBean> newsBeans, String message) {
        // The list is cleared before new data arrives, so repeated requests after each comment
        // reload do not stack up items.
        newsAdapter.clear();
        this.newsBeans = newsBeans;
        if (newsBeans != null && newsBeans.size() > 0) {
            newsAdapter.append(newsBeans);
            newsAdapter.notifyDataSetChanged();
            mLinRecommendList.setVisibility(View.VISIBLE);
        } else {
            mLinRecommendList.setVisibility(View.GONE);
        }
        // The footer is hidden because load-more is off for this list.
        mListNewsRecommendFragment.hideFootView();
    }

    @Override
    public void getNewsListFail(String meg) {
        newsAdapter.clear();
        newsBeans = null;
        mLinRecommendList.setVisibility(View.GONE);
    }
    @Override
    public void getAdInfoListSuccess(List<NewsBean> newsBeans, String message) {
        // adBeans must follow the list given to the adapter, because openAdInfo reads its first
        // entry.
        adAdapter.clear();
        adBeans = newsBeans;
        if (adBeans != null && adBeans.size() > 0) {
            for (int n = 0; n < adBeans.size(); n++) {
                adBeans.get(n).setType(4);
            }
        }
        if (newsBeans != null && newsBeans.size() > 0) {
            adAdapter.append(newsBeans);
            adAdapter.notifyDataSetChanged();
            mLinAdinfoList.setVisibility(View.VISIBLE);
        } else {
            mLinAdinfoList.setVisibility(View.GONE);
        }
        mListAdinfoFragment.hideFootView();
    }
    @Override
    public void getAdInfoListFail(String meg) {
        adAdapter.clear();
        adBeans = null;
        mLinAdinfoList.setVisibility(View.GONE);
    }
    @Override
    public void getNewsDetailSuccess(NewsDetailsBean newsDetailsBean) {

    }

    @Override
    public void getNewsDetailFail(String meg) {

    }

    @Override
    public void addNewsMessageSuccess(String meg) {
        // Closes the popup from the latest edit-box tap and enables submit again before the
        // comments reload.
        popupWindowUtils.dismissPopuWindow();
        btn.setEnabled(true);
        ToastUtil.shortShowToast(meg);
        // Reloads page 0, reset so it goes down the first-page path in getNewsSuccess. A failed
        // post keeps the page.
        pageNum = 0;
        detailsFragmentPresenter.getNews(newId, 0);
    }

    @Override
    public void addNewsMessageFail(String meg) {
        ToastUtil.shortShowToast(meg);
        btn.setEnabled(true);
    }

    @Override
    public void addGoodsforNewsSuccess(String meg) {

    }

    @Override
    public void addGoodsforNewsFail(String meg) {

    }

    @Override
    public void addGoodsforCommentsSuccess(String meg) {
        // Reloads page 0 to show the new praise count, reset so it goes down the first-page path.
        // The praise gate reopens in getNewsSuccess or getNewsFail.
        pageNum = 0;
        // The reply ends in getNewsSuccess or getNewsFail, and either one reopens praiseOperate.
        detailsFragmentPresenter.getNews(newId, 0);
    }

    @Override
    public void addGoodsforCommentsFail(String meg) {
        // Reopens praise at once on failure, since no reload follows.
        if (!praiseOperate) {
            praiseOperate = true;
        }
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void getNewsUrlSuccess(String url) {
        // Opens the share board. A platform pick goes to shareBoardlistener, and the share's
        // result goes to onResult, onError or onCancel.
        WeiGuanUtil.share(NewsDetailsActivity.this, "来自微观全球", newsTitle, url, this, shareBoardlistener);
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
    public void addShareNumSuccess(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void addShareNumFail(String meg) {

    }

    /**
     * createGridView fills indices 0 to 71. The rest stay 0, and the modulo in the emoji click
     * keeps a position inside the array.
     */
    private int[] imageIds = new int[107];

    private void createExpressionDialog() {
        // A new dialog and grid are built on each open, and createGridView fills imageIds again
        // each time.
        expressionDialog = new Dialog(this);

        GridView gridView = createGridView();
        expressionDialog.setContentView(gridView);
        expressionDialog.setTitle("默认表情");
        expressionDialog.show();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                //获取选中表情的图片
                Bitmap bitmap = BitmapFactory.decodeResource(
                        NewsDetailsActivity.this.getResources(), imageIds[position
                                % imageIds.length]);
                ImageSpan imageSpan = new ImageSpan(bitmap, ImageSpan.ALIGN_BOTTOM);
                String str = null;
                // Builds the four-character code for the position. For example, 7 gives "f007", 42
                // gives "f042" and 100 gives "f100".
                if (position < 10) {
                    str = "f00" + position;
                } else if (position < 100) {
                    str = "f0" + position;
                } else {
                    str = "f" + position;
                }
                SpannableString spannableString = new SpannableString(str);
                // The span covers all four characters, so the image is drawn in place of the code
                // while the comment text still holds the code.
                spannableString.setSpan(imageSpan, 0, 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //将选中的表情追加到评论框
                NewsDetailsActivity.this.newscomment_content.append(spannableString);
                expressionDialog.dismiss();
            }
        });
    }

    private GridView createGridView() {
        final GridView view = new GridView(this);
        //生成grideview中的view数据源
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        // Each index i looks up the drawable field with the same four-character name, for example
        // i = 5 looks up "f005". Reflection turns the field's value into a resource id.
        for (int i = 0; i < 72; i++) {

            try {
                if (i < 10) {
                    Field field = R.drawable.class.getDeclaredField("f00" + i);
                    int resourceId = Integer.parseInt(field.get(null)
                            .toString());
                    imageIds[i] = resourceId;
                } else if (i < 100) {
                    Field field = R.drawable.class.getDeclaredField("f0" + i);
                    int resourceId = Integer.parseInt(field.get(null)
                            .toString());
                    imageIds[i] = resourceId;
                } else {
                    Field field = R.drawable.class.getDeclaredField("f" + i);
                    int resourceId = Integer.parseInt(field.get(null)
                            .toString());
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
            listItem.put("image", imageIds[i]);
            items.add(listItem);
        }
        //生成适配器的ImageItem 与动态数组的元素相对应
        LogC.i("commentsFragment", "createGridView");
        // The "image" value of each row is bound to the cell's imageFace view, so grid position i
        // shows imageIds[i].
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, items, R.layout.team_layout_single_expression_cell,
                new String[]{"image"}, new int[]{R.id.imageFace});

        view.setAdapter(simpleAdapter);
        view.setNumColumns(6);
        view.setBackgroundColor(Color.rgb(214, 211, 214));
        view.setHorizontalSpacing(3);
        view.setVerticalSpacing(3);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        return view;
    }


}
