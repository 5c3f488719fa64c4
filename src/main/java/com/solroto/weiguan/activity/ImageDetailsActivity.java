/*
 * Shows a swipeable gallery of one news item's images with its title, comment count and actions
 * for commenting, collecting, sharing and reporting. onCreate inflates and binds the layout, then
 * asks the presenter for the news whose id came with the launching intent. The presenter answers
 * through the ImageDetailsFragmentView callbacks, and getNewsSuccess splits the comma-separated
 * image list into the pager's adapter. Clicks go through one onClick switch to the presenter; its
 * URL result opens the share board, and a board entry that is not a share platform opens the
 * report dialog. Page callbacks keep the "n/total" counter current and close the screen when the
 * user drags past the first image.
 */
package com.solroto.weiguan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.base.BaseSystemBarActivity;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.adapter.ImageDetailsAdapter;
import com.solroto.weiguan.bean.NewsPushDetailsBean;
import com.solroto.weiguan.fragment.CommentsFragment;
import com.solroto.weiguan.fragment.view.ImageDetailsFragmentView;
import com.solroto.weiguan.presenter.ImageDetailsFragmentPresenter;
import com.solroto.weiguan.utils.Tools;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.PixelUtil;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

/**
 * 图片详情页面
 */
public class ImageDetailsActivity extends BaseSystemBarActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ImageDetailsAdapter.OnItemClickListener, UMShareListener, ImageDetailsFragmentView {

    /**
     * Created only in getNewsSuccess and only when the image list is non-empty; until then the
     * pager has no adapter.
     */
    private ImageDetailsAdapter imageDetailsAdapter;
    @InjectView(R.id.viewPager_fragment_imagedetails)
    ViewPager mViewPagerFragmentImagedetails;
    @InjectView(R.id.text_fragment_imagedetails_count)
    TextView mTextFragmentImagedetailsCount;
    @InjectView(R.id.text_fragment_imagedetails_content)
    TextView mTextFragmentImagedetailsContent;
    @InjectView(R.id.edit_fragment_imagedetails_comment)
    EditText mEditFragmentImagedetailsComment;
    @InjectView(R.id.text_fragment_imagedetails_speakcount)
    TextView mTextFragmentImagedetailsSpeakcount;
    @InjectView(R.id.fra_fragment_imagedetails_speakcount)
    FrameLayout mFraFragmentImagedetailsSpeakcount;
    @InjectView(R.id.img_fragment_imagedetails_collection)
    ImageView mImgFragmentImagedetailsCollection;
    @InjectView(R.id.img_fragment_imagedetails_share)
    ImageView mImgFragmentImagedetailsShare;
    @InjectView(R.id.rel_imagedetails_fragment_title)
    RelativeLayout mRelImagedetailsFragmentTitle;
    @InjectView(R.id.lin_imagedetails_fragment_describe)
    LinearLayout mLinImagedetailsFragmentDescribe;
    private boolean barsShown = true;
    /**
     * Filled only in getNewsSuccess from a non-empty URL string; otherwise it stays null.
     */
    private List<String> imageUrls;
    /**
     * Read from the "newsId" extra. It is used for every presenter call and handed to the comments
     * screen under the key "newId".
     */
    private String newId = "";
    private String imgs = "";//图片地址集合
    /**
     * The news title from getNewsSuccess, used as the share text.
     */
    private String content = "";
    /**
     * The comment count as text. "-1" marks an article with comments turned off. It starts from
     * the intent extra and is replaced by the server's count once the news loads.
     */
    private String comments_num = "";

    /**
     * Created in initData during onCreate; every click, share and report handler relies on it
     * existing.
     */
    private ImageDetailsFragmentPresenter imageDetailsFragmentPresenter;
    private View rootView;//根节点


    /**
     * Bound by hand rather than through injection. Its clicks reach the same onClick through the
     * next_img case.
     */
    private ImageView next_img;

    @Override
    protected void onCreate(Bundle savedInstanced) {
        super.onCreate(savedInstanced);

        // The root view is kept so ButterKnife and the next_img lookup both search the same
        // inflated tree.
        rootView = LayoutInflater.from(this).inflate(R.layout.fragment_imagedetails, null);
        setContentView(rootView);
        ButterKnife.inject(this, rootView);
        setSystemBarTint_();
        next_img = (ImageView) rootView.findViewById(R.id.next_img);
        next_img.setOnClickListener(this);
        setNextImage(R.drawable.share_point);

        Tools.showDialog(this);
        initData();


        overridePendingTransition(R.anim.right_enter, R.anim.left_exit);

        // The pager height is the screen height minus a fixed 160 pixels, so a 1920-pixel-high
        // screen gives 1760. LayoutParams takes raw pixels, not dp.
        int sceenHight = PixelUtil.getScreenHeight(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, sceenHight - 160);
        mViewPagerFragmentImagedetails.setLayoutParams(layoutParams);

    }


