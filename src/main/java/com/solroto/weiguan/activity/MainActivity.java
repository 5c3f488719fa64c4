/*
 * Hosts the main screen: six tab fragments stacked in one container and switched by hiding and
 * showing them, with a bottom bar of six layouts whose icon and text colour follow the selected
 * tab. onCreate binds the bar and calls init to create or recover the fragments. It then reports a
 * download record when an assets sn file has text, and opens a detail screen when the launching
 * intent carries a newsFlag; onNewIntent repeats that routing. Tab clicks go through onClick to
 * replaceFragmet, which keeps currentTabIndex, the fragments array and the bar colours in step.
 * onSaveInstanceState stores the index so init can restore it.
 */
package com.solroto.weiguan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.base.BaseSystemBarActivity;
import com.solroto.weiguan.appliction.MyApplication;
import com.solroto.weiguan.fragment.ArticleFragment;
import com.solroto.weiguan.fragment.GameFragment;
import com.solroto.weiguan.fragment.HomeTabFragment;
import com.solroto.weiguan.fragment.MeFragment;
import com.solroto.weiguan.fragment.ShouCeListFragment;
import com.solroto.weiguan.fragment.VideoListFragment;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.umeng.socialize.UMShareAPI;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.AppUtils;
import org.haitao.common.utils.StringUtils;

public class MainActivity extends BaseSystemBarActivity {

    /**
     * The six bar fields are filled by ButterKnife.inject in onCreate. Each layout must hold an
     * ImageView as child 0 and a TextView as child 1, because updateTab reads them that way.
     */
    @InjectView(R.id.lin_homepage)
    LinearLayout lin_homepage;
    @InjectView(R.id.lin_video)
    LinearLayout lin_video;
    @InjectView(R.id.lin_game)
    LinearLayout lin_game;
    @InjectView(R.id.lin_article)
    LinearLayout lin_article;
    @InjectView(R.id.lin_shouce)
    LinearLayout lin_shouce;
    @InjectView(R.id.lin_me)
    LinearLayout lin_me;

    private HomeTabFragment homeTabFragment;
    private VideoListFragment videoListFragment;
    private GameFragment gameFragment;
    private ArticleFragment articleFragment;
    private ShouCeListFragment shouCeListFragment;
    private MeFragment meFragment;
    /**
     * Tab layouts in index order. updateTab treats the list position as the tab index.
     */
    private List<LinearLayout> mLayViewList = new ArrayList<>();

