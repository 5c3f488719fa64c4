/*
 * Builds the user profile tab: a pull-to-zoom scroll view holds a 16:9 header, a zoom layer and a
 * menu content layout, and each tappable row, login icon and avatar is routed through one click
 * handler. MeFragmentPresenter does the data work and calls back through the MeFragmentView
 * methods, which switch between the login-mode panel and the user panel, show the invite count and
 * show the invite code dialog. The presenter is created in initData; user data is requested on
 * start and on first visibility, and the presenter refresh runs on resume, after a third-party
 * login and when a sessionOut broadcast arrives. A day/night toggle saves its choice and fades a
 * snapshot of the old screen over the re-themed one.
 */
package com.solroto.weiguan.fragment;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.bean.UserBean;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.MeFragmentView;
import com.solroto.weiguan.presenter.MeFragmentPresenter;
import com.solroto.weiguan.theme.util.ColorUiUtil;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.widget.pulltozoomview.PullToZoomScrollViewEx;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.OauthHelper;

import net.solroto.applibrary.utils.ImageUtil;
import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.PixelUtil;
import org.haitao.common.utils.SharedPreferencesUtil;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

/**
 * Serves as the click listener for its rows, as the share listener passed to
 * WeiGuanUtil.shareToFriend, and as the view the presenter calls back.
 */
public class MeFragment extends AppBaseFragment implements View.OnClickListener, UMShareListener, MeFragmentView {
    @InjectView(R.id.pulltozoomscrollview)
    PullToZoomScrollViewEx mPulltozoomscrollview;
    /**
     * True when the day theme is selected; restored from the isday preference in initData and
     * flipped by the theme toggle.
     */
    private boolean isday;
    /**
     * Invite count from the presenter, written by getUserSuccess or setInviteNum; while it is
     * still 0 the exchange entry keeps showing its toast.
     */
    private int sumInvitecode = 0;
    private ImageView me_head_circleimage;
    private TextView me_head_username;
    private MeFragmentPresenter meFragmentPresenter;
    private TextView text_night;
    private TextView text_sumInvitecode;

    /**
     * Created afresh in each onStart and unregistered in onStop, so each registration is paired
     * with exactly one unregistration.
     */
    private OutLoginReceiver outLoginReceiver;
    /**
     * Kept in a field so the positive button listener can dismiss the dialog it belongs to.
     */
    private AlertDialog alertDialog = null;

    /**
     * Label of the fifth content row, shown or hidden by getIsOnOff.
     */
    private TextView changeTv;

