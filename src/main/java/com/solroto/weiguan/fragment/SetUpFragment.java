/*
 * Drives a settings screen that shows the app version code, the combined cache size and a
 * push-notification toggle, and whose rows open other screens, clear caches, check for updates or
 * log out. initRootView inflates the layout and injects the views, setViews fills them, and
 * onResume shows or hides the account row and logout button from the stored token. initData builds
 * the presenter that the version and logout clicks call; the presenter reports the logout result
 * back through loginOutSuccess or loginOutFail. Both paths wipe the same stored user keys and then
 * close the host activity.
 */
package com.solroto.weiguan.fragment;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.SetUpFragmentView;
import com.solroto.weiguan.presenter.SetUpFragmentPresenter;
import com.solroto.weiguan.utils.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import net.solroto.applibrary.utils.ImageUtil;
import net.solroto.applibrary.wight.AlertDialog;

import org.haitao.common.utils.AppUtils;
import org.haitao.common.utils.FileUtils;
import org.haitao.common.utils.SharedPreferencesUtil;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

/**
 * Serves as its own checkbox listener and as the presenter's view callback, so logout results
 * arrive on this instance.
 */
public class SetUpFragment extends AppBaseFragment implements CompoundButton.OnCheckedChangeListener,SetUpFragmentView {
    @InjectView(R.id.back_img)
    ImageView mBackImg;
    @InjectView(R.id.back_tv)
    TextView mBackTv;
    @InjectView(R.id.ly_back)
    LinearLayout mLyBack;
    @InjectView(R.id.title_tv)
    TextView mTitleTv;
    @InjectView(R.id.next_tv)
    TextView mNextTv;
    @InjectView(R.id.next_img)
    ImageView mNextImg;
    @InjectView(R.id.head_view)
    RelativeLayout mHeadView;
    @InjectView(R.id.lin_setup_fragment_title)
    LinearLayout mLinSetupFragmentTitle;
    @InjectView(R.id.lin_setup_fragment_myaccount)
    LinearLayout mLinSetupFragmentMyaccount;
    @InjectView(R.id.text_cache)
    TextView mTextCache;
    @InjectView(R.id.lin_setup_fragment_clear)
    LinearLayout mLinSetupFragmentClear;
    @InjectView(R.id.text_five_Item_right)
    TextView mTextFiveItemRight;
    @InjectView(R.id.check_push)
    CheckBox mCheckPush;
    @InjectView(R.id.lin_setup_fragment_push)
    LinearLayout mLinSetupFragmentPush;
    @InjectView(R.id.text_version)
    TextView mTextVersion;
    @InjectView(R.id.lin_setup_fragment_version)
    LinearLayout mLinSetupFragmentVersion;
    @InjectView(R.id.lin_setup_fragment_help)
    LinearLayout mLinSetupFragmentHelp;
    @InjectView(R.id.btn_logout_fragment_setup)
    Button mBtnLogoutFragmentSetup;

    /**
     * Null until initData runs; onClick's version and logout cases depend on it being set.
     */
    private SetUpFragmentPresenter setUpFragmentPresenter;

