/*
 * Shows one article, using the id and title carried in the host activity's intent, and lets the
 * user share it. initData sets the title, shows a wait dialog and asks the presenter for the
 * article detail. The presenter answers through the ArticleDetailsFragmentView callbacks. On
 * success, the returned HTML body is wrapped in a styled page and handed to the web view; on
 * failure, the dialog is closed and the message is toasted. Tapping the share icon asks the
 * presenter for a share link for the same id; on success, the stored title goes to the share
 * helper with this fragment as the UMShareListener, whose three callbacks toast the outcome.
 */
package com.solroto.weiguan.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solroto.weiguan.R;
import com.solroto.weiguan.bean.ArticleDetailsBean;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.ArticleDetailsFragmentView;
import com.solroto.weiguan.presenter.ArticleDetailsFragmentPresenter;
import com.solroto.weiguan.utils.Tools;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import org.haitao.common.utils.ToastUtil;

public class ArticleDetailsFragment extends AppBaseFragment implements UMShareListener, ArticleDetailsFragmentView {

    @InjectView(R.id.web_fragment_articledtails)
    WebView mWebFragmentArticledtails;
    @InjectView(R.id.next_img)
    ImageView mNextImg;
    /**
     * Created in initData, so onClick depends on initData having run before the share icon is
     * tapped.
     */
    private ArticleDetailsFragmentPresenter articleDetailsFragmentPresenter;
    private Intent intent;
    /**
     * These defaults are overwritten in initData by getStringExtra, which returns null when the
     * extra is missing.
     */
    private String microTextId = "";
    private String microTextTitle = "";
    /**
     * Despite its name, this holds the article's title, set when the detail loads and used as the
     * share text; it stays empty until then.
     */
    private String content = "";

    @Override
    public View initRootView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_articledetails, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        // Puts the share icon, tinted white, into the head bar's right-hand image.
        setNextImage(R.drawable.share_point, getResources().getColor(R.color.white));
    }

    @Override
    public void initData() {
        intent = getActivity().getIntent();
        microTextId = intent.getStringExtra("microTextId");
        microTextTitle = intent.getStringExtra("microTextTitle");
        setTitleTv(microTextTitle);
        Tools.showWaitDialog(getContext(), "请稍后", true);
        // The presenter receives this fragment as its view and reports results through the
        // callbacks below.
        articleDetailsFragmentPresenter = new ArticleDetailsFragmentPresenter(getContext(), this);
        articleDetailsFragmentPresenter.getMicroTextDetail(microTextId);
    }

    @OnClick({R.id.next_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_img:
                articleDetailsFragmentPresenter.share(microTextId);
                break;
        }
    }

    @Override
    public void getMicroTextDetailSuccess(ArticleDetailsBean articleDetailsBean) {
        content = articleDetailsBean.getTitle();
        Log.e("aaaaa", "articleDetailsBean.getContent()++++++++++++" + articleDetailsBean.getContent());
        String contents = articleDetailsBean.getContent();
        // The article body sits between a fixed head and a closing tag; the !important rules force
        // 11pt text at 200% line height over the article's own styles, and max-width keeps each
        // image within the screen width.
        contents = "<html>\n" +
                "<head>\n" +
                "<meta http-equiv=\"Content-Language\" content=\"text/html; charset=UTF-8\">\n" +
                "<style type=\"text/css\"> " +
                "\n" +
                " body {margin-top:4px; margin-left:0px; margin-right:0px; margin-bottom:2px;word-break: break-all;}\n" +
                "P{margin-top: 0; margin-bottom: 0;}" +
                "\n" +
                "a:link { COLOR: #919191;TEXT-DECORATION: none;}\n" +
                ".quto{border:1px dotted black;padding:5px;background-color:#f3f3f3;}\n" +
                "img{margin-bottom:4px;max-width:100%;}\n" +
                "table{margin:0 auto !important;}" +
                "\n" +
                "body, P,div,td,a,span,font{line-height:200% !important;font-size:11.0pt !important;letter-spacing: 0px !important; }\n" +
                "P{margin:0px !important;background-color:#fffff !important;}" +
                "\n" +
                "img{marginp-top:5pt !important;margin-bottom:5pt !important;}" +
                "\n" +
                "</style>\n" +
                "</head>\n" +
                "<body style='background-color:#fffff !important;'>\n"
                + contents + "</body>\n" +
                "</html>";
        // Here the helper receives the whole HTML text, whereas AdvertisingFragmet passes it a
        // page address.
        WeiGuanUtil.webLoadUrl(mWebFragmentArticledtails, contents);
    }

    @Override
    public void getMicroTextDetailFail(String meg) {
        // Closes the wait dialog opened in initData before the message is shown.
        Tools.dismissWaitDialog();
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void getShareSuccess(String url) {
        WeiGuanUtil.share(getActivity(), "来自微观全球", content, url, this, null);
        // Closes the wait dialog once the share panel has been handed the title and link.
        Tools.dismissWaitDialog();
    }

    @Override
    public void getShareFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Compares the platform by its enum name: saving to WeChat favourites shows a "saved"
        // toast, and every other platform shows "shared".
        if (share_media.name().equals("WEIXIN_FAVORITE")) {
            ToastUtil.shortShowToast("收藏成功啦");
        } else {
            ToastUtil.shortShowToast("分享成功");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.shortShowToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.shortShowToast("分享取消");
    }
}
