/*
 * Exercises the home-screen rules through the app's own classes under Robolectric. It covers how
 * ChannelPresenter stores a channel seed and how HomeTabFragmentPresenter builds the home list
 * from it, and how a launch loads channels with and without network. It also covers how
 * WeiGuanUtil.checkNewsType picks a row type, how HttpUtil turns a reply envelope into NetCallBack
 * calls and a log-in prompt, and how NewsFragment and the wait popup show status. Before each test
 * the database, the AppManager activity stack and HttpUtil's static inHome flag are reset, so no
 * test sees another's state. Recorder turns each callback into one string, so a whole outcome is
 * checked with one assertion.
 */
package com.solroto.weiguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.solroto.weiguan.activity.MainActivity;
import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.fragment.NewsFragment;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.presenter.ChannelPresenter;
import com.solroto.weiguan.presenter.HomeTabFragmentPresenter;
import com.solroto.weiguan.utils.AppManager;
import com.solroto.weiguan.utils.WeiGuanUtil;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;
import java.util.function.BooleanSupplier;

import org.haitao.common.utils.SharedPreferencesUtil;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules under the start and home jobs: storing and syncing channels, news row types, the server
 * envelope, and the news list's status views.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /**
     * Starts the server once for the class; startServer also returns the base URL that later
     * requests in these tests put before their routes.
     */
    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /** New app per test: the database and activity-stack singletons and the re-login latch start over. */
    @Before
    public void freshSingletons() throws Exception {
        // A fresh database is what lets the first test expect zero stored channels before it seeds
        // any.
        AppRunner.freshDatabase();
        // The stack field is private, so reflection opens it; clearing it drops activities that an
        // earlier test's launch left registered.
        Field stack = AppManager.class.getDeclaredField("activityStack");
        stack.setAccessible(true);
        ((Stack<?>) stack.get(AppManager.getAppManager())).clear();
        // inHome is static and outlives a test; setting it back to false lets the envelope test
        // count exactly one log-in prompt of its own.
        Field inHome = HttpUtil.class.getDeclaredField("inHome");
        inHome.setAccessible(true);
        inHome.set(null, false);
    }

    @Test
    public void channelSeedKeepsFlaggedItemsInTwoNumberedGroupsAndHomePutsHotFirst() {
        Context context = AppRunner.context();
        // The second constructor argument is null here and below, since only the stored lists are
        // read; with nothing stored the home list is expected empty, without even the hot channel.
        assertEquals(0, new HomeTabFragmentPresenter(context, null).getUserChannel().size());

        ChannelPresenter channels = new ChannelPresenter(context);
        // This first seed is replaced by the next one: id 1 appears in neither expected list.
        channels.initDefaultChannel(Arrays.asList(channel("1", "旧", 1)));
        // The seed mixes every case: flag 1, flag 0, a null flag, a null item and flag 2.
        channels.initDefaultChannel(Arrays.asList(channel("21", "甲", 1), channel("22", "乙", 0),
                channel("23", "丙", null), null, channel("24", "丁", 2), channel("25", "戊", 1)));

        // Each entry reads "id name channelId flag": flag-1 items keep seed order and are numbered
        // 0 and 1 in place of the "9" the helper set.
        assertEquals("21 甲 0 1|25 戊 1 1", names(channels.getUserChannel()));
        // Flag 0 and flag 2 items form the other group, and item 24's flag 2 is stored as 0; the
        // null-flag item and the null entry are dropped.
        assertEquals("22 乙 0 0|24 丁 1 0", names(channels.getOtherChannel()));
        // The home list starts with a hot channel whose id and channelId print as empty strings
        // and whose flag is 1, then the user channels follow.
        assertEquals(" 热门  1|21 甲 0 1|25 戊 1 1", names(new HomeTabFragmentPresenter(context, null).getUserChannel()));
    }

    @Test
    public void channelLoadFailuresStillOpenHomeAndTheFirstRunIsRetried() {
        Context context = AppRunner.context();
        // With the network off, the launch still reaches MainActivity and tells the user by toast.
        AppRunner.network(false);
        Activity main = new AppRunner().launch();
        assertTrue(main instanceof MainActivity);
        assertTrue(ShadowToast.showedToast("数据初始化失败！请检出网络,再进入"));
        // firstLogin stays true and nothing is stored, which is what makes the next launch try the
        // first load again.
        assertTrue(SharedPreferencesUtil.getBoolean(context, "firstLogin"));
        assertEquals(0, new ChannelPresenter(context).getAllChannel().size());

        AppRunner.network(true);
        new AppRunner().launch();
        // Online, the retried first run clears firstLogin and stores the server's nine channels.
        assertFalse(SharedPreferencesUtil.getBoolean(context, "firstLogin"));
        assertEquals(9, new ChannelPresenter(context).getAllChannel().size());

        AppRunner.network(false);
        assertTrue(new AppRunner().launch() instanceof MainActivity);      // the sync fails: cache kept
        assertEquals(9, new ChannelPresenter(context).getAllChannel().size());
        AppRunner.network(true);
    }

    @Test
    public void rowTypeFollowsKindAndPictureCount() {
        // Expected mapping: kind 0 goes by the count of non-blank names in the comma list, 0 for
        // none (the blanks in " , ," do not count), 1 for one or two, and 3 for four. Kind 2 is
        // always 2; kind 1 gives 4 with three pictures and 0 with none.
        assertEquals(0, WeiGuanUtil.checkNewsType(news(0, "")));
        assertEquals(0, WeiGuanUtil.checkNewsType(news(0, " , ,")));
        assertEquals(1, WeiGuanUtil.checkNewsType(news(0, "a.png")));
        assertEquals(1, WeiGuanUtil.checkNewsType(news(0, "a.png,,b.png")));      // three-picture rows need three
        assertEquals(3, WeiGuanUtil.checkNewsType(news(0, "a.png,b.png,c.png,d.png")));
        assertEquals(2, WeiGuanUtil.checkNewsType(news(2, "")));                  // video, with or without a cover
        assertEquals(4, WeiGuanUtil.checkNewsType(news(1, "a.png,b.png,c.png")));
        assertEquals(0, WeiGuanUtil.checkNewsType(news(1, "")));                  // a picture set without pictures
    }

    @Test
    public void envelopeCodesReachTheCallbackAsSuccessFailureOrLogInAgain() {
        // The app is launched so the prompt and toasts have a running app, and main is checked at
        // the end.
        Activity main = new AppRunner().launch();
        Recorder r = new Recorder();

        // envelope hands the JSON straight to HttpUtil.handleSuccess; code 0 with a list gives
        // onSuccess with errorMessage as the message and one parsed ChannelItem.
        envelope("{\"code\":0,\"errorMessage\":\"ok\",\"response\":[{\"id\":\"7\",\"name\":\"甲\",\"flag\":1}]}", r, ChannelItem.class, true);
        assertEquals("success ok list=1", r.last);
        assertEquals("7", ((ChannelItem) r.model.getModelList().get(0)).getId());
        // Code 200 is success too; with isList false the response object comes back as getModel().
        envelope("{\"code\":200,\"errorMessage\":\"\",\"response\":{\"id\":\"8\",\"name\":\"乙\"}}", r, ChannelItem.class, false);
        assertEquals("乙", ((ChannelItem) r.model.getModel()).getName());
        // An empty string, JSON null and the string "null" as response each give a null message
        // and an empty list, printed as "success null list=0".
        for (String empty : new String[]{"\"\"", "null", "\"null\""}) {
            envelope("{\"code\":0,\"response\":" + empty + "}", r, ChannelItem.class, true);
            assertEquals("success null list=0", r.last);                 // an empty list, never null
        }
        // With no item type, the model is null and only the raw JSON is handed on, which Recorder
        // prints as " raw".
        envelope("{\"code\":0,\"response\":[1]}", r, null, true);
        assertEquals("success null raw", r.last);
        // Any other code is a data failure: dataError true, the code and the server's
        // errorMessage.
        envelope("{\"code\":1,\"errorMessage\":\"频道不存在\",\"response\":null}", r, ChannelItem.class, true);
        assertEquals("fail true 1 频道不存在", r.last);
        // A body that is not JSON comes back as code 333 with an empty message.
        envelope("not json", r, ChannelItem.class, true);
        assertEquals("fail true 333 ", r.last);

        // Codes 51 to 53 reach onFail like any other code and also raise the log-in prompt.
        for (int code = 51; code <= 53; code++) {
            envelope("{\"code\":" + code + ",\"errorMessage\":\"请重新登录\"}", r, ChannelItem.class, true);
            assertEquals("fail true " + code + " 请重新登录", r.last);
        }
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(login);
        assertEquals("登录已失效，请重新登录", shadowOf(login).getMessage().toString());
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());      // asked once, not per reply

        // This is a real request to a route the server lacks, and its failure arrives later, hence
        // the wait: a network failure (dataError false) with HTTP status 404 and a toast.
        final Recorder http = new Recorder();
        HttpUtil.post(AppRunner.startServer() + "MicroGlobal-api/Server/none.do", null, http, ChannelItem.class);
        AppRunner.waitFor(new BooleanSupplier() {
            @Override public boolean getAsBoolean() {
                return http.last != null;
            }
        }, 10000, "the HTTP failure");
        assertEquals("fail false 404 ", http.last);
        assertEquals("网络请求失败，请稍候重试。", AppRunner.lastToast());
        AppRunner.network(false);
        // Offline, the failure is reported before post returns, with code 444 and its message, so
        // no wait is needed.
        HttpUtil.post(AppRunner.startServer() + "MicroGlobal-api/Server/channel/listAllChannel.do", null, http, ChannelItem.class);
        assertEquals("fail false 444 当前网络不可用。", http.last);
        AppRunner.network(true);
        // None of these failures closes the main screen.
        assertFalse(main.isFinishing());
    }

    /** A log-in made from the prompt lets a later lapse of that log-in ask again. */
    @Test
    public void logInFromThePromptLetsALaterLapseAskAgain() {
        AppRunner runner = new AppRunner();
        runner.launch();
        Recorder r = new Recorder();
        envelope("{\"code\":51,\"errorMessage\":\"请重新登录\"}", r, ChannelItem.class, true);
        // The prompt's positive button leads to the log-in screen, which runner.next returns once
        // it has started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle(100);
        final Activity login = runner.next(5000);
        ((EditText) login.findViewById(R.id.edit_login_fragment_account)).setText(MePagesJobsTest.PHONE);
        ((EditText) login.findViewById(R.id.edit_login_fragment_pass)).setText(MePagesJobsTest.PASSWORD);
        assertTrue(login.findViewById(R.id.btn_login_fragment_login).performClick());
        AppRunner.waitFor(login::isFinishing, 10000, "the log-in");
        // The log-in screen finished, so back returns the runner to the main screen.
        runner.back();

        // The same reply now shows a second prompt: a successful log-in undid the once-only latch
        // seen in the previous test.
        envelope("{\"code\":51,\"errorMessage\":\"请重新登录\"}", r, ChannelItem.class, true);
        assertEquals(2, ShadowAlertDialog.getShownDialogs().size());      // asked again
    }

    @Test
    public void newsListShowsEmptyViewOnlyForAnEmptyFirstPageAndKeepsRowsOnFailure() {
        Activity main = new AppRunner().launch();
        ViewPager pager = main.findViewById(R.id.hometab_viewpager);
        // Page 0 of the pager is the hot channel's news list.
        final NewsFragment hot = (NewsFragment) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(0);
        AppRunner.waitFor(new BooleanSupplier() {
            @Override public boolean getAsBoolean() {
                return hot.adapter.getItemCount() == 10;
            }
        }, 10000, "the first page");
        // The empty view is taken before the later loads so it can be checked after an empty
        // further page.
        View empty = hot.mRefeshLy.getEmptyView();

        // A failure while rows show keeps them, and the failure view either was never inflated or
        // stays hidden.
        hot.getNewsByTypeFail("网络请求失败");                            // rows kept, no failure view
        assertEquals(10, hot.adapter.getItemCount());
        View failure = hot.getView().findViewById(R.id.exception_button);
        assertTrue(failure == null || !failure.isShown());

        hot.onLoadMore();
        AppRunner.waitFor(new BooleanSupplier() {
            @Override public boolean getAsBoolean() {
                return hot.adapter.getItemCount() == 20;
            }
        }, 10000, "the second page");
        // The empty result is fed in directly, as the page after the twenty rows.
        hot.getNewsByTypeSuccess(new ArrayList<NewsBean>(), "");          // an empty further page
        assertEquals(20, hot.adapter.getItemCount());
        assertTrue(empty == null || !empty.isShown());

        hot.onRefresh();
        // Lets the refresh start, so the empty result that follows counts as a first page.
        AppRunner.idle(50);
        hot.getNewsByTypeSuccess(new ArrayList<NewsBean>(), "暂无新内容");   // an empty first page
        assertTrue(hot.mRefeshLy.getEmptyView().isShown());
    }

    /** The wait popup of any screen: a second one shown closes the first, and dismissProgress closes what shows. */
    @Test
    public void aSecondWaitPopupClosesTheFirst() {
        MainActivity main = (MainActivity) new AppRunner().launch();
        View root = main.getWindow().getDecorView();
        main.showProgress(main, root);
        // The first popup is taken before the second one replaces it as the latest.
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        main.showProgress(main, root, "请稍后");
        // One dismissProgress call leaves neither popup showing, because the second show already
        // closed the first.
        main.dismissProgress();
        assertFalse(first.isShowing());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    // ------------------------------------------------------------------ helpers

    static ChannelItem channel(String id, String name, Integer flag) {
        // channelId is always "9" here, so the expected lists show that storing numbers it anew.
        ChannelItem item = new ChannelItem();
        item.setId(id);
        item.setName(name);
        item.setChannelId("9");
        item.setFlag(flag);
        return item;
    }

    /**
     * Each item prints as "id name channelId flag", and the items are joined with "|".
     */
    private static String names(List<ChannelItem> items) {
        List<String> rows = new ArrayList<>();
        for (ChannelItem c : items) {
            rows.add(c.getId() + " " + c.getName() + " " + c.getChannelId() + " " + c.getFlag());
        }
        return String.join("|", rows);
    }

    private static NewsBean news(int newsFlag, String urls) {
        NewsBean bean = new NewsBean();
        bean.setNewsFlag(newsFlag);
        bean.setUrls(urls);
        return bean;
    }

    /**
     * Skips HTTP: status 200, the body as UTF-8 bytes and the callback go straight to
     * handleSuccess, so each reply shape is checked at once on the test thread.
     */
    private static void envelope(String json, NetCallBack callback, Class<?> type, boolean isList) {
        HttpUtil.handleSuccess(200, null, json.getBytes(StandardCharsets.UTF_8), "test", null, callback, type, isList);
    }

    /**
     * Keeps only the latest callback; last is volatile because HTTP failures arrive on another
     * thread while waitFor reads it.
     */
    private static final class Recorder extends NetCallBack {
        volatile String last;
        ResultModel model;

        @Override
        public void onSuccess(String message, ResultModel model, String originalJson) {
            this.model = model;
            // The form is "success <message>", then " raw" when only JSON came, " model" for a
            // single object, or " list=n" with the list size.
            last = "success " + message + (model == null ? (originalJson == null ? "" : " raw")
                    : (model.getModel() != null ? " model" : " list=" + model.getModelList().size()));
        }

        @Override
        public void onFail(boolean dataError, int code, String message) {
            // dataError comes first, so a network failure reads "fail false <code> <message>".
            last = "fail " + dataError + " " + code + " " + message;
        }
    }
}