    /**
     * The same six fragments as the fields above, indexed 0 to 5. It is set at the end of init and
     * indexed by replaceFragmet.
     */
    private Fragment[] fragments;
    /**
     * Index of the shown tab. It stays 0 on a fresh start and is taken from the saved "index"
     * value on restore.
     */
    private int currentTabIndex;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * press.
     */
    private long clickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved state with account_removed or isConflict set to true finishes the activity at
        // once, with no layout, binding or fragment setup.
        if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)) {
            finish();
        } else if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
            finish();
        } else {
            setContentView(R.layout.activity_main);
            ButterKnife.inject(this);
            // Order must match the fragments array and the index values in onClick: home 0, video
            // 1, game 2, article 3, shouce 4, me 5. The list is filled before init, whose
            // updateTab calls colour the tabs.
            mLayViewList.add(lin_homepage);
            mLayViewList.add(lin_video);
            mLayViewList.add(lin_game);
            mLayViewList.add(lin_article);
            mLayViewList.add(lin_shouce);
            mLayViewList.add(lin_me);
            init(savedInstanceState);

            AppUtils.getDeviceId(MyApplication.getInstance());

            setSystemBarTint_();

            // ===============第一次下载app 统计用户==================
            LogC.i("MainActivity", "----打开通知线程开始001 ------");
            // readAssetsTxt returns "" when assets/sn.txt is missing or unreadable, so the
            // download report below is skipped in that case.
            String recmmend_user = readAssetsTxt(getApplicationContext(), "sn");
            if (!StringUtils.isEmpty(recmmend_user)) {
                String current_user = WeiGuanUtil.getNotLoginToken(getApplicationContext());
                LogC.i("MainActivity:", "current_user:" + current_user + " recmmend_user=" + recmmend_user);
                // The md5 parameter is computed over recmmend_user followed directly by
                // current_user, with no separator. Changing either the order or the format changes
                // the value that is sent.
                String md5 = WeiGuanUtil.getMd5SignCode(recmmend_user + current_user);
                RequestParams requestParams = new RequestParams();
                requestParams.put("userToken", recmmend_user);
                requestParams.put("current_user", current_user);
                requestParams.put("md5", md5);
                // Both callbacks only log, so the result of the report never changes the screen.
                HttpUtil.post(URLS.URL_ADD_DOWNLOAD, requestParams, new NetCallBack() {
                    @Override
                    public void onSuccess(String mssage, ResultModel model, String originalJson) {
                        LogC.i("MainActivity", " add download ok ...." + mssage + " - " + originalJson);
                    }

                    @Override
                    public void onFail(boolean dataError, int errorCode, String mssage) {
                        LogC.i("MainActivity", " add download false...." + mssage);
                    }
                }, null);
                LogC.i("MainActivity", "----打开通知线程结束001 ------");
            }
            LogC.i("MainActivity", "onCreate ...... begin ");
            Intent intentnews = getIntent();
            String notice_newsId = intentnews.getStringExtra("newsId");
            String newsFlag = intentnews.getStringExtra("newsFlag");
            // A newsFlag of "0", "1" or "2" opens the news, image or video detail screen with the
            // same newsId, the flag, and isNotice set to true. Any other non-empty value does
            // nothing. The same switch is repeated in onNewIntent, so the two must be changed
            // together.
            if (!StringUtils.isEmpty(newsFlag)) {
                Intent it;
                switch (newsFlag) {
                    case "0":
                        it = new Intent(this, NewsDetailsActivity.class);
                        it.putExtra("newsId", notice_newsId);
                        it.putExtra("newsFlag", newsFlag);
                        it.putExtra("isNotice", true);
                        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                        break;
                    case "1":
                        it = new Intent(this, ImageDetailsActivity.class);
                        it.putExtra("newsId", notice_newsId);
                        it.putExtra("newsFlag", newsFlag);
                        it.putExtra("isNotice", true);
                        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                        break;
                    case "2":
                        it = new Intent(this, VideoDetailsActivity.class);
                        it.putExtra("newsId", notice_newsId);
                        it.putExtra("newsFlag", newsFlag);
                        it.putExtra("isNotice", true);
                        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                        break;
                }
            }
            LogC.i("MainActivity", "onCreate ...... end ");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogC.i("MainActivity", "onNewIntent ...... begin ");
        super.onNewIntent(intent);
        String newsId = intent.getStringExtra("newsId");
        String newsFlag = intent.getStringExtra("newsFlag");
        if (!StringUtils.isEmpty(newsFlag)) {
            Intent it;
            switch (newsFlag) {
                case "0":
                    it = new Intent(this, NewsDetailsActivity.class);
                    it.putExtra("newsId", newsId);
                    it.putExtra("newsFlag", newsFlag);
                    it.putExtra("isNotice", true);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                    break;
                case "1":
                    it = new Intent(this, ImageDetailsActivity.class);
                    it.putExtra("newsId", newsId);
                    it.putExtra("newsFlag", newsFlag);
                    it.putExtra("isNotice", true);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                    break;
                case "2":
                    it = new Intent(this, VideoDetailsActivity.class);
                    it.putExtra("newsId", newsId);
                    it.putExtra("newsFlag", newsFlag);
                    it.putExtra("isNotice", true);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                    break;
            }
        }
        LogC.i("MainActivity", "onNewIntent ...... end ");
    }

    @Override
    protected void onPause() {
        // The video fragment's onPause is called directly, before super.onPause. replaceFragmet
        // also calls it when the video tab is left.
        videoListFragment.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The home fragment's onResume is called directly, before super.onResume.
        homeTabFragment.onResume();
        super.onResume();
        // JPush is initialised again on every resume, and the registration id it reports is
        // logged.
        JPushInterface.init(MyApplication.instance);
        AppLog.e("--99----极光推送的---99----------" + JPushInterface.getRegistrationID(MyApplication.instance));

        // Sets the shared WeiGuanUtil.isFirstVisit flag back to true each time this screen
        // resumes.
        WeiGuanUtil.isFirstVisit = true;
    }

    /**
     * Builds or recovers the six tab fragments, then sets the fragments array and colours the bar.
     * mLayViewList must already be filled when this runs.
     */
    protected void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // On a fresh start only the home fragment gets a true visible hint; the other five get
            // false.
            homeTabFragment = new HomeTabFragment();
            homeTabFragment.setUserVisibleHint(true);
            videoListFragment = new VideoListFragment();
            videoListFragment.setUserVisibleHint(false);
            gameFragment = new GameFragment();
            gameFragment.setUserVisibleHint(false);
            articleFragment = new ArticleFragment();
            articleFragment.setUserVisibleHint(false);
            shouCeListFragment = new ShouCeListFragment();
            shouCeListFragment.setUserVisibleHint(false);
            meFragment = new MeFragment();
            meFragment.setUserVisibleHint(false);

            // All six fragments are added in one transaction, tagged with their simple class
            // names, which are the tags the restore path looks up. Every fragment except home is
            // hidden, so tab 0 is shown while currentTabIndex keeps its default 0.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, homeTabFragment, HomeTabFragment.class.getSimpleName())
                    .add(R.id.fragment_container, videoListFragment, VideoListFragment.class.getSimpleName())
                    .add(R.id.fragment_container, gameFragment, GameFragment.class.getSimpleName())
                    .add(R.id.fragment_container, articleFragment, ArticleFragment.class.getSimpleName())
                    .add(R.id.fragment_container, shouCeListFragment, ShouCeListFragment.class.getSimpleName())
                    .add(R.id.fragment_container, meFragment, MeFragment.class.getSimpleName())
                    .hide(videoListFragment)
                    .hide(gameFragment).hide(articleFragment).hide(shouCeListFragment).hide(meFragment)
                    .show(homeTabFragment).commit();
        } else {
            // Restore path: "index" is the tab saved by onSaveInstanceState. All six fragments
            // must still be registered under the same tags, or the lookups below fail.
            currentTabIndex = savedInstanceState.getInt("index");
            FragmentManager fmg = getSupportFragmentManager();
            homeTabFragment = (HomeTabFragment) fmg.findFragmentByTag(HomeTabFragment.class
                    .getSimpleName());
            homeTabFragment.setUserVisibleHint(false);
            videoListFragment = (VideoListFragment) fmg.findFragmentByTag(VideoListFragment.class.
                    getSimpleName());
            videoListFragment.setUserVisibleHint(false);
            gameFragment = (GameFragment) fmg.findFragmentByTag(GameFragment.class.
                    getSimpleName());
            gameFragment.setUserVisibleHint(false);
            articleFragment = (ArticleFragment) fmg.findFragmentByTag(ArticleFragment.class
                    .getSimpleName());
            articleFragment.setUserVisibleHint(false);
            shouCeListFragment = (ShouCeListFragment) fmg.findFragmentByTag(ShouCeListFragment.class.
                    getSimpleName());
            shouCeListFragment.setUserVisibleHint(false);
            meFragment = (MeFragment) fmg.findFragmentByTag(MeFragment.class
                    .getSimpleName());
            meFragment.setUserVisibleHint(false);

            // The array is needed here already, because replaceFragmet below indexes it before the
            // shared assignment after the if.
            fragments = new Fragment[]{homeTabFragment, videoListFragment, gameFragment,articleFragment, shouCeListFragment, meFragment};
            // Example: a saved index of 2 gives gameFragment the visible hint, and the transaction
            // shows only that fragment.
            fragments[currentTabIndex].setUserVisibleHint(true);
            fmg.beginTransaction().hide(homeTabFragment)
                    .hide(videoListFragment).hide(gameFragment).hide(articleFragment)
                    .hide(shouCeListFragment).hide(meFragment).
                    show(fragments[currentTabIndex]).commit();
            // When the restored index is above 0, this hides home once more, sets currentTabIndex
            // and colours the bar. When the index is 0, it only applies the system bar tint.
            replaceFragmet(0, currentTabIndex);
        }
        // Both paths end here, so the array matches the fields after a fresh start too. updateTab
        // then colours the bar for currentTabIndex.
        fragments = new Fragment[]{homeTabFragment, videoListFragment, gameFragment, articleFragment, shouCeListFragment, meFragment};
        updateTab(currentTabIndex);//默认设置
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back as "index" by init when the activity is recreated.
        outState.putInt("index", currentTabIndex);
    }

    /**
     * Equal indexes skip the transaction and updateTab but still apply a system bar tint, so
     * tapping the current tab re-applies it. Example: switching from 1 to 3 hides the video
     * fragment, pauses it and clears its hint, shows the article fragment, and sets
     * currentTabIndex to 3.
     */
    private void replaceFragmet(int oldIndex, int newIndex) {
        if (newIndex != oldIndex) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[oldIndex]);
            // Only a VideoListFragment that is being left is paused and gets its visible hint
            // cleared.
            if (fragments[oldIndex] instanceof VideoListFragment)
            {
                fragments[oldIndex].onPause();
                fragments[oldIndex].setUserVisibleHint(false);
            }
            fragments[newIndex].setUserVisibleHint(true);
            trx.show(fragments[newIndex]).commit();
            currentTabIndex = newIndex;
            updateTab(currentTabIndex);
        }
        // Tabs 0 and 4 use setSystemBarTint_; every other tab uses setSystemBarTint.
        if (newIndex == 0 || newIndex == 4) {
            setSystemBarTint_();
        } else {
            setSystemBarTint();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 goes to the home fragment, 11101 to the me fragment and 10103 to the
        // UMShareAPI instance. Any other code is handled only by super.
        switch (requestCode) {
            case 0:
                homeTabFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 11101:
                meFragment.onActivityResult(requestCode, resultCode, data);
                break;
            // umeng分享后的回调
            case 10103:
                LogC.d("aaaaa", "requestCode+++++++++++qqqqqqqqqqqqq" + requestCode);
                LogC.d("aaaaa", "resultCode+++++++++++qqqqqqqqqqqqqq" + resultCode);
                LogC.d("aaaaa", "data+++++++++++qqqqqqqqqqqqq" + data);
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 重写此方法,监听用户点击事件
        // Back needs two presses within 2000 ms to finish. A press at 10000 ms with clickTime 0
        // shows the toast and stores 10000; a press at 11500 then finishes, while one at 12100
        // would show the toast again. Back is always consumed, and other keys go to super.
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - clickTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT)
                        .show();
                clickTime = System.currentTimeMillis();
            } else {
                finish();
            }
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @OnClick({R.id.lin_homepage, R.id.lin_video, R.id.lin_shouce, R.id.lin_game, R.id.lin_me, R.id.lin_article})
    public void onClick(View view) {
        // Maps the tapped bar layout to its tab index. The cases are not listed in index order,
        // but each value matches the fragments array. An id outside the six leaves index at 0,
        // which selects home.
        int index = 0;
        switch (view.getId()) {
            case R.id.lin_homepage:
                index = 0;
                break;
            case R.id.lin_video:
                index = 1;
                break;
            case R.id.lin_game:
                index = 2;
                break;
            case R.id.lin_shouce:
                index = 4;
                break;
            case R.id.lin_me:
                index = 5;
                break;
            case R.id.lin_article:
                index = 3;
                break;
        }
        replaceFragmet(currentTabIndex, index);
    }

    /**
     * 根据tab更换颜色，和图片
     *
     * @param current 当前tab
     */
    private void updateTab(int current) {
        // hcolor is the text colour of the selected tab, and wcolor is the colour of every other
        // tab.
        int hcolor = getResources().getColor(R.color.home_tabhost_textcolor_select);
        int wcolor = getResources().getColor(R.color.home_tabhost_textcolor);
        // Every layout is repainted on each call, so exactly one tab is highlighted when current
        // is 0 to 5, and none when it is outside that range.
        for (int i = 0; i < mLayViewList.size(); i++) {
            LinearLayout linearLayout = mLayViewList.get(i);
            // The casts require child 0 to be the ImageView and child 1 the TextView. Any other
            // child order fails here.
            ImageView imageView = (ImageView) linearLayout.getChildAt(0);
            TextView textView = (TextView) linearLayout.getChildAt(1);
            if (current == i) {
                switch (i) {
                    case 0:
                        imageView.setImageResource(R.drawable.home_page_select);
                        break;
                    case 1:
                        imageView.setImageResource(R.drawable.video_select);
                        break;
                    case 2:
                        imageView.setImageResource(R.drawable.game_select);
                        break;
                    case 4:
                        imageView.setImageResource(R.drawable.shouce_select);
                        break;
                    case 5:
                        imageView.setImageResource(R.drawable.me_select);
                        break;
                    case 3:
                        imageView.setImageResource(R.drawable.article_select);
                        break;
                }
                textView.setTextColor(hcolor);
            } else {
                switch (i) {
                    case 0:
                        imageView.setImageResource(R.drawable.home_page);
                        break;
                    case 1:
                        imageView.setImageResource(R.drawable.video);
                        break;
                    case 2:
                        imageView.setImageResource(R.drawable.game);
                        break;
                    case 4:
                        imageView.setImageResource(R.drawable.shouce);
                        break;
                    case 5:
                        imageView.setImageResource(R.drawable.me);
                        break;
                    case 3:
                        imageView.setImageResource(R.drawable.article);
                        break;
                }
                textView.setTextColor(wcolor);
            }
        }
    }

    // 加载sn文件
    public static String readAssetsTxt(Context context, String fileName) {
        // Opens assets/<fileName>.txt and returns its bytes decoded as UTF-8. Any exception,
        // including a missing file, is printed and returns "".
        try {
            //Return an AssetManager instance for your application's package
            InputStream is = context.getAssets().open(fileName + ".txt");
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            LogC.i("filename is " + fileName + " size:" + size);

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            String text = new String(buffer, "utf-8");
            return text;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
