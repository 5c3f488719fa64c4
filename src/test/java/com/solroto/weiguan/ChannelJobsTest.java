/*
 * Runs three user jobs through Robolectric from the app's launch: editing the home channel list,
 * picking a channel for a tip-off, and the offline download of channel pictures. Each test moves
 * between screens with AppRunner (launch, next, back) and acts by clicking views, tapping grid
 * cells or sending raw touch events. It then checks the result through the string helpers at the
 * bottom, which read the grids, tabs and list rows, or the channel table through DBUtil. A screen
 * opened for a result must be passed to returnResult after it finishes, because the result is
 * handed back to its caller by hand.
 */
package com.solroto.weiguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.solroto.weiguan.db.DBUtil;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J8 edit my channels, J9 pick a channel for a tip-off, J10 offline download: each from the app's
 * start, against the news server stand-in (seed: my channels 要闻 国际 财经 科技 体育, more 娱乐 军事 文化 健康).
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {

    /**
     * The server is started once for the whole class; each test then gets its own database.
     */
    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /**
     * A fresh database puts the seeded channels back, so channels saved by j8 cannot change what
     * later tests see.
     */
    @Before
    public void freshDatabase() throws Exception {
        AppRunner.freshDatabase();
    }

    /**
     * j10 pauses the shared image loader; resuming it here keeps the loader from staying paused
     * for later tests if that test fails first.
     */
    @After
    public void networkBack() {
        ImageLoader.getInstance().resume();
    }

    @Test
    public void j8EditMyChannelsRebuildsHomeTabsAndOpensATappedChannel() {
        AppRunner runner = new AppRunner();
        Activity main = homeScreen(runner);
        final TabLayout tabs = main.findViewById(R.id.tab_hometab_tabs);

        main.findViewById(R.id.button_more_columns).performClick();
        Activity editor = runner.next(5000);
        GridView mine = editor.findViewById(R.id.userGridView);
        GridView more = editor.findViewById(R.id.otherGridView);
        assertEquals("要闻 国际 财经 科技 体育", cells(mine));
        assertEquals("娱乐 军事 文化 健康", cells(more));
        tap(more, 0);                       // 娱乐 joins my channels (and delete mode turns on)
        tap(mine, 1);                       // in delete mode 国际 goes back to more
        drag(mine, 0, 2);                   // 要闻 dragged onto the third cell
        // Traced: 娱乐 is appended (要闻 国际 财经 科技 体育 娱乐), 国际 is removed (要闻 财经 科技 体育 娱乐), then 要闻
        // moves to index 2 and shifts 财经 and 科技 left.
        assertEquals("财经 科技 要闻 体育 娱乐", cells(mine));
        assertEquals("军事 文化 健康 国际", cells(more));
        // This button must finish the editor, because returnResult first asserts that the screen
        // is finishing.
        editor.findViewById(R.id.img_del).performClick();
        returnResult(runner, main, editor);

        // The table lists my channels first, in their new order with flag 1, then the more list
        // with flag 0, in the order the editor left them.
        assertEquals("财经:1 科技:1 要闻:1 体育:1 娱乐:1 军事:0 文化:0 健康:0 国际:0", savedChannels());
        // Six tabs: a fixed 热门 tab comes before the five saved channels.
        assertEquals("热门 财经 科技 要闻 体育 娱乐", tabTitles(tabs));
        // Index 0 stays empty and unchecked because the loop starts at tab 1; each other entry is
        // a headline expected on that channel's page.
        String[] ownNews = {"", "消费市场持续升温", "新款机器人亮相科技展", "全国多地迎来降雨", "城市马拉松精彩瞬间", "暑期档新片定档"};
        final FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter)
                ((ViewPager) main.findViewById(R.id.hometab_viewpager)).getAdapter();
        for (int i = 1; i < ownNews.length; i++) {
            tabs.getTabAt(i).select();
            final int page = i;
            final String title = ownNews[i];
            // A channel page has no fragment or view until its tab has been selected, so both the
            // page and its view are checked for null before its texts are read.
            AppRunner.waitFor(new BooleanSupplier() {
                @Override public boolean getAsBoolean() {
                    View v = pages.getPage(page) == null ? null : pages.getPage(page).getView();
                    return v != null && AppRunner.texts(v).contains(title);
                }
            }, 10000, "tab " + tabs.getTabAt(i).getText() + " to show " + title);
        }

        tabs.getTabAt(0).select();
        main.findViewById(R.id.button_more_columns).performClick();
        editor = runner.next(5000);
        // Position 2 is 要闻 in the order saved above.
        tap((GridView) editor.findViewById(R.id.userGridView), 2);     // 要闻, outside delete mode
        returnResult(runner, main, editor);
        assertEquals("要闻", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }

    @Test
    public void j9TipOffChannelPickerReturnsTheTappedChannel() {
        AppRunner runner = new AppRunner();
        Activity main = homeScreen(runner);
        // As a guest, the tip-off item opens the login screen; after logIn, the second click opens
        // the tip-off screen itself.
        main.findViewById(R.id.lin_me).performClick();
        main.findViewById(R.id.lin_three_Item).performClick();
        logIn(runner, "13800000002");
        main.findViewById(R.id.lin_three_Item).performClick();
        Activity tipOff = runner.next(5000);

        tipOff.findViewById(R.id.lin_tipoff_fragment_type).performClick();
        Activity picker = runner.next(5000);
        GridView grid = picker.findViewById(R.id.gridview_menu);
        // The picker shows all nine seeded channels, my channels then the more ones, in seed
        // order.
        assertEquals("要闻 国际 财经 科技 体育 娱乐 军事 文化 健康", cells(grid));
        // Position 6 of that list is 军事.
        tap(grid, 6);
        returnResult(runner, tipOff, picker);
        assertEquals("军事", ((TextView) tipOff.findViewById(R.id.text_tipoff_fragment_type)).getText().toString());
    }

    @Test
    public void j10OfflineDownloadPreloadsTheCheckedChannelsPictures() {
        AppRunner runner = new AppRunner();
        Activity download = openDownload(runner);
        RecyclerView rows = download.findViewById(R.id.recyclerview_fragment_mychannel);
        // Only my channels are listed, each row's text followed by a newline.
        assertEquals("要闻\n国际\n财经\n科技\n体育\n", AppRunner.texts(rows));
        rows.getChildAt(1).performClick();  // 国际
        rows.getChildAt(4).performClick();  // 体育
        download.findViewById(R.id.next_tv).performClick();
        // The first click on next_tv, made as a guest, opens the login screen.
        logIn(runner, "13800000003");

        ImageLoader.getInstance().clearMemoryCache();  // pictures earlier screens loaded are not
        ImageLoader.getInstance().clearDiskCache();    // this download's
        ImageLoader.getInstance().pause();  // a slow network: the pictures are on their way
        download.findViewById(R.id.next_tv).performClick();
        final ProgressBar bar = download.findViewById(R.id.progressBar_download);
        AppRunner.waitFor(new BooleanSupplier() {
            @Override public boolean getAsBoolean() {
                return bar.getMax() == 4;   // 国际 and 体育 have 4 different pictures on the server
            }
        }, 15000, "the server's picture list");
        // While the loader is paused, the bar's maximum is already set but no picture has
        // finished, so progress stays 0 and the completion toast has not appeared.
        AppRunner.idle(500);
        assertEquals(0, bar.getProgress());
        assertFalse(String.valueOf(AppRunner.lastToast()).startsWith("离线数据已下载完成"));

        ImageLoader.getInstance().resume();
        AppRunner.waitFor(new BooleanSupplier() {
            @Override public boolean getAsBoolean() {
                return String.valueOf(AppRunner.lastToast()).startsWith("离线数据已下载完成");
            }
        }, 15000, "the download toast");
        // Once the loader resumes, all four pictures finish and progress reaches the maximum of 4.
        assertEquals(4, bar.getProgress());
        assertEquals("离线数据已下载完成，已下载4条信息！", AppRunner.lastToast());
    }

    /** J10: a ticked channel keeps its tick, and no other channel gets it, when the list reuses rows. */
    @Test
    public void j10OfflineDownloadTicksStayWithTheirChannelsWhenRowsAreReused() {
        AppRunner runner = new AppRunner();
        Activity download = openDownload(runner);
        RecyclerView rows = download.findViewById(R.id.recyclerview_fragment_mychannel);
        // A 40-pixel-high list holds only a few rows, so scrolling makes the list rebind its
        // existing row views to other channels.
        rows.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 40));
        AppRunner.idle(100);  // a short list: the rows further down are scrolled in on reused rows
        rows.getChildAt(0).performClick();  // 要闻
        rows.scrollBy(0, 1000);
        AppRunner.idle(100);
        // The rows now in view belong to other channels; none of them may show the tick that 要闻's
        // reused row had.
        assertEquals("", ticked(rows));
        rows.scrollBy(0, -1000);
        AppRunner.idle(100);
        // Scrolling back rebinds 要闻's row, and its tick must come back from the saved choice.
        assertEquals("要闻 ", ticked(rows));
        rows.getChildAt(0).performClick();  // 要闻 unticked: nothing is left to download
        download.findViewById(R.id.next_tv).performClick();
        // With no channel ticked, next_tv shows this toast.
        assertEquals("请选择频道", AppRunner.lastToast());
    }

    // ------------------------------------------------------------------ a person's steps

    /** The Me tab's offline download screen. */
    private static Activity openDownload(AppRunner runner) {
        Activity main = homeScreen(runner);
        main.findViewById(R.id.lin_me).performClick();
        main.findViewById(R.id.lin_two_Item).performClick();
        return runner.next(5000);
    }

    /**
     * Six tabs means 热门 plus the five seeded channels, so the channel list has loaded.
     */
    private static Activity homeScreen(AppRunner runner) {
        Activity main = runner.launch();
        final TabLayout tabs = main.findViewById(R.id.tab_hometab_tabs);
        AppRunner.waitFor(new BooleanSupplier() {
            @Override public boolean getAsBoolean() {
                return tabs.getTabCount() == 6;
            }
        }, 10000, "the home channel tabs");
        return main;
    }

    /** The login screen the app opened ("请先登录"): phone and password, then 登录. */
    private static void logIn(AppRunner runner, String phone) {
        // The app shows this toast whenever it sends a guest to log in, so the assert also proves
        // why the login screen opened.
        final Activity login = runner.next(5000);
        assertEquals("请先登录", AppRunner.lastToast());
        ((EditText) login.findViewById(R.id.edit_login_fragment_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_login_fragment_pass)).setText("123456");
        login.findViewById(R.id.btn_login_fragment_login).performClick();
        AppRunner.waitFor(new BooleanSupplier() {
            @Override public boolean getAsBoolean() {
                return login.isFinishing();
            }
        }, 15000, "the login to finish");
        // Called only after the login screen is finishing, as returnResult does for screens that
        // return a result.
        runner.back();
    }

    private static void tap(GridView grid, int position) {
        // getChildAt counts from the first visible cell, so the position is shifted by it; the
        // cell must already be laid out.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        // Gives the editor's move animation and any work the click started time to finish before
        // the next step reads the grid.
        AppRunner.idle(1000);
    }

    /** Long press on one cell, move the finger onto another, lift it. */
    private static void drag(GridView grid, int from, int to) {
        // Both cells are taken before the gesture, so the coordinates come from the layout before
        // the drag.
        View a = grid.getChildAt(from);
        View b = grid.getChildAt(to);
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN,
                a.getLeft() + a.getWidth() / 2f, a.getTop() + a.getHeight() / 2f, 0));
        // Holding 300 ms past the long-press timeout lets the grid's long press fire and pick up
        // the cell before the finger moves.
        AppRunner.idle(ViewConfiguration.getLongPressTimeout() + 300);
        float x = b.getLeft() + b.getWidth() / 2f;
        float y = b.getTop() + b.getHeight() / 2f;
        // The move and the lift share the down time, so the grid treats them as one gesture that
        // ends at the centre of cell b.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.idle(300);
    }

    /** What the phone does when a screen opened for a result finishes: hands the result back. */
    private static void returnResult(AppRunner runner, Activity caller, Activity screen) {
        // The screen must have called finish, or there is no result to hand back.
        assertTrue(screen.isFinishing());
        // Robolectric does not deliver the result by itself; this calls the caller's result
        // handler with the screen's starting intent, result code and result data.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        runner.back();
        AppRunner.idle(500);
    }

    // ------------------------------------------------------------------ what the screen shows

    private static String cells(GridView grid) {
        // Reads only the cells that are laid out, joined by single spaces with none at the end.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            sb.append(i == 0 ? "" : " ").append(((TextView) grid.getChildAt(i).findViewById(R.id.text_item)).getText());
        }
        return sb.toString();
    }

    private static String ticked(RecyclerView rows) {
        StringBuilder sb = new StringBuilder();
        // Each ticked row adds its name and a space, so "" means no visible row is ticked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((CheckBox) rows.getChildAt(i).findViewById(R.id.check_fragment_mychannel_item)).isChecked()) {
                sb.append(((TextView) rows.getChildAt(i).findViewById(R.id.text_fragment_mychannel_item)).getText()).append(' ');
            }
        }
        return sb.toString();
    }

    private static String tabTitles(TabLayout tabs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            sb.append(i == 0 ? "" : " ").append(tabs.getTabAt(i).getText());
        }
        return sb.toString();
    }

    private static String savedChannels() {
        // Ordered by _id, so rows come back in the order they were inserted, each as name:flag.
        Cursor c = DBUtil.getInstance().selectData("channel", new String[]{"name", "flag"}, null, null, null, null, "_id");
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(sb.length() == 0 ? "" : " ").append(c.getString(0)).append(':').append(c.getString(1));
        }
        c.close();
        return sb.toString();
    }
}
