/*
 * Shows a one-column, paged list of video news inside the BaseListFragment frame and handles
 * sharing and complaints for its items. The presenter is created in getDateFromWeb, and the first
 * page is requested the first time the fragment becomes visible. Refresh, retry and load-more call
 * getVideoNews, paging with pageNum, which grows by one for each non-empty page. The result
 * callbacks update the list, the load-more switch and the loading, empty or fail views. A share
 * tap fetches the item's URL and opens a share board. A pick on that board either shares through
 * the Umeng ShareAction or opens a complaint dialog whose text goes back to the presenter.
 */
package com.solroto.weiguan.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.solroto.weiguan.R;
import com.solroto.weiguan.adapter.MyBaseAdapter;
import com.solroto.weiguan.adapter.VideoListAdapter;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.fragment.base.BaseListFragment;
import com.solroto.weiguan.fragment.view.VideoListFragmentView;
import com.solroto.weiguan.presenter.VideoListFragmentPresenter;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.ToastUtil;

public class VideoListFragment extends BaseListFragment implements VideoListAdapter.ShareClickListener,UMShareListener,VideoListFragmentView {
    /**
     * Counts the non-empty pages loaded since the last refresh. It is used as the page index for
     * the next load-more.
     */
    private int pageNum = 0;
    /**
     * When true, the next successful result replaces the list instead of appending to it.
     */
    private boolean isRefush = true;
    private VideoListAdapter videoListAdapter;
    private List<NewsBean> newsBeans;
    private VideoListFragmentPresenter videoListFragmentPresenter;
    /**
     * Title of the item last tapped for sharing. getNewsUrlSuccess uses it as the share text.
     */
    private String content="";
    @Override
    protected boolean isHaveHead() {
        return true;
    }

    @Override
    protected void setHeadViews() {
        setTitleTv("视频");
        setBackGone();
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // Creates the backing list and adapter and registers this fragment to receive share taps
        // from the rows.
        newsBeans = new ArrayList<>();
        videoListAdapter = new VideoListAdapter(getContext(), newsBeans);
        videoListAdapter.setOnShareClickListener(this);
        return videoListAdapter;
    }

    @Override
    protected int getLineNum() {
        return 1;
    }

    @Override
    protected void getDateFromWeb() {
        mRefeshLy.showLoadView();
        // Every later fetch goes through this presenter, so setUserVisibleHint, onRefresh,
        // onLoadMore and onRetryClick depend on this method having run first.
        videoListFragmentPresenter = new VideoListFragmentPresenter(getContext(), this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogC.i("aaaaa","video++++++++++++"+isVisibleToUser);
        LogC.i("aaaaa","video++++++++++++"+isFirstTime);
        // Clearing isFirstTime makes only the first visible moment trigger the initial load.
        if (isVisibleToUser && isFirstTime) {
            isFirstTime = false;
            videoListFragmentPresenter.getVideoNews(0);
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh() {
        isRefush = true;
        pageNum = 0;
        // Example: a refresh requests page 0, and its success sets pageNum to 1, so the next
        // load-more asks for page 1.
        videoListFragmentPresenter.getVideoNews(0);
    }

    @Override
    public void onLoadMore() {
        isRefush = false;
        LogC.i("aaaaa","pageNum+++++++++++"+pageNum);
        // After two successful non-empty pages, pageNum is 2, so this requests the third page.
        videoListFragmentPresenter.getVideoNews(pageNum);
    }

    @Override
    public void onRetryClick() {
        isRefush = true;
        pageNum = 0;
        // Shows the refresh spinner while the retry reloads from page 0.
        mRecyclerview.setRefreshing(true);
        videoListFragmentPresenter.getVideoNews(0);
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void getVideoNewsSuccess(List<NewsBean> newsBeans) {
        mRecyclerview.refreshComplete();
        mRecyclerview.loadMoreComplete();
        mRefeshLy.hideAll();
        if (newsBeans != null && newsBeans.size() > 0) {
            // A refresh clears the old rows before appending. A load-more only appends.
            if (isRefush) {
                adapter.clear();
            }
            adapter.append(newsBeans);
            pageNum++;
            // A page shorter than PAGE_SIZE is taken as the last one, so load-more is turned off.
            if (newsBeans.size()<PAGE_SIZE){
                mRecyclerview.setLoadingMoreEnabled(false);
            }else{
                mRecyclerview.setLoadingMoreEnabled(true);
            }
        }else{
            // An empty result turns off load-more. The empty view is shown only on refresh, so
            // rows from earlier pages stay visible.
            mRecyclerview.setLoadingMoreEnabled(false);
            if (isRefush) {
                mRefeshLy.showEmptyView();
            }
        }
    }

    @Override
    public void getVideoNewsFail(String meg) {
        mRecyclerview.refreshComplete();
        mRecyclerview.loadMoreComplete();
        // On failure, the existing rows stay visible, and the fail view appears only when the list
        // is empty.
        if (videoListAdapter.getItemCount() != 0) {
            mRefeshLy.hideAll();
        } else {
            mRefeshLy.showFailView();
        }
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void getNewsUrlSuccess(String url) {
        // Passes this fragment as the share callback and shareBoardlistener to handle the board
        // choice.
        WeiGuanUtil.share(getActivity(), "来自微观全球", content, url, this, shareBoardlistener);
    }

    @Override
    public void getNewsUrlFail(String meg) {
        ToastUtil.shortShowToast("分享失败啦");
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every video player when the fragment pauses.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onShareClick(NewsBean newsBean) {
        content=newsBean.getTitle();
        videoListFragmentPresenter.getNewsUrl(newsBean.getId());
    }
    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);
        // Picks between the favorite toast and the share toast by the platform's enum name.
        if (platform.name().equals("WEIXIN_FAVORITE")) {
            ToastUtil.shortShowToast( platform + " 收藏成功啦");
        } else {
            ToastUtil.shortShowToast(platform + " 分享成功啦");
        }

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        ToastUtil.shortShowToast( platform + " 分享失败啦");
    }
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtil.shortShowToast( platform + " 分享取消了");
    }
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Any non-null share_media equals one of the enum values, so every platform pick
            // shares and returns. Only a null share_media reaches the complaint dialog. The shared
            // URL and title come from WeiGuanUtil's static fields, not from this fragment.
            for (SHARE_MEDIA typeEnum : SHARE_MEDIA.values()) {
                if (typeEnum == share_media) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                    new ShareAction(getActivity()).setPlatform(share_media)
                            .setCallback(VideoListFragment.this)
                            .withTitle("来自微观全球分享:")
                            .withTargetUrl(WeiGuanUtil.current_jubao_url)
                            .withText(WeiGuanUtil.current_jubao_title)
                            .withMedia(new UMImage(getActivity(), bitmap))
                            .withExtra(new UMImage(getActivity(), bitmap))
                            .share();
                    return;
                }
            }
            // Stays empty unless the URL contains "id=" after its first character.
            String article_id="";
            // The id is the URL's id parameter. Example: "...?uid=7&id=42" gives "42". A match
            // at index 0 leaves the id empty.
            if (WeiGuanUtil.current_jubao_url.indexOf("id=")>0){
                article_id = Uri.parse(WeiGuanUtil.current_jubao_url).getQueryParameter("id");
            }
            showTousuDialog(article_id, WeiGuanUtil.current_jubao_title);
        }
    };