    @Override
    public View initRootView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_me, null);
        // Fills mPulltozoomscrollview through MeFragment$$ViewInjector; this must happen before
        // any code touches the scroll view.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {

        // The three layouts are inflated without a parent and handed to the scroll view, which
        // places them; later lookups go through getPullRootView rather than rootView.
        View headlayout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_me_headlayout, null);
        View zoomlayout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_me_zoomlayout, null);
        View contentlayout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_me_contentlayout, null);

        mPulltozoomscrollview.setZoomView(zoomlayout);
        mPulltozoomscrollview.setHeaderView(headlayout);
        mPulltozoomscrollview.setScrollContentView(contentlayout);

        // 然后需要让头部图片自适应
        int mScreenWidth = PixelUtil.getScreenWidth(getActivity());
        // Height is 9/16 of the screen width: a 1080 px wide screen gives 9 * 67.5 = 607.5, cast
        // down to 607 px. The 16f keeps the division in floating point so the half is not lost
        // before multiplying.
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(mScreenWidth, (int) (9 * (mScreenWidth / 16f)));
        mPulltozoomscrollview.setHeaderLayoutParams(headerLayoutParams);

        text_night = (TextView) mPulltozoomscrollview.getPullRootView().findViewById(R.id.text_night);

        // All rows, the exchange link and the three login icons share this fragment as listener;
        // onClick tells them apart by view id.
        mPulltozoomscrollview.getPullRootView().findViewById(R.id.lin_night).setOnClickListener(this);
        mPulltozoomscrollview.getPullRootView().findViewById(R.id.lin_collection).setOnClickListener(this);
        mPulltozoomscrollview.getPullRootView().findViewById(R.id.lin_setup).setOnClickListener(this);
        mPulltozoomscrollview.getPullRootView().findViewById(R.id.lin_one_Item).setOnClickListener(this);
        mPulltozoomscrollview.getPullRootView().findViewById(R.id.lin_two_Item).setOnClickListener(this);
        mPulltozoomscrollview.getPullRootView().findViewById(R.id.lin_three_Item).setOnClickListener(this);
        mPulltozoomscrollview.getPullRootView().findViewById(R.id.lin_four_Item).setOnClickListener(this);
        mPulltozoomscrollview.getPullRootView().findViewById(R.id.lin_five_Item).setOnClickListener(this);
        mPulltozoomscrollview.getPullRootView().findViewById(R.id.lin_six_Item).setOnClickListener(this);
        changeTv = (TextView) mPulltozoomscrollview.getPullRootView().findViewById(R.id.text_five_Item);
        mPulltozoomscrollview.getPullRootView().findViewById(R.id.text_exchange).setOnClickListener(this);

        mPulltozoomscrollview.getPullRootView().findViewById(R.id.img_loginmode_mobile).setOnClickListener(this);
        mPulltozoomscrollview.getPullRootView().findViewById(R.id.img_loginmode_wechat).setOnClickListener(this);
        mPulltozoomscrollview.getPullRootView().findViewById(R.id.img_loginmode_qq).setOnClickListener(this);

        me_head_circleimage = (ImageView) mPulltozoomscrollview.getPullRootView().findViewById(R.id.me_head_circleimage);
        me_head_username = (TextView) mPulltozoomscrollview.getPullRootView().findViewById(R.id.me_head_username);
        text_sumInvitecode = (TextView) mPulltozoomscrollview.getPullRootView().findViewById(R.id.text_sumInvitecode);

        me_head_circleimage.setOnClickListener(this);
        me_head_username.setOnClickListener(this);


    }

    @Override
    public void initData() {

        // The presenter exists only from this point on, which is why onStart and
        // setUserVisibleHint check it for null.
        meFragmentPresenter = new MeFragmentPresenter(getActivity(), this);

        // Restores the flag saved by changeThemeWithColorful so the toggle label matches the
        // stored choice.
        isday = SharedPreferencesUtil.getBoolean(getContext(), "isday");
        setText_nightText();
        boolean isQqAuthenticated = OauthHelper.isAuthenticated(mContext, SHARE_MEDIA.QQ);
        LogC.i("aaaaa", "b++++++==" + isQqAuthenticated);
    }

    @Override
    public void onStart() {
        super.onStart();
        // sessionOut broadcasts run the same presenter refresh as onResume, for as long as the
        // fragment is started.
        outLoginReceiver = new OutLoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sessionOut");
        getActivity().registerReceiver(outLoginReceiver, intentFilter);

        if (meFragmentPresenter != null) {
            meFragmentPresenter.getUser();
            LogC.i("MeFragment:", "onStart getUser Action");
        } else {
            LogC.i("MeFragment:", "onStart meFragmentPresenter is null ");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart.
        getActivity().unregisterReceiver(outLoginReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogC.i("aaaaa", "me++++++++++++" + isVisibleToUser);
        LogC.i("aaaaa", "me++++++++++++" + isFirstTime);
        // Fetches the user only the first time the page becomes visible; isFirstTime is cleared
        // even when the presenter does not exist yet, so in that case this fetch is skipped and
        // onStart does the loading.
        if (isVisibleToUser && isFirstTime) {
            isFirstTime = false;
            if (meFragmentPresenter != null) {
                meFragmentPresenter.getUser();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void setText_nightText() {
        // The label follows isday: the day text when true, the night text otherwise.
        if (isday) {
            text_night.setText("日间");
        } else
            text_night.setText("夜间");
    }


    @Override
    public void onClick(View view) {
        // Most entries first call WeiGuanUtil.iSOnline with true and stop when it returns an empty
        // string; only the channel row lin_two_Item, the three login icons and the avatar and name
        // skip that check.
        switch (view.getId()) {
            case R.id.lin_night:
                changeThemeWithColorful();
                break;
            case R.id.lin_collection:

                if (StringUtils.isEmpty(WeiGuanUtil.iSOnline(getActivity(), true))) {
                    break;
                } else {
                    BaseSystemBarContainerActivity.startActivity(getContext(), CollectionFragment.class, null);
                }
                break;
            case R.id.lin_setup:

                if (StringUtils.isEmpty(WeiGuanUtil.iSOnline(getActivity(), true))) {
                    break;
                } else {
                    BaseSystemBarContainerActivity.startActivity(getContext(), SetUpFragment.class, null);
                }
                break;
            case R.id.lin_one_Item:

                if (StringUtils.isEmpty(WeiGuanUtil.iSOnline(getActivity(), true))) {
                    break;
                } else {
                    BaseSystemBarContainerActivity.startActivity(getContext(), MessageNotFragment.class, null);
                }
                break;
            case R.id.lin_two_Item:
                BaseSystemBarContainerActivity.startActivity(getContext(), MyChannelFragment.class, null);
                break;
            case R.id.lin_three_Item:
                if (StringUtils.isEmpty(WeiGuanUtil.iSOnline(getActivity(), true))) {
                    break;
                } else {
                    BaseSystemBarContainerActivity.startActivity(getContext(), TipOffFragment.class, null);
                }
                break;
            case R.id.lin_four_Item:
                if (StringUtils.isEmpty(WeiGuanUtil.iSOnline(getActivity(), true))) {
                    break;
                } else {
                    BaseSystemBarContainerActivity.startActivity(getContext(), FeedbackFragment.class, null);
                }
                break;
            case R.id.lin_five_Item:
                if (StringUtils.isEmpty(WeiGuanUtil.iSOnline(getActivity(), true))) {
                    break;
                } else {
                    BaseSystemBarContainerActivity.startActivity(getContext(), RecentlyReadFragment.class, null);
                }
                break;
            case R.id.lin_six_Item:
                if (StringUtils.isEmpty(WeiGuanUtil.iSOnline(getActivity(), true))) {
                    break;
                } else {
                    // Shares with the stored userId and this fragment as listener, so a completed
                    // share reaches onResult and then fetches the invite code.
                    String UserId = SharedPreferencesUtil.get(getContext(), "userId");
                    LogC.i("MeFragment:", " userid = " + UserId);
                    WeiGuanUtil.shareToFriend(UserId, getActivity(), this);
                }
                break;
            case R.id.text_exchange:
                if (StringUtils.isEmpty(WeiGuanUtil.iSOnline(getActivity(), true))) {
                    break;
                } else {
                    // Exchange opens only at 100 or more invites: 99 shows a toast, 100 opens
                    // ExchangeGiftFragment.
                    if (sumInvitecode < 100) {
                        ToastUtil.shortShowToast("您的好友下载量没有达到100");
                    } else
                        BaseSystemBarContainerActivity.startActivity(getContext(), ExchangeGiftFragment.class, null);
                }
                break;

            case R.id.img_loginmode_mobile:
                BaseSystemBarContainerActivity.startActivity(getContext(), LoginFragment.class, null);
                break;

            case R.id.img_loginmode_qq:
                // The QQ icon passes 1 and the WeChat icon passes 2; the presenter answers through
                // loginByOthersSuccess or loginByOthersFail.
                meFragmentPresenter.loginByOthers(1);
                break;
            case R.id.img_loginmode_wechat:
                meFragmentPresenter.loginByOthers(2);
                break;

            case R.id.me_head_circleimage:
                SharedPreferencesUtil.get(getContext(), "openid");
                BaseSystemBarContainerActivity.startActivity(getContext(), PersonalDataFragment.class, null);

                break;
            case R.id.me_head_username:
                SharedPreferencesUtil.get(getContext(), "openid");
                BaseSystemBarContainerActivity.startActivity(getContext(), PersonalDataFragment.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * 动态切换App主题
     */
    private void changeThemeWithColorful() {
        // The flag is flipped and saved before the theme is applied, so the next initData restores
        // the new choice.
        isday = !isday;
        setText_nightText();
        SharedPreferencesUtil.add(getActivity(), "isday", isday);
        if (isday) {
            getActivity().setTheme(R.style.DayTheme);
        } else {
            getActivity().setTheme(R.style.NightTheme);
        }
        final View rootView = getActivity().getWindow().getDecorView();
        // From ICE_CREAM_SANDWICH on, the old screen is snapshotted and faded out over the
        // re-themed views; earlier versions re-theme at once with no fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache(true);
            // The snapshot is taken from the drawing cache before the cache is switched off again.
            final Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            if (null != bitmap && rootView instanceof ViewGroup) {
                final View tmpView = new View(getActivity().getApplicationContext());
                tmpView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                // The overlay is added to the decor view as a full-size child on top of the
                // content, so it covers the whole screen while the views beneath change.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                ((ViewGroup) rootView).addView(tmpView, params);
                // The overlay fades from opaque to transparent over 400 ms; views are recolored
                // when the fade starts, so the new colors appear underneath as the snapshot
                // disappears.
                tmpView.animate().alpha(0f).setDuration(400).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        ColorUiUtil.changeTheme(rootView, getActivity().getTheme());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ((ViewGroup) rootView).removeView(tmpView);
                        // The overlay is removed and the bitmap recycled only after the fade ends,
                        // since the overlay draws the bitmap until then.
                        bitmap.recycle();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }
        } else {
            ColorUiUtil.changeTheme(rootView, getActivity().getTheme());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the presenter after the base class has seen it.
        meFragmentPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);
        LogC.i("aaaaa", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        // A completed share asks the presenter for the invite code, which comes back to
        // getInviteCodeSuccess and is shown in a dialog.
        meFragmentPresenter.getInviteCode();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {

        // Failed and cancelled shares are only logged; no invite code is requested.
        LogC.i("aaaaa", "2222222222222222222222222222222222222222222222222222222222222222222222222222");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        LogC.i("aaaaa", "3333333333333333333333333333333333333333333333333333333333333333333333333333");
    }

    /**
     * Handles the sessionOut action registered in onStart by running the same presenter refresh
     * that onResume runs.
     */
    private class OutLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            meFragmentPresenter.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        meFragmentPresenter.onResume();

    }

    @Override
    public void onResumeCtrl(String headImgUrl, String nickName, Boolean isLogin) {
        // Logged in hides lin_loginmode and shows lin_user with the avatar loaded from headImgUrl
        // and the nickname; logged out does the reverse and leaves the avatar and name as they
        // were.
        if (isLogin) {
            mPulltozoomscrollview.getPullRootView().findViewById(R.id.lin_loginmode).setVisibility(View.GONE);
            mPulltozoomscrollview.getPullRootView().findViewById(R.id.lin_user).setVisibility(View.VISIBLE);
            LogC.i("aaaaa", "headImgUrl++++++++++" + headImgUrl);
            ImageUtil.loadHeadImgNet(headImgUrl, me_head_circleimage);
            me_head_username.setText(nickName);

        } else {
            mPulltozoomscrollview.getPullRootView().findViewById(R.id.lin_loginmode).setVisibility(View.VISIBLE);
            mPulltozoomscrollview.getPullRootView().findViewById(R.id.lin_user).setVisibility(View.GONE);

        }
    }


    @Override
    public void loginByOthersSuccess(String meg) {
        // Runs the presenter refresh so the panels reflect the new login before the message is
        // shown.
        meFragmentPresenter.onResume();
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void loginByOthersFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void getUserSuccess(UserBean userBean) {
        sumInvitecode = userBean.getSumInvitecode();
        LogC.i("MeFragment", "---------分享出去的次数---------" + sumInvitecode);
        // Shown as the count over the 100 needed for exchange, e.g. 37 shows 37/100; setInviteNum
        // writes the same text.
        text_sumInvitecode.setText(sumInvitecode + "/100");

    }

    @Override
    public void getUserFail(String meg) {

    }


    @Override
    public void setInviteNum(int num) {
        sumInvitecode = num;
        LogC.i("MeFragment", "---------分享出去的次数---------" + sumInvitecode);
        text_sumInvitecode.setText(sumInvitecode + "/100");
    }

    @Override
    public void getInviteCodeSuccess(String inviteCode) {
        LogC.i("aaaaa", inviteCode);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setMessage(inviteCode);
        builder.setTitle("您的邀请码");


        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        // Not cancelable, so the dialog closes only through its positive button, which dismisses
        // it via the alertDialog field.
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void getInviteCodeFail(String meg) {

    }

    @Override
    public void getIsOnOff(int isOn) {
        // Only 0 hides the fifth row's label; any other value shows it.
        if(isOn==0){
            changeTv.setVisibility(View.GONE);
        }else {
            changeTv.setVisibility(View.VISIBLE);
        }
    }
}
