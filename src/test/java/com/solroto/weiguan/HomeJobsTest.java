/*
 * Runs the start and home-screen jobs end to end under Robolectric, starting from the launcher
 * intent or the home screen, against a server started once for the class and a database reset
 * before each test. Each test drives the real activities through AppRunner (start, next, launch,
 * idle, waitFor) and reads results back from views, fragments, intents and the channel table.
 * Helpers below locate channel pages inside the home ViewPager, wait for their adapters to reach a
 * row count, and simulate touches, back presses and push-notification taps.
 */
package com.solroto.weiguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.solroto.weiguan.activity.ImageDetailsActivity;
import com.solroto.weiguan.activity.MainActivity;
import com.solroto.weiguan.activity.NewsDetailsActivity;
import com.solroto.weiguan.activity.SearchNewActivity;
import com.solroto.weiguan.activity.VideoDetailsActivity;
import com.solroto.weiguan.activity.WelcomeActivity;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.adapter.NewsAdapter;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.db.DBUtil;
import com.solroto.weiguan.fragment.AdvertisingFragmet;
import com.solroto.weiguan.fragment.ArticleFragment;
import com.solroto.weiguan.fragment.EditMenuFragment;
import com.solroto.weiguan.fragment.GameFragment;
import com.solroto.weiguan.fragment.HomeTabFragment;
import com.solroto.weiguan.fragment.MeFragment;
import com.solroto.weiguan.fragment.MessageNotFragment;
import com.solroto.weiguan.fragment.NewsFragment;
import com.solroto.weiguan.fragment.ShouCeListFragment;
import com.solroto.weiguan.fragment.VideoListFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.haitao.common.utils.SharedPreferencesUtil;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J1-J7 and J11 (start and home screen), each from the launcher against the news server stand-in.
 * Seed: channels 11-19 (my channels 要闻 国际 财经 科技 体育), 22 feed news; 要闻 holds 1001 text,
 * 1002 one picture, 1003 three pictures, 1004 picture set, 1005 video and the ad 1019.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Expected home tabs in order: the fixed hot tab, then the five seeded channels whose flag is
     * 1, in their channelId order.
     */
    private static final String[] MY_TABS = {"热门", "要闻", "国际", "财经", "科技", "体育"};

    @BeforeClass
    public static void server() {
        // Started once for the whole class. Every test and the ad URL check in j6 depend on this
        // server being up.
        AppRunner.startServer();
    }

    @Before
    public void freshDatabase() throws Exception {
        // Each test starts from an empty database, so channel rows written by one launch never
        // carry into the next test.
        AppRunner.freshDatabase();
    }

    @Test
    public void j1FirstLaunchShowsSplashStoresAllChannelsAndOpensHome() {
        AppRunner runner = new AppRunner();
        Context app = AppRunner.context();
        // Launching through the package's launcher intent checks that WelcomeActivity is what the
        // manifest exposes to the launcher.
        Activity splash = runner.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash instanceof WelcomeActivity);
        assertNotNull(((ImageView) splash.findViewById(R.id.img_welcome)).getDrawable());

        // Waits up to 15 s for the splash to hand over to the next activity.
        Activity main = runner.next(15000);
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
        // Rows read as "id name channelId flag" in insertion order. My channels are numbered 0–4
        // with flag 1, and the other four are numbered 0–3 with flag 0.
        assertEquals("11 要闻 0 1|12 国际 1 1|13 财经 2 1|14 科技 3 1|15 体育 4 1|"
                + "16 娱乐 0 0|17 军事 1 0|18 文化 2 0|19 健康 3 0", channelRows());
        // After the first launch the firstLogin preference must read false.
        assertFalse(SharedPreferencesUtil.getBoolean(app, "firstLogin"));
        assertEquals(String.join(" ", MY_TABS), tabTitles(main));
        final File picture = new File(Environment.getExternalStorageDirectory(), "flash_picture/start_001.jpg");
        // The start picture is saved in the background, so the test polls up to 10 s for a
        // non-empty file instead of checking once.
        AppRunner.waitFor(new BooleanSupplier() {
            @Override public boolean getAsBoolean() {
                return picture.length() > 0;
            }
        }, 10000, "the start picture to be saved for the next launch");
    }

    @Test
    public void j2LaterLaunchSyncsCachedChannelsWithTheServer() {
        // This first launch fills the channel table from the server so that the rows below exist
        // to be altered.
        new AppRunner().launch();
        // What the phone holds from earlier sessions against an older server list: 要闻 under an
        // old name, 健康 not yet known, a channel the server has dropped since; the user has also
        // made 娱乐 one of his channels.
        SQLiteDatabase db = DBUtil.getInstance().getWritableDatabase();
        ContentValues renamed = new ContentValues();
        renamed.put("name", "旧要闻");
        db.update("channel", renamed, "id=?", new String[]{"11"});
        db.delete("channel", "id=?", new String[]{"19"});
        ContentValues dropped = new ContentValues();
        dropped.put("id", "99");
        dropped.put("name", "停刊");
        dropped.put("channelId", 5);
        dropped.put("flag", 1);
        db.insert("channel", null, dropped);
        ContentValues chosen = new ContentValues();
        chosen.put("flag", 1);
        db.update("channel", chosen, "id=?", new String[]{"16"});

        // The second launch must reconcile the altered table with the server list.
        Activity main = new AppRunner().launch();

        // After the sync the server name replaces 旧要闻, channel 99 is gone, 健康 comes back with flag
        // 0, and 娱乐 keeps the user's flag 1.
        assertEquals("11 要闻 0 1|12 国际 1 1|13 财经 2 1|14 科技 3 1|15 体育 4 1|"
                + "16 娱乐 0 1|17 军事 1 0|18 文化 2 0|19 健康 9 0", channelRows());
        // Because 娱乐 now has flag 1, it appears as an extra tab after the original five.
        assertEquals("热门 要闻 国际 财经 科技 体育 娱乐", tabTitles(main));
    }

    @Test
    public void j3BottomTabsSwitchAndBackTwiceLeaves() {
        AppRunner runner = new AppRunner();
        Activity main = homeScreen(runner);
        int[] tabs = {R.id.lin_homepage, R.id.lin_video, R.id.lin_game, R.id.lin_article, R.id.lin_shouce, R.id.lin_me};
        Class<?>[] pages = {HomeTabFragment.class, VideoListFragment.class, GameFragment.class,
                ArticleFragment.class, ShouCeListFragment.class, MeFragment.class};
        int[] icons = {R.drawable.home_page, R.drawable.video, R.drawable.game, R.drawable.article, R.drawable.shouce, R.drawable.me};
        int[] selectedIcons = {R.drawable.home_page_select, R.drawable.video_select, R.drawable.game_select,
                R.drawable.article_select, R.drawable.shouce_select, R.drawable.me_select};
        // The walk ends back on tab 0, so returning to the home page is checked as well as leaving
        // it.
        int[] order = {0, 1, 2, 3, 4, 5, 0};
        for (int step = 0; step < order.length; step++) {
            int current = order[step];
            // Step 0 clicks nothing and checks the state the app opens in.
            if (step > 0) {
                main.findViewById(tabs[current]).performClick();
                AppRunner.idle(100);
            }
            for (int i = 0; i < tabs.length; i++) {
                LinearLayout tab = main.findViewById(tabs[i]);
                // The icon is identified by the resource it was created from, which tells the
                // selected drawable from the plain one.
                int icon = shadowOf(((ImageView) tab.getChildAt(0)).getDrawable()).getCreatedFromResId();
                int color = ((TextView) tab.getChildAt(1)).getCurrentTextColor();
                // Pages are looked up by the fragment's simple class name as tag. A page added
                // under any other tag makes this lookup return null and the test fail.
                boolean shown = !((FragmentActivity) main).getSupportFragmentManager()
                        .findFragmentByTag(pages[i].getSimpleName()).isHidden();
                assertEquals("tab " + i + " at step " + step, i == current ? selectedIcons[i] : icons[i], icon);
                assertEquals("tab " + i + " at step " + step, main.getResources().getColor(
                        i == current ? R.color.home_tabhost_textcolor_select : R.color.home_tabhost_textcolor), color);
                assertEquals("page " + i + " at step " + step, i == current, shown);
            }
        }

        // The first back press only shows a toast and keeps the activity open.
        pressBack(main);
        assertEquals("再按一次后退键退出程序", AppRunner.lastToast());
        assertFalse(main.isFinishing());
        // The second press comes 500 ms later and must still fall inside the exit window, so the
        // activity finishes.
        AppRunner.idle(500);
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void j4HomeShowsHotAndMyChannelsAndTheTopBarOpensItsScreens() {
        AppRunner runner = new AppRunner();
        Activity main = homeScreen(runner);
        assertEquals(String.join(" ", MY_TABS), tabTitles(main));
        assertEquals("热门", ((TabLayout) main.findViewById(R.id.tab_hometab_tabs)).getTabAt(
                ((TabLayout) main.findViewById(R.id.tab_hometab_tabs)).getSelectedTabPosition()).getText());

        main.findViewById(R.id.edit_home_tab_fragment).performClick();
        assertTrue(runner.next(5000) instanceof SearchNewActivity);
        main.findViewById(R.id.img_hometab_message).performClick();
        // The message and edit-menu screens are fragments hosted in a container activity, so
        // hosted() unwraps them.
        assertTrue(hosted(runner.next(5000)) instanceof MessageNotFragment);
        main.findViewById(R.id.button_more_columns).performClick();
        assertTrue(hosted(runner.next(5000)) instanceof EditMenuFragment);
    }

    @Test
    public void j5ChannelListPagesRefreshesRetriesAndBindsEveryRowType() {
        AppRunner runner = new AppRunner();
        Activity main = homeScreen(runner);

        // 热门: first page, load more at the bottom, pull to refresh at the top
        final NewsFragment hot = page(main, 0);
        assertEquals(10, hot.adapter.getItemCount());
        assertEquals("全国多地迎来降雨 气象部门发布出行提示", ((NewsBean) hot.adapter.data.get(0)).getTitle());
        // Scrolling past the last row must load a second page, which brings the count to 20.
        flingToEnd(hot.mRecyclerview);
        waitForCount(hot, 20);
        hot.mRecyclerview.scrollToPosition(0);
        AppRunner.idle(100);
        // Pulling from the top must replace the list rather than append to it, so the count drops
        // back to 10.
        pull(hot.mRecyclerview);
        waitForCount(hot, 10);

        // 要闻: the five row types with their labels and comment counts
        NewsFragment news = showPage(main, 1);
        assertEquals("1001 1002 1003 1004 1005 1019", ids(news));
        // Each label and holder pairs with the row at the same index. The ad 1019 uses the same
        // one-picture holder as 1002.
        String[] labels = {"置顶", "热", "新", "推荐", "热", "广告"};
        Class<?>[] holders = {NewsAdapter.NewItemOneViewHolder.class, NewsAdapter.NewItemTwoViewHolder.class,
                NewsAdapter.NewItemFourViewHolder.class, NewsAdapter.NewItemFiveViewHolder.class,
                NewsAdapter.NewItemThreeViewHolder.class, NewsAdapter.NewItemTwoViewHolder.class};
        for (int i = 0; i < labels.length; i++) {
            RecyclerView.ViewHolder holder = row(news, i);
            NewsBean bean = (NewsBean) news.adapter.data.get(i);
            // The row's texts are joined with newlines, which is what the startsWith and contains
            // checks below rely on.
            String texts = AppRunner.texts(holder.itemView);
            assertEquals(holders[i], holder.getClass());
            assertTrue(bean.getId() + ": " + texts, texts.startsWith(bean.getTitle().substring(0, 8)));
            assertTrue(bean.getId() + ": " + texts, texts.contains("\n" + labels[i] + "\n" + bean.getCradle() + "\n"));
            assertTrue(bean.getId() + ": " + texts, texts.contains(bean.getTimecr()));
            // The comment count appears as "<n>评" only when it is above zero.
            assertEquals(bean.getId() + ": " + texts, bean.getCommentNum() > 0, texts.contains(bean.getCommentNum() + "评"));
        }
        assertTrue(AppRunner.texts(row(news, 3).itemView).contains("\n5\n推荐\n"));    // pictures in the set

        // a one-picture row recycled from the ad row keeps its comment icon and time
        RecyclerView.ViewHolder recycled = row(news, 1);
        // Adapter positions are one past list indexes because of the header. Position 6 is the ad
        // 1019 and position 2 is 1002, so the holder is bound to the ad and then back to the news
        // row.
        news.mRecyclerview.getAdapter().bindViewHolder(recycled, 6);
        news.mRecyclerview.getAdapter().bindViewHolder(recycled, 2);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.text_new_list_item_comment_two).getVisibility());
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.text_new_list_item_time_two).getVisibility());

        // 体育 opened without a network: the failure view; its retry loads the list
        AppRunner.network(false);
        NewsFragment sport = openPage(main, 5);
        View fail = sport.getView().findViewById(R.id.exception_button);
        assertEquals(0, sport.adapter.getItemCount());
        assertTrue(fail.isShown());
        assertEquals("当前网络不可用。", AppRunner.lastToast());
        AppRunner.network(true);
        // The retry button alone, with nothing else scrolled or reopened, must fetch the two rows
        // and hide the failure view.
        fail.performClick();
        waitForCount(sport, 2);
        assertFalse(fail.isShown());
        assertEquals("1012 1013", ids(sport));
    }

    @Test
    public void j6TappingARowOpensItsScreenAndTheAdPageClosesItsWaitDialog() {
        AppRunner runner = new AppRunner();
        Activity main = homeScreen(runner);
        NewsFragment news = showPage(main, 1);

        // Row 0 is a text article, and its id and title travel as the extras newsId and newsTitle.
        row(news, 0).itemView.performClick();
        Activity article = runner.next(5000);
        assertTrue(article instanceof NewsDetailsActivity);
        assertEquals("1001", article.getIntent().getStringExtra("newsId"));
        assertEquals("全国多地迎来降雨 气象部门发布出行提示", article.getIntent().getStringExtra("newsTitle"));

        row(news, 3).itemView.performClick();
        Activity pictures = runner.next(5000);
        assertTrue(pictures instanceof ImageDetailsActivity);
        assertEquals("1004", pictures.getIntent().getStringExtra("newsId"));

        row(news, 4).itemView.performClick();
        Activity video = runner.next(5000);
        assertTrue(video instanceof VideoDetailsActivity);
        assertEquals("1005", video.getIntent().getStringExtra("newsId"));

        row(news, 5).itemView.performClick();
        Activity ad = runner.next(5000);
        assertTrue(hosted(ad) instanceof AdvertisingFragmet);
        WebView web = ad.findViewById(R.id.webView);
        // startServer is called again only for its base address, which the concatenation expects
        // to end with a slash.
        String adUrl = AppRunner.startServer() + "wgnews/html/ad.html?id=1019";
        assertEquals(adUrl, shadowOf(web).getLastLoadedUrl());
        assertTrue(AppRunner.texts(ad.getWindow().getDecorView()).contains("广告"));
        // The newest dialog is taken to be the wait dialog the ad page opens while loading.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The WebViewClient installed by the ad page is invoked directly, so the close must come
        // from that client's onPageFinished.
        shadowOf(web).getWebViewClient().onPageFinished(web, adUrl);       // the page has loaded
        assertFalse(wait.isShowing());
        ad.findViewById(R.id.back_img).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void j7NotificationTapOpensTheDetailScreenItNames() {
        AppRunner runner = new AppRunner();
        Activity main = homeScreen(runner);

        // tapped while MainActivity roots the task: the item's screen opens at once
        String[][] taps = {{"1004", "1"}, {"1005", "2"}};
        Class<?>[] screens = {ImageDetailsActivity.class, VideoDetailsActivity.class};
        for (int i = 0; i < taps.length; i++) {
            tapNotification(taps[i][0], taps[i][1]);
            Activity detail = runner.next(5000);
            assertEquals(screens[i], detail.getClass());
            assertEquals(taps[i][0], detail.getIntent().getStringExtra("newsId"));
        }

        // tapped after the app has gone: MainActivity starts and opens the item
        main.finish();
        // Finishing MainActivity and emptying the task list makes the app see no running task. The
        // tap must then start MainActivity first, and MainActivity then opens the item.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(new ArrayList<>());
        tapNotification("1001", "0");
        assertTrue(runner.next(5000) instanceof MainActivity);
        Activity article = runner.next(5000);
        assertTrue(article instanceof NewsDetailsActivity);
        assertEquals("1001", article.getIntent().getStringExtra("newsId"));
    }

    @Test
    public void j11NightSwitchReskinsTheOpenScreenAndLaterScreens() {
        AppRunner runner = new AppRunner();
        Activity main = homeScreen(runner);
        View root = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // The time view of the first hot row is kept so the test can show that a tab hidden behind
        // the Me page is reskinned too.
        TextView time = row(page(main, 0), 0).itemView.findViewById(R.id.text_new_list_item_time_one);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(0xFF616161, time.getCurrentTextColor());

        main.findViewById(R.id.lin_me).performClick();
        TextView label = (TextView) findText(main.findViewById(R.id.lin_night), "日间/夜间模式");
        assertEquals(0xFF212121, label.getCurrentTextColor());
        main.findViewById(R.id.lin_night).performClick();
        AppRunner.idle(600);                                                 // the 400 ms cross-fade

        // The switch stores isday as false and changes the label to 夜间.
        assertFalse(SharedPreferencesUtil.getBoolean(main, "isday"));
        assertEquals("夜间", ((TextView) main.findViewById(R.id.text_night)).getText().toString());
        assertEquals(0xFF121212, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(0xFFE0E0E0, label.getCurrentTextColor());
        assertEquals(0xFFBDBDBD, time.getCurrentTextColor());               // the hidden home tab too

        main.findViewById(R.id.lin_homepage).performClick();
        main.findViewById(R.id.edit_home_tab_fragment).performClick();
        Activity search = runner.next(5000);
        // A screen opened after the switch must take its window background from the night theme.
        TypedValue background = new TypedValue();
        search.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        assertEquals(0xFF121212, background.data);
    }

    // ------------------------------------------------------------------ helpers

    private static Activity homeScreen(AppRunner runner) {
        // Launches the app and returns only once the hot page has its first ten rows, so each test
        // starts from a loaded home screen.
        Activity main = runner.launch();
        final NewsFragment hot = page(main, 0);
        waitForCount(hot, 10);
        return main;
    }

    /** What the push service sends the app when its notification is tapped. */
    private static void tapNotification(String newsId, String newsFlag) {
        // The broadcast carries the package name as category and the item as a JSON extra, as the
        // push library delivers a notification tap.
        Intent tap = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(AppRunner.context().getPackageName());
        tap.putExtra(JPushInterface.EXTRA_EXTRA, "{\"newsId\":\"" + newsId + "\",\"newsFlag\":\"" + newsFlag + "\"}");
        AppRunner.context().sendBroadcast(tap);
    }

    private static Object hosted(Activity container) {
        // Fails unless the screen is the container activity, then returns the fragment in its
        // container_fl slot.
        assertTrue(container instanceof BaseSystemBarContainerActivity);
        return ((FragmentActivity) container).getSupportFragmentManager().findFragmentById(R.id.container_fl);
    }

    private static String channelRows() {
        // Ordering by _id gives insertion order, so the row string shows how the sync added, kept
        // or removed rows.
        Cursor c = DBUtil.getInstance().selectData("channel", new String[]{"id", "name", "channelId", "flag"},
                null, null, null, null, "_id");
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(c.getString(0)).append(' ').append(c.getString(1)).append(' ')
                    .append(c.getString(2)).append(' ').append(c.getString(3));
        }
        c.close();
        return sb.toString();
    }

    private static String tabTitles(Activity main) {
        TabLayout tabs = main.findViewById(R.id.tab_hometab_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return String.join(" ", titles);
    }

    private static NewsFragment page(Activity main, int index) {
        ViewPager pager = main.findViewById(R.id.hometab_viewpager);
        // The returned page is null until the adapter has created it, which is why openPage polls
        // before using it.
        return (NewsFragment) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index);
    }

    /** Selects the channel tab and waits for its page to exist. */
    private static NewsFragment openPage(final Activity main, final int index) {
        ((TabLayout) main.findViewById(R.id.tab_hometab_tabs)).getTabAt(index).select();
        // Polls up to 10 s until the page exists and has a view, then idles 300 ms so it can
        // finish starting.
        AppRunner.waitFor(new BooleanSupplier() {
            @Override public boolean getAsBoolean() {
                return page(main, index) != null && page(main, index).getView() != null;
            }
        }, 10000, "channel page " + index);
        AppRunner.idle(300);
        return page(main, index);
    }

    private static NewsFragment showPage(Activity main, int index) {
        final NewsFragment page = openPage(main, index);
        // Waits until the page has at least one row, whatever the final count.
        AppRunner.waitFor(new BooleanSupplier() {
            @Override public boolean getAsBoolean() {
                return page.adapter.getItemCount() > 0;
            }
        }, 10000, "the rows of channel page " + index);
        return page;
    }

    private static void waitForCount(final NewsFragment page, final int count) {
        AppRunner.waitFor(new BooleanSupplier() {
            @Override public boolean getAsBoolean() {
                // The adapter may not exist yet, so it is checked for null. The count must match
                // exactly, which lets a refresh to 10 be seen after 20.
                return page.adapter != null && page.adapter.getItemCount() == count;
            }
        }, 10000, count + " rows");
        AppRunner.idle(100);
    }

    private static String ids(NewsFragment page) {
        List<String> ids = new ArrayList<>();
        for (Object o : page.adapter.data) {
            ids.add(((NewsBean) o).getId());
        }
        return String.join(" ", ids);
    }

    /** The bound row of list item i (the list's position 0 is its refresh header). */
    private static RecyclerView.ViewHolder row(NewsFragment page, int i) {
        // The list's position 0 is the refresh header, so list item i sits at adapter position i +
        // 1.
        page.mRecyclerview.scrollToPosition(i + 1);
        AppRunner.idle(100);
        RecyclerView.ViewHolder holder = page.mRecyclerview.findViewHolderForAdapterPosition(i + 1);
        assertNotNull("row " + i, holder);
        return holder;
    }

    /** Scrolled to its last row, then a finger pushes the list up once more. */
    private static void flingToEnd(RecyclerView list) {
        // Scrolls to the last position first so that the upward drag starts at the bottom of the
        // list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.idle(100);
        drag(list, 300, 100);
    }

    /** A pull down from the top of the list, released past the refresh height. */
    private static void pull(RecyclerView list) {
        // Drags 400 px down from y=50, which is meant to pass the refresh threshold.
        drag(list, 50, 450);
    }

    private static void drag(View view, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        // The drag runs along the horizontal middle of the view.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            // The y values are interpolated in ten equal steps. From 300 to 100 that gives 280,
            // 260, …, 100, 30 ms apart.
            float y = fromY + (toY - fromY) * i / steps;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts 500 ms after the last move, at down + 800 ms, so it reads as a slow
        // release rather than a fling.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + steps * 30 + 500, MotionEvent.ACTION_UP, x, toY, 0));
        AppRunner.idle(300);
    }

    private static void pressBack(Activity activity) {
        // Both down and up are sent, because a back press is handled as a full key event pair.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRunner.idle(50);
    }

    private static View findText(View root, String text) {
        // contentEquals compares the text as a CharSequence, so styled or spanned text still
        // matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // The search is depth-first and returns the first match in child order, or null if no
            // TextView holds the text.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