    /**
     * Uses the reverse of the entry animation set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.left_enter, R.anim.right_exit);
    }

    /**
     * 页面数据
     */
    public void initData() {
        Intent intent = getIntent();
        newId = intent.getStringExtra("newsId");
        comments_num = intent.getStringExtra("comments_num");
        // A missing extra would leave null here, and onClick calls equals on this field, so null
        // is turned into an empty string.
        if (StringUtils.isEmpty(comments_num)) {
            comments_num = "";
        }

        LogC.i("aaaaa", "newId++++++++++" + newId + "  -- comments_num :" + comments_num);

        imageDetailsFragmentPresenter = new ImageDetailsFragmentPresenter(this, this);
        // The reply arrives later, through getNewsSuccess or getNewsFail.
        imageDetailsFragmentPresenter.getNews(newId, 0);
    }

    @Override
    @OnClick({R.id.fra_fragment_imagedetails_collec, R.id.img_fragment_imagedetails_collection, R.id.fra_fragment_imagedetails_share, R.id.img_fragment_imagedetails_share, R.id.fra_fragment_imagedetails_speakcount, R.id.edit_fragment_imagedetails_comment})
    public void onClick(View view) {
        // One dispatcher serves the injected views and next_img. The icon and its surrounding
        // frame share a case, so tapping either one does the same thing.
        switch (view.getId()) {
            // The comment box opens the comments screen and does not check for "-1"; when comments
            // are off, getNewsSuccess hides the box instead.
            case R.id.edit_fragment_imagedetails_comment:
                Intent it0 = new Intent();
                it0.putExtra("newId", newId);
                BaseSystemBarContainerActivity.startActivity(this, CommentsFragment.class, it0);
                break;
            case R.id.fra_fragment_imagedetails_speakcount:
                if (comments_num.equals("-1")) {
                    ToastUtil.shortShowToast("提示：该文章未开通评论服务！");
                } else {
                    Intent it = new Intent();
                    it.putExtra("newId", newId);
                    BaseSystemBarContainerActivity.startActivity(this, CommentsFragment.class, it);
                }
                break;
            case R.id.fra_fragment_imagedetails_collec:
            case R.id.img_fragment_imagedetails_collection:
                imageDetailsFragmentPresenter.addCollect(newId);
                break;
            case R.id.next_img:
            case R.id.fra_fragment_imagedetails_share:
            case R.id.img_fragment_imagedetails_share:
                // Sharing first asks the presenter for the article URL; the share board opens only
                // in getNewsUrlSuccess.
                imageDetailsFragmentPresenter.getNewsUrl(newId);
                break;

            default:
                break;
        }
    }

    @Override
    public void OnItemClick() {
        // barsShown true means the title bar and description are visible. The first tap hides them,
        // and each later tap flips the state.
        if (barsShown) {
            mRelImagedetailsFragmentTitle.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            mLinImagedetailsFragmentDescribe.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            mLinImagedetailsFragmentDescribe.setVisibility(View.GONE);
            mRelImagedetailsFragmentTitle.setVisibility(View.GONE);

        } else {
            mRelImagedetailsFragmentTitle.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            mLinImagedetailsFragmentDescribe.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            mLinImagedetailsFragmentDescribe.setVisibility(View.VISIBLE);
            mRelImagedetailsFragmentTitle.setVisibility(View.VISIBLE);
        }
        barsShown = !barsShown;
    }

    @Override
    public void getNewsUrlSuccess(String url) {
        // The title becomes the share text. This activity is passed as the UMShareListener, so
        // onResult, onError and onCancel report the outcome, and shareBoardlistener handles the
        // choice made on the board.
        WeiGuanUtil.share(this, "来自微观全球", content, url, this, shareBoardlistener);
    }

    @Override
    public void getNewsUrlFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    /**
     * Collect results are shown as short toasts carrying the presenter's message.
     */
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