    @Override
    public View initRootView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_setup, null);
        // Must run after inflation, because the injector finds every id inside rootView.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        setTitleTv("设置");
        setBackIvColor(getResources().getColor(R.color.home_tabhost_textcolor));
        // Shows the numeric version code; concatenating with the empty string turns it into text.
        mTextVersion.setText(""+ AppUtils.getVersionCode(getContext()));
        // The text before the first "m" in the cache size must parse as a number, or this throws.
        // Integer division truncates the bytes of the image loader's disk-cache files to whole
        // megabytes. The double and long are added before "M" is appended, so "2.5m" and
        // 3,500,000 bytes give "5.5M".
        long diskCache = 0;
        // Only entries directly inside the image loader's disk-cache directory are summed.
        for (File file : ImageLoader.getInstance().getDiskCache().getDirectory().listFiles()) {
            diskCache += file.length();
        }
        mTextCache.setText(Double.parseDouble(FileUtils.getCacheSize().split("m")[0]) + diskCache/1024/1024 + "M");
        // Registered before setChecked, so the syncing calls below reach onCheckedChanged. Its
        // isPushStopped guards make that sync a no-op rather than a second stop or resume.
        mCheckPush.setOnCheckedChangeListener(this);
        if(JPushInterface.isPushStopped(mContext)){
            mCheckPush.setChecked(false);
        }else{
            mCheckPush.setChecked(true);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so returning from a login screen updates which controls are
        // visible without rebuilding the view.
        String token = SharedPreferencesUtil.get(getContext(),"userToken");
        SharedPreferencesUtil.get(getContext(),"openid");
        // With no token, both the account row and logout are hidden; any stored token shows them
        // again.
        if(StringUtils.isEmpty(token)){
            mBtnLogoutFragmentSetup.setVisibility(View.GONE);
            mLinSetupFragmentMyaccount.setVisibility(View.GONE);
        }else{
            mBtnLogoutFragmentSetup.setVisibility(View.VISIBLE);
            mLinSetupFragmentMyaccount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        setUpFragmentPresenter = new SetUpFragmentPresenter(getContext(),this);
    }

    @OnClick({R.id.lin_setup_fragment_myaccount, R.id.lin_setup_fragment_clear, R.id.lin_setup_fragment_push, R.id.lin_setup_fragment_version, R.id.lin_setup_fragment_help, R.id.btn_logout_fragment_setup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_setup_fragment_myaccount:
                //个人资料
                BaseSystemBarContainerActivity.startActivity(getContext(),PersonalDataFragment.class,null);
                break;
            case R.id.lin_setup_fragment_clear:
                // The new Handler is bound to the calling thread's looper. The deletion therefore
                // runs on the UI thread after the 2000 ms delay, which is what allows the setText
                // and dialog dismissal inside run.
                Tools.showWaitDialog(getContext(),"正在清除");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImageUtil.cleanCache();//清除图片缓存
                        FileUtils.cleanImageCache();
                        // The label is set to a fixed zero value rather than remeasured after
                        // deleting.
                        mTextCache.setText("0.0M");
                        Tools.dismissWaitDialog();
                    }
                }, 2000);
                break;
            case R.id.lin_setup_fragment_push:

                break;
            case R.id.lin_setup_fragment_version:
                setUpFragmentPresenter.versionUpdate();
                break;
            case R.id.lin_setup_fragment_help:
                //使用说明
                BaseSystemBarContainerActivity.startActivity(getContext(),DirectionForUseFragment.class,null);
                break;
            case R.id.btn_logout_fragment_setup:
                // Logout is confirmed first; only the positive button's listener calls the
                // presenter.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setTitle("退出")
                        .setMessage("退出登录？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                //退出
                                setUpFragmentPresenter.loginOut();
                            }
                        });
                builder.create().show();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.check_push:
                // Push is resumed only when it is stopped and stopped only when it is running.
                // Re-checking the box's current state therefore does nothing.
                if(isChecked){
                    if(JPushInterface.isPushStopped(mContext)){
                        JPushInterface.resumePush(mContext);
                    }
                }else{
                    if(!JPushInterface.isPushStopped(mContext)){
                         JPushInterface.stopPush(mContext);
                    }
                }
                break;
        }
    }

    @Override
    public void loginOutSuccess(String meg) {
        // The callback can arrive after the fragment has left its activity. In that case nothing
        // is cleared and nothing is finished.
        if(getActivity()!=null){
            // Writing empty strings here is what onResume's token check later reads as logged out.
            SharedPreferencesUtil.add(getContext(),"headimg","");
            SharedPreferencesUtil.add(getContext(),"name","");
            SharedPreferencesUtil.add(getContext(),"signature","");
            SharedPreferencesUtil.add(getContext(),"openid","");
            SharedPreferencesUtil.add(getContext(),"userToken","");
            SharedPreferencesUtil.add(getContext(),"userId","");
            ToastUtil.shortShowToast(meg);
            getActivity().finish();
        }

    }

    @Override
    public void loginOutFail(String meg) {
        // The failure path clears the same six keys and finishes too, so the user is logged out
        // locally whatever the server answers.
        if(getActivity()!=null){
            SharedPreferencesUtil.add(getActivity(),"headimg","");
            SharedPreferencesUtil.add(getActivity(),"name","");
            SharedPreferencesUtil.add(getActivity(),"signature","");
            SharedPreferencesUtil.add(getActivity(),"openid","");
            SharedPreferencesUtil.add(getActivity(),"userToken","");
            SharedPreferencesUtil.add(getContext(),"userId","");
            ToastUtil.shortShowToast(meg);
            getActivity().finish();
        }
    }
}
