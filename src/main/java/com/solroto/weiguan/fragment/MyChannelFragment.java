/*
 * Offline download screen for the user's channels. It asks the presenter for the channels, shows
 * them in a single-column list, and when the next label is tapped it sends the checked channel ids
 * to the presenter. The presenter answers through the view callbacks: getUserMenus builds the
 * adapter, and getDownloadSuccess loads each returned image URL in the background while a progress
 * bar counts finished loads. The adapter exists only after getUserMenus has run, and the download
 * tap reads the checked items from it.
 */
package com.solroto.weiguan.fragment;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solroto.weiguan.R;
import com.solroto.weiguan.adapter.MyChannelAdapter;
import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.MyChannelFragmentView;
import com.solroto.weiguan.presenter.MyChannelFragmentPresenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.utils.ImageUtil;
import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.ToastUtil;

public class MyChannelFragment extends AppBaseFragment implements MyChannelFragmentView {
    @InjectView(R.id.recyclerview_fragment_mychannel)
    RecyclerView mRecyclerviewFragmentMychannel;
    @InjectView(R.id.next_tv)
    TextView mNextTv;
    @InjectView(R.id.progressBar_download)
    ProgressBar mProgressBar_download;
    private MyChannelAdapter myChannelAdapter;
private List<ChannelItem> channelItems;
    private MyChannelFragmentPresenter myChannelFragmentPresenter;

    @Override
    public View initRootView() {
        // Inflated with no parent; the three annotated fields stay null until this inject call
        // binds them.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mychannel, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        setTitleTv("离线下载");
        setNextTv("下载", getResources().getColor(R.color.home_tabhost_textcolor));
        setBackIvColor(getResources().getColor(R.color.home_tabhost_textcolor));
        channelItems = new ArrayList<>();
        // One span in vertical orientation, so the staggered grid lays items out as a plain
        // vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerviewFragmentMychannel.setLayoutManager(layoutManager);

        // The channel list arrives asynchronously in getUserMenus, so no adapter or checked-item
        // state exists right after this call.
        myChannelFragmentPresenter = new MyChannelFragmentPresenter(getContext(), this);
        myChannelFragmentPresenter.getUserChannel();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.next_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_tv:
                // The bar is cleared before each request, so counts from an earlier download do
                // not carry into the new one.
                mProgressBar_download.setProgress(0);
                List<ChannelItem> data = myChannelAdapter.getCheckData();
                if(data.size()>0){
                    StringBuilder builder=new StringBuilder();
                    // Joins the checked ids with commas and no trailing separator: ids 3, 7 and 12
                    // give "3,7,12".
                    for (int i = 0; i < data.size(); i++) {
                        ChannelItem channelItem = data.get(i);
                        builder.append(channelItem.getId());
                        if(i != data.size()-1){
                            builder.append(",");
                        }
                    }
                    myChannelFragmentPresenter.getDownload(builder.toString());
                }else {
                    // With no checked channel, a toast prompts the user and no request is sent.
                    ToastUtil.shortShowToast("请选择频道");
                }
                break;

        }
    }

    @Override
    public void getUserMenus(List<ChannelItem> channelItems) {
        // Replaces the empty placeholder list created in setViews, and builds a new adapter on
        // every delivery.
        this.channelItems= channelItems;
        myChannelAdapter = new MyChannelAdapter(getContext(), channelItems);
        mRecyclerviewFragmentMychannel.setAdapter(myChannelAdapter);
    }

    private int currentDownLoadNum = 0;

    @Override
    public void getDownloadSuccess(List<String> urls) {
        currentDownLoadNum = 0;
        int allnum = 0;
        if (urls != null) {
            allnum = urls.size();
        }
        // Max equals the number of URLs, so the bar fills once every load has reported completion:
        // with three URLs, the third completion brings progress to 3 of 3.
        mProgressBar_download.setMax(allnum);
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                LogC.i("aaaaa", "url is " + urls.get(i));
                currentDownLoadNum = i;
                // Loaded without a view: with one shared view the loader would drop every load but
                // the last. Each finished picture moves the bar one step; the last one brings the toast.
                ImageLoader.getInstance().loadImage(urls.get(i), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        mProgressBar_download.incrementProgressBy(1);
                        if (mProgressBar_download.getProgress() == mProgressBar_download.getMax()) {
                            ToastUtil.longShowToast("离线数据已下载完成，已下载" + mProgressBar_download.getMax() + "条信息！");
                        }
                    }
                });
            }
        }
        // With no URLs no listener will ever fire, so the completion toast with a count of zero is
        // shown here directly.
        if (allnum == 0) {
            ToastUtil.longShowToast("离线数据已下载完成，已下载" + allnum + "条信息！");
        }
    }

    @Override
    public void getDownloadFail(String meg) {

    }
}
