/*
 * Shows a row of channel tabs over a ViewPager of NewsFragment pages, with search, message and
 * channel-editing buttons above it. `initRootView` inflates and injects the layout once and hands
 * back the same view on later calls. `initData` creates the presenter and, when the tab is
 * visible, asks it for the user's channels, which arrive through `getMenus` and rebuild the pager
 * in `initFragment`. A return from the channel editor either reloads the channels or jumps to a
 * page; `position` and `dataChange` carry that choice until `getMenus` applies it. `onStart` and
 * `onStop` register and unregister a receiver for the "sessionOut" broadcast.
 */
package com.solroto.weiguan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.SearchNewActivity;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.adapter.FragmentAdapter;
import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.bean.SmartItem;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.HomeTabFragmentView;
import com.solroto.weiguan.presenter.HomeTabFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.StringUtils;

/**
 * 这是底部第一个Tab的主页
 */
public class HomeTabFragment extends AppBaseFragment implements HomeTabFragmentView {

    /**
     * Created in `initData`; `onActivityResult` also calls it, so a result must not arrive before
     * `initData` has run.
     */
    private HomeTabFragmentPresenter homeTabFragmentPresenter;
    private FragmentAdapter mAdapetr;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @InjectView(R.id.button_more_columns)
    ImageView mButtonMoreColumns;
    @InjectView(R.id.hometab_viewpager)
    ViewPager mMViewPager;
    @InjectView(R.id.lin_home_tab_fragment_search)
    LinearLayout mLinHomeTabFragmentSearch;
    @InjectView(R.id.img_hometab_message)
    ImageView mImgHometabMessage;
    @InjectView(R.id.edit_home_tab_fragment)
    EditText mEditHomeTabFragment;
    @InjectView(R.id.lin_hometab_title)
    LinearLayout mLinHometabTitle;
    @InjectView(R.id.rel_hometab_menu)
    RelativeLayout mRelHometabMenu;
    @InjectView(R.id.tab_hometab_tabs)
    TabLayout mTabHometabTabs;
    @InjectView(R.id.refresh_hint)
    TextView mRefreshHint;
    /**
     * One channel name per page, in channel order, rebuilt by `initFragment`.
     */
    private String[] title;
    /**
     * Index of the pager page to select after a reload or an editor result: 0 after a plain
     * reload, otherwise the editor's index plus 1.
     */
    private int position;
    private OutLoginReceiver outLoginReceiver;
    /**
     * Last value passed to `setUserVisibleHint`; `initData` loads channels only while it is true.
     */
    private boolean isVisibleToUser = false;