    @Override
    public void getNewsSuccess(NewsPushDetailsBean newsPushDetailsBean) {
        // From here on the server's comment count replaces the intent's, so later "-1" checks in
        // onClick use the server value.
        imgs = newsPushDetailsBean.getNews().getUrls();
        content = newsPushDetailsBean.getNews().getTitle();
        // Appending "" turns the number into text, so a server value of -1 becomes "-1" and
        // matches both checks.
        comments_num = newsPushDetailsBean.getNews().getCommentNum() + "";
        LogC.i("aaaaa", "imgs++++++++++" + imgs);


        // INVISIBLE keeps the space in the bottom bar while making the comment box and the count
        // frame untappable.
        if (comments_num.equals("-1")) {
            mEditFragmentImagedetailsComment.setVisibility(View.INVISIBLE);
            mFraFragmentImagedetailsSpeakcount.setVisibility(View.INVISIBLE);
        }

        mTextFragmentImagedetailsSpeakcount.setText(newsPushDetailsBean.getNews().getCommentNum() + "");
        mTextFragmentImagedetailsContent.setText(newsPushDetailsBean.getContent());

        mTextFragmentImagedetailsContent.post(new Runnable() {
            @Override
            public void run() {
                mTextFragmentImagedetailsContent.getLineCount(); // 所占的行数

            }
        });
        // A null or empty URL string leaves the pager without an adapter or listeners, and the
        // counter keeps its old text.
        if (!StringUtils.isEmpty(imgs)) {
            // For example, "a.jpg,b.jpg,c.jpg" gives three pages and the counter starts at "1/3".
            // A trailing comma adds no empty page, because String.split drops trailing empty
            // strings.
            String[] imgArray = imgs.split(",");
            imageUrls = new ArrayList<>();
            mTextFragmentImagedetailsCount.setText("1/" + imgArray.length);
            for (int i = 0; i < imgArray.length; i++) {
                imageUrls.add(imgArray[i]);
            }
            imageDetailsAdapter = new ImageDetailsAdapter(imageUrls, this);
            mViewPagerFragmentImagedetails.setAdapter(imageDetailsAdapter);
            // The page listener is registered only once a list exists, so the page callbacks
            // always see a non-null imageUrls.
            mViewPagerFragmentImagedetails.setOnPageChangeListener(this);
            imageDetailsAdapter.setOnItemClickListener(this);

            LogC.i("aaaaa", "zoomImageViews++++++++++++++++" + JSON.toJSONString(imageUrls));
        }
    }