    /**
     * Holds the last complaint dialog shown, so the submit handler can dismiss it.
     */
    private AlertDialog dialog1 = null;
    public void showTousuDialog(String newsId,String newsTitle) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        View dialog = mLayoutInflater.inflate(R.layout.dialog_tousu, (ViewGroup) getActivity().findViewById(R.id.dialog));
        final TextView tousu_article_id = (TextView) dialog.findViewById(R.id.tousu_article_id);
        tousu_article_id.setText(newsId);
        final TextView tousu_article_title = (TextView) dialog.findViewById(R.id.tousu_article_title);
        tousu_article_title.setText(newsTitle);
        Button submit_tousu = (Button) dialog.findViewById(R.id.submit_tousu);
        submit_tousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the complaint text. Example: boxes 2 and 5 checked plus typed text "x"
                // gives "label2;label5;  其他：x". Nothing checked and no text gives "".
                String TousuContent = "";
                View dialog = v.getRootView();
                CheckBox checkbox_tousu_1 = (CheckBox) dialog.findViewById(R.id.chceck_tousu_1);
                CheckBox checkbox_tousu_2 = (CheckBox) dialog.findViewById(R.id.chceck_tousu_2);
                CheckBox checkbox_tousu_3 = (CheckBox) dialog.findViewById(R.id.chceck_tousu_3);
                CheckBox checkbox_tousu_4 = (CheckBox) dialog.findViewById(R.id.chceck_tousu_4);
                CheckBox checkbox_tousu_5 = (CheckBox) dialog.findViewById(R.id.chceck_tousu_5);
                CheckBox checkbox_tousu_6 = (CheckBox) dialog.findViewById(R.id.chceck_tousu_6);
                EditText ed_tousu = (EditText) dialog.findViewById(R.id.ed_tousu_2);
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
                // Reads the id and title back from the dialog's own views, found through the
                // clicked view's root.
                TextView tousu_article_id = (TextView) dialog.findViewById(R.id.tousu_article_id);
                String newsId = (String) tousu_article_id.getText();
                TextView tousu_article_title = (TextView) dialog.findViewById(R.id.tousu_article_title);
                String newsTitle = (String) tousu_article_title.getText();
                // Sends the complaint, then dismisses the dialog if one was shown.
                videoListFragmentPresenter.addTouSuInfo(newsId,newsTitle,TousuContent);
                if (dialog1 != null)
                    dialog1.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()); //自定义对话框
        builder.setView(dialog);
        dialog1 = builder.show();
    }

    @Override
    public void addTousuSuccess(String meg) {
        // The dialog cannot be cancelled, so only the button closes it. Its listener does nothing
        // beyond the dialog's default dismissal.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext())
                .setTitle("操作提示")
                .setMessage("您的投诉已提交，小编将擦亮眼睛重新审核，感谢您的反馈！")
                .setCancelable(false)
                .setPositiveButton("我知道了",  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                });
        alertDialog.show();
    }

    @Override
    public void addTousuFail(String meg) {
        // Same dialog as on success, but it shows the presenter's message.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext())
                .setTitle("操作提示")
                .setMessage(meg)
                .setCancelable(false)
                .setPositiveButton("我知道了",  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                });
        alertDialog.show();
    }
}