    @Override
    public View initRootView() {
        // A view can have only one parent, so the kept root is detached from its old container
        // before it is returned to be added again.
        if (rootView != null) {
            AppLog.e("===============rootView!!!=null==================");
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Injection runs only on this first inflation, so the bound fields keep pointing into
            // the one reused root view.
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_hometab, null);
            ButterKnife.inject(this, rootView);
        }
        return rootView;
    }

    @Override
    public void setViews() {
    }

    @Override
    public void initData() {
        // A new presenter replaces any earlier one each time `initData` runs.
        homeTabFragmentPresenter = new HomeTabFragmentPresenter(getActivity(), this);
        if (isVisibleToUser) {
            LogC.i("hometab:isvisible:" + isVisibleToUser);
            homeTabFragmentPresenter.getUserChannel();//频道
        }
    }

    /**
     * Builds one NewsFragment page per channel, passing the ChannelItem in its arguments under
     * "channelItem". For channels [A, B, C] this gives titles {A, B, C} and three pages. With an
     * empty list, `count` is 0, no adapter is built and the pager keeps whatever adapter it had.
     */
    private void initFragment(List<ChannelItem> channelItems) {
        fragments.clear();
        mAdapetr = null;
        int count = channelItems.size();
        title = new String[count];
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        mMViewPager.setOffscreenPageLimit(3);
        List<SmartItem> smartItems = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Bundle data = new Bundle();
            title[i] = channelItems.get(i).getName();
            data.putSerializable("channelItem", channelItems.get(i));
            smartItems.add(new SmartItem(title[i], NewsFragment.class, data));
        }
        FragmentPagerItems.Creator add = FragmentPagerItems.with(getActivity());
        // Every SmartItem made in the loop above carries a Bundle, so the branch without extras is
        // not reached here.
        if (null != smartItems && smartItems.size() > 0) {
            for (SmartItem smartItem : smartItems) {
                if (null != smartItem.bundleExtra) {
                    add = add.add(smartItem.title, smartItem.fragmentClass, smartItem.bundleExtra);
                } else {
                    add = add.add(smartItem.title, smartItem.fragmentClass);
                }
            }
            // The child fragment manager nests the page fragments inside this fragment.
            // A page is tagged by its channel id, not by its position, so a rebuilt adapter on this
            // pager re-attaches a kept page only to the same channel.
            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), add.create()) {
                @Override
                public long getItemId(int position) {
                    return channelItems.get(position).getId().hashCode();
                }
            };
            mMViewPager.setAdapter(adapter);
            // Rebuilds the tab row from the new adapter so the tabs match the freshly built pages.
            mTabHometabTabs.setupWithViewPager(mMViewPager);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        LogC.i("aaaaa", "hometab++++++++++++" + isVisibleToUser);
        LogC.i("aaaaa", "hometab++++++++++++" + isFirstTime);
        if (isVisibleToUser && isFirstTime) {
            isFirstTime = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private boolean dataChange = false;

    /**
     * Both branches need a non-null `data` and request code 0. Result 0 reloads the channels only
     * when "dataChange" is set, and then selects page 0. Result 1 selects the editor's index plus
     * one: editor index 2 gives pager page 3. If the channels changed, the page is selected in
     * `getMenus` once the reload arrives; otherwise it is selected at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            if (requestCode == 0 && resultCode == 0) {//显示哪一项
                dataChange = data.getBooleanExtra("dataChange", false);
                if (dataChange) {
                    homeTabFragmentPresenter.getUserChannel();
                    position = 0;
                }
            }
            if (requestCode == 0 && resultCode == 1) {//显示哪一项
                // The editor counts my channels only; the pager has "热门" first.
                position = data.getIntExtra("position", 0) + 1;
                dataChange = data.getBooleanExtra("dataChange", false);
                if (dataChange) {
                    homeTabFragmentPresenter.getUserChannel();
                } else {
                    mMViewPager.setCurrentItem(position);
                }
            }
        }

    }

    @Override
    public void getMenus(List<ChannelItem> channelItems) {
        initFragment(channelItems);
        if (dataChange) {
            mMViewPager.setCurrentItem(position);
            dataChange = false;
        }
    }

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        public void onPageSelected(int position) {
            mMViewPager.setCurrentItem(position);
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageScrollStateChanged(int state) {
        }

    };


    /**
     * Handles the four views given click listeners at injection. The search bar and the search
     * field both open SearchNewActivity. The channel editor and message screens are opened through
     * BaseSystemBarContainerActivity with 0 as the last argument.
     */
    @OnClick({R.id.button_more_columns, R.id.lin_home_tab_fragment_search, R.id.img_hometab_message, R.id.edit_home_tab_fragment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_more_columns:
                BaseSystemBarContainerActivity.startActivityForResurt(getActivity(), EditMenuFragment.class, null, 0);
                break;
            case R.id.lin_home_tab_fragment_search://搜索
                Intent intent = new Intent(getContext(), SearchNewActivity.class);
                LogC.i("iiiuuuuuuuuuu", "lin_home_tab_fragment_search");
                startActivity(intent);
                break;
            case R.id.img_hometab_message:
                BaseSystemBarContainerActivity.startActivityForResurt(getActivity(), MessageNotFragment.class, null, 0);
                break;
            case R.id.edit_home_tab_fragment://搜索
                Intent intent1 = new Intent(getContext(), SearchNewActivity.class);
                LogC.i("iiiuuuuuuuuuu", "lin_home_tab_fragment_search");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Receives "sessionOut" broadcasts while the fragment is between `onStart` and `onStop`;
     * `onReceive` does nothing with them.
     */
    private class OutLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new receiver is registered on every start and the same instance is unregistered in
        // `onStop`, so each registration is paired with one removal.
        outLoginReceiver = new OutLoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sessionOut");
        getActivity().registerReceiver(outLoginReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(outLoginReceiver);
    }

    /***
     * 显示刷新提示，2秒后滑出隐藏
     */
    public void showRefreshHint(String hintstr) {
        if (StringUtils.isEmpty(hintstr)) {
            mRefreshHint.setVisibility(View.GONE);
        } else {
            mRefreshHint.setText(hintstr);
            mRefreshHint.setVisibility(View.VISIBLE);
            final Handler handler = new Handler();
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    // Moves the hint from its own position to one full width to the right, with no
                    // vertical movement.
                    TranslateAnimation hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
                    hideAnim.setDuration(500);
                    mRefreshHint.startAnimation(hideAnim);
                    mRefreshHint.setVisibility(View.GONE);
                }
            };
            handler.postDelayed(r, 2000);
        }
    }
}