    /**
     * A failed load leaves the pager empty; only a toast reports it.
     */
    @Override
    public void getNewsFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Only a completed share is counted. The presenter reports back through addShareNumSuccess
        // or addShareNumFail.
        imageDetailsFragmentPresenter.addShareNum(newId, share_media);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.shortShowToast("分享失败");

    }

    /**
     * Handles a tap on the share board. If the choice is a SHARE_MEDIA value, it builds the share
     * from WeiGuanUtil.current_jubao_url and current_jubao_title, read at tap time, not from this
     * activity's fields. Any other choice falls through to the report dialog.
     */
    public ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            for (SHARE_MEDIA typeEnum : SHARE_MEDIA.values()) {
                if (typeEnum == share_media) {
                    // The app icon bitmap is used both as the share media and as the extra image.
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                    new ShareAction(ImageDetailsActivity.this).setPlatform(share_media)
                            .setCallback(ImageDetailsActivity.this)
                            .withTitle("来自微观全球分享:")
                            .withTargetUrl(WeiGuanUtil.current_jubao_url)
                            .withText(WeiGuanUtil.current_jubao_title)
                            .withMedia(new UMImage(ImageDetailsActivity.this, bmp))
                            .withExtra(new UMImage(ImageDetailsActivity.this, bmp))
                            .share();
                    // The return keeps a real platform choice away from the report path below.
                    return;
                }
            }
            // 不是分享平台时，弹出投诉对话框
            String article_id = "";
            // The id is the URL's id parameter. For example, "detail?uid=7&id=42" gives "42". A
            // match at position 0 is ignored, and no match leaves the id empty.
            if (WeiGuanUtil.current_jubao_url.indexOf("id=") > 0) {
                article_id = Uri.parse(WeiGuanUtil.current_jubao_url).getQueryParameter("id");
            }
            showTousuDialog(article_id, WeiGuanUtil.current_jubao_title);

        }
    };

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.shortShowToast("分享取消");

    }

    /**
     * Mirrors the last value from onPageScrollStateChanged and lets onPageScrolled tell a user
     * drag from settling or idle.
     */
    private int currentPageScrollStatus;
    /**
     * The selected page index. It starts at 0 and is updated in onPageSelected.
     */
    private int pos = 0;
    private int maxPos = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // While the user drags on page 0, a zero pixel offset closes the activity. Dragging toward
        // page 1 gives a positive offset and does not close it.
        if (pos == 0) {
            if (positionOffsetPixels == 0 && currentPageScrollStatus == ViewPager.SCROLL_STATE_DRAGGING) {
                finish();
            }
        }

        if (pos == maxPos) {
            if (positionOffsetPixels == 0 && currentPageScrollStatus == ViewPager.SCROLL_STATE_DRAGGING) {
            }

        }
    }

    @Override
    public void onPageSelected(int position) {
        pos = position;
        // position counts from 0, so the third of five images shows "3/5".
        mTextFragmentImagedetailsCount.setText((position + 1) + "/" + imageUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        currentPageScrollStatus = state;
        AppLog.e("-------currentPageScrollStatus-----------" + currentPageScrollStatus);
    }


    /**
     * Holds the open report dialog so the submit handler can dismiss it. Each call to
     * showTousuDialog replaces it.
     */
    private AlertDialog dialog1 = null;

    /**
     * Fills the report layout with the article id and title, then shows it. On submit the handler
     * reads these two values back from the dialog's own TextViews, not from the parameters.
     */
    public void showTousuDialog(String newsId,String newsTitle) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View dialog = mLayoutInflater.inflate(R.layout.dialog_tousu,
                (ViewGroup) findViewById(R.id.dialog));

        TextView tousu_article_id = (TextView)dialog.findViewById(R.id.tousu_article_id);
        tousu_article_id.setText(newsId);
        TextView tousu_article_title = (TextView)dialog.findViewById(R.id.tousu_article_title);
        tousu_article_title.setText(newsTitle);

        Button  submit_tousu = (Button)dialog.findViewById(R.id.submit_tousu);
        submit_tousu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String TousuContent = "";

                // The checkboxes and the text field are found from the tapped button's root view,
                // which is the dialog's view tree.
                View d = v.getRootView();

                CheckBox checkbox_tousu_1 = (CheckBox)d.findViewById(R.id.chceck_tousu_1);
                CheckBox checkbox_tousu_2 = (CheckBox)d.findViewById(R.id.chceck_tousu_2);
                CheckBox checkbox_tousu_3 = (CheckBox)d.findViewById(R.id.chceck_tousu_3);
                CheckBox checkbox_tousu_4 = (CheckBox)d.findViewById(R.id.chceck_tousu_4);
                CheckBox checkbox_tousu_5 = (CheckBox)d.findViewById(R.id.chceck_tousu_5);
                CheckBox checkbox_tousu_6 = (CheckBox)d.findViewById(R.id.chceck_tousu_6);
                EditText ed_tousu = (EditText)d.findViewById(R.id.ed_tousu_2);


                //依次判断这些 checkBox 哪些有被选中
                if(checkbox_tousu_1.isChecked()) {
                    // Each checked box appends its label and a semicolon, in box order. With boxes
                    // 1 and 3 checked the text is "label1;label3;".
                    TousuContent = TousuContent + checkbox_tousu_1.getText()+";";
                }
                if(checkbox_tousu_2.isChecked()) {
                    TousuContent = TousuContent + checkbox_tousu_2.getText()+";";
                }
                if(checkbox_tousu_3.isChecked()) {
                    TousuContent = TousuContent + checkbox_tousu_3.getText()+";";
                }
                if(checkbox_tousu_4.isChecked()) {
                    TousuContent = TousuContent + checkbox_tousu_4.getText()+";";
                }
                if(checkbox_tousu_5.isChecked()) {
                    TousuContent = TousuContent + checkbox_tousu_5.getText()+";";
                }
                if(checkbox_tousu_6.isChecked()) {
                    TousuContent = TousuContent + checkbox_tousu_6.getText()+";";
                }

                // The free text is added after two spaces and a fixed label, and only when it is
                // non-empty. With nothing checked or typed, an empty string is sent.
                if(!ed_tousu.getText().toString().equals("")) {
                    TousuContent = TousuContent + "  其他："+ ed_tousu.getText();
                }


                TextView tousu_article_id = (TextView)d.findViewById(R.id.tousu_article_id);
                String newsId = (String)tousu_article_id.getText();
                TextView tousu_article_title = (TextView)d.findViewById(R.id.tousu_article_title);
                String newsTitle = (String)tousu_article_title.getText();


                // The result comes back through addTousuSuccess or addTousuFail. The dialog closes
                // right after sending, without waiting for that result.
                imageDetailsFragmentPresenter.addTouSuInfo(newsId,newsTitle,TousuContent);
                if(dialog1!=null) {
                    dialog1.dismiss();
                }

            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(ImageDetailsActivity.this);

        builder.setView(dialog);
        // show() builds and displays the dialog and returns it, which is what lets the submit
        // handler dismiss it.
        dialog1 = builder.show();

    }


    @Override
    public void addTousuSuccess(String meg) {
        // The confirmation cannot be dismissed with back or an outside tap. Its button handler is
        // empty, so pressing the button just closes the dialog.
        AlertDialog.Builder ad = new AlertDialog.Builder(ImageDetailsActivity.this).setTitle("操作提示").setMessage("您的投诉已提交，小编将擦亮眼睛重新审核，感谢您的反馈！")
                .setCancelable(false)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                    }
                });
        ad.show();
    }

    @Override
    public void addTousuFail(String meg) {
        // The same non-cancelable notice, showing the presenter's failure message.
        AlertDialog.Builder ad = new AlertDialog.Builder(ImageDetailsActivity.this).setTitle("操作提示").setMessage(meg)
                .setCancelable(false)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int i){
                    }
                });
        ad.show();

    }

}
