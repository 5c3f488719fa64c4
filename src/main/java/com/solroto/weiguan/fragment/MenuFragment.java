/*
 * Shows a grid of channels to pick from and hands the chosen one back to the activity that hosts
 * it. setViews creates ChannelPresenter and asks it for all channels, which come back through
 * getMenusList, then attaches an OtherAdapter over channelItems to the grid.
 */
package com.solroto.weiguan.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solroto.weiguan.R;
import com.solroto.weiguan.adapter.OtherAdapter;
import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.MenuFragmentView;
import com.solroto.weiguan.presenter.ChannelPresenter;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.NoScrollGridView;

public class MenuFragment extends AppBaseFragment implements AdapterView.OnItemClickListener,MenuFragmentView {
    @InjectView(R.id.gridview_menu)
    NoScrollGridView mGridviewMenu;
    private List<ChannelItem> channelItems = new ArrayList<>();
    private ChannelPresenter channelPresenter;

    private OtherAdapter otherAdapter;
    @Override
    public View initRootView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_menu, null);
        ButterKnife.inject(this,rootView);
        return rootView;
    }

    @Override
    public void setViews() {

        setTitleTv("栏目选择");
        channelPresenter = new ChannelPresenter(getActivity(),this);
        channelPresenter.getAllChannel();
        mGridviewMenu.setOnItemClickListener(this);
        otherAdapter = new OtherAdapter(getActivity(), channelItems);
        mGridviewMenu.setAdapter(otherAdapter);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent();
        // The tapped ChannelItem goes back under the data extra with result code 0, and the host
        // activity finishes at once, so a single tap both chooses and closes.
        intent.putExtra("data",(ChannelItem)parent.getItemAtPosition(position));
        getActivity().setResult(0,intent);
        getActivity().finish();
    }

    @Override
    public void getMenusList(List<ChannelItem> channelItems) {
        // Stores the list the presenter delivers in response to getAllChannel.
        this.channelItems = channelItems;
    }
}
