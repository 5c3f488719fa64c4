package com.solroto.weiguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solroto.weiguan.activity.ImageDetailsActivity;
import com.solroto.weiguan.activity.NewsDetailsActivity;
import com.solroto.weiguan.activity.SearchNewActivity;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.db.DBUtil;
import com.solroto.weiguan.fragment.SearchNewFragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.haitao.common.utils.SharedPreferencesUtil;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J21–J25: comments, replies, comment likes and search, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CommentSearchJobsTest {

    private AppRunner runner;

    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    @Before
    public void setUp() throws Exception {
        AppRunner.freshDatabase();
        runner = new AppRunner();
    }

    /** J21: an item's comments from the news, picture and video screens: first page, load more. */
    @Test
    public void j21_commentList() throws Exception {
        String reader = token("13800000002");
        for (int i = 1; i <= 11; i++) {
            comment(reader, "1020", "", "农业第" + i + "条f00" + (i % 10));
        }
        Activity main = runner.launch();
        Activity comments = openComments(open(main, "科技", "人工智能助力农业生产"), R.id.fra_comment_speakcount);
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.recyclerview_fragment_comments);
        List<String> rows = rows(list);
        assertEquals(10, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("评论员小王\n0\n0\n农业第11条f001\n20"));
        assertTrue(rows.get(9), rows.get(9).contains("农业第2条f002"));
        list.scrollToPosition(1);
        AppRunner.idle(50);
        assertImage(list, "农业第11条f001", "f001");

        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);  // flung to the bottom
        AppRunner.idle(1500);
        rows = rows(list);
        assertTrue(rows.size() >= 11);
        assertTrue(rows.get(10), rows.get(10).contains("农业第1条f001"));

        back(2);
        comments = openComments(open(main, "热门", "组图：春日花海美如画"), R.id.fra_fragment_imagedetails_speakcount);
        rows = rows((RecyclerView) comments.findViewById(R.id.recyclerview_fragment_comments));
        String oldest = rows.get(rows.size() - 1);
        assertTrue(oldest, oldest.matches("本站读者\n0\n\\d+\n太美了f003\n2024-05-20 11:00\n"));

        back(2);
        comments = openComments(openVideo(main, "本站视频"), R.id.fra_comment_speakcount);
        rows = rows((RecyclerView) comments.findViewById(R.id.recyclerview_fragment_comments));
        oldest = rows.get(rows.size() - 1);
        assertTrue(oldest, oldest.matches("评论员小王\n0\n\\d+\n夜景真漂亮\n2024-05-20 11:20\n"));
    }

    /** J21: a like or a comment that fails on a video keeps the comment pages: load more adds the next page. */
    @Test
    public void j21_failedLikeOrCommentKeepsTheCommentPages() throws Exception {
        String reader = token("13800000002");
        for (int i = 1; i <= 35; i++) {
            comment(reader, "1015", "", "音乐节第" + i + "条");
        }
        SharedPreferencesUtil.add(AppRunner.context(), "userToken", token("13800000003"));
        Activity video = openVideo(runner.launch(), "娱乐前线");
        RecyclerView list = (RecyclerView) video.findViewById(R.id.recyclerview_fragment_videodetails);
        loadMore(list, 20);

        AppRunner.network(false);
        list.scrollToPosition(1);
        AppRunner.idle(50);
        row(list, "音乐节第35条").findViewById(R.id.lin_comment_list_item_praisecount).performClick();
        AppRunner.network(true);
        loadMore(list, 30);

        AppRunner.network(false);
        video.findViewById(R.id.edit_comment_comment).performClick();
        ((TextView) popup().findViewById(R.id.edit_newscomment_content)).setText("好");
        popup().findViewById(R.id.but_newscomment_submin).performClick();
        AppRunner.network(true);
        loadMore(list, 35);
    }

    /** J22: a guest is sent to log in, an empty comment is refused, a comment with an emoji shows. */
    @Test
    public void j22_postComment() {
        Activity main = runner.launch();
        Activity news = open(main, "国际", "环球旅行：三座值得一去的海滨小城");
        WebView web = (WebView) news.findViewById(R.id.web_newsdetails_fragment);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);  // the page has loaded
        TextView count = (TextView) news.findViewById(R.id.text_comment_speakcount);
        int before = Integer.parseInt(count.getText().toString());

        news.findViewById(R.id.edit_comment_comment).performClick();
        ((TextView) popup().findViewById(R.id.edit_newscomment_content)).setText("想去看看");
        popup().findViewById(R.id.but_newscomment_submin).performClick();
        assertEquals("请先登录", AppRunner.lastToast());
        assertEquals(news, logIn());

        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();  // Back
        news.findViewById(R.id.edit_comment_comment).performClick();
        popup().findViewById(R.id.but_newscomment_submin).performClick();
        assertEquals("请说点什么吧", AppRunner.lastToast());
        TextView box = (TextView) popup().findViewById(R.id.edit_newscomment_content);
        box.setText("想去看看");
        popup().findViewById(R.id.team_singlechat_id_expression).performClick();
        pickEmoji(5);
        assertEquals("想去看看f005", box.getText().toString());
        popup().findViewById(R.id.but_newscomment_submin).performClick();

        View list = news.findViewById(R.id.list_newsdetails_fragment);
        AppRunner.waitFor(() -> AppRunner.texts(list).contains("想去看看f005"), 5000, "the new comment");
        assertTrue(AppRunner.texts(list), AppRunner.texts(list).startsWith("编辑部\n"));
        assertImage(list, "想去看看f005", "f005");
        assertEquals(String.valueOf(before + 1), count.getText().toString());
    }

    /** J23: a comment's replies (the comment handed on as a Parcelable), and a reply to it. */
    @Test
    public void j23_replies() throws Exception {
        String editor = token("13800000003");
        String comment = comment(editor, "1021", "", "电池技术进步很快f010");
        comment(editor, "1021", comment, "续航也更长了");
        Activity main = runner.launch();
        Activity comments = openComments(open(main, "财经", "新能源汽车销量再创新高"), R.id.fra_comment_speakcount);
        tap(comments.getWindow().getDecorView(), "电池技术进步很快");
        Activity details = runner.next(5000);
        AppRunner.idle(1500);
        View list = details.findViewById(R.id.list_fragment_commentdetails);
        assertTrue(AppRunner.texts(list), AppRunner.texts(list).contains("编辑部\n0\n电池技术进步很快f010\n"));
        assertImage(list, "电池技术进步很快f010", "f010");
        assertTrue(AppRunner.texts(list), AppRunner.texts(list).matches("(?s).*\n编辑部\n续航也更长了\n20[^\n]*·回复\n.*"));

        details.findViewById(R.id.edit_fragment_commentdetails_comment).performClick();
        ((TextView) popup().findViewById(R.id.edit_newscomment_content)).setText("同意楼上");
        popup().findViewById(R.id.but_newscomment_submin).performClick();
        assertEquals(details, logIn());
        popup().findViewById(R.id.but_newscomment_submin).performClick();
        AppRunner.waitFor(() -> AppRunner.texts(list).contains("同意楼上"), 5000, "the reply");
        assertTrue(AppRunner.texts(list), AppRunner.texts(list).contains("编辑部\n同意楼上\n20"));
    }

    /** J24: liking a comment (in a video's comment list) reloads the list with the new count. */
    @Test
    public void j24_likeComment() throws Exception {
        comment(token("13800000003"), "1015", "", "现场气氛真好");
        Activity main = runner.launch();
        Activity comments = openComments(openVideo(main, "娱乐前线"), R.id.fra_comment_speakcount);
        likeAsGuestThenLoggedIn(comments, comments.getWindow().getDecorView(), "现场气氛真好");
    }

    /** J24 on the video screen: a like tapped as a guest asks for a log-in, after which a like counts. */
    @Test
    public void j24_likeOnTheVideoScreenAfterLogIn() throws Exception {
        comment(token("13800000002"), "1015", "", "鼓点很带劲");
        Activity video = openVideo(runner.launch(), "娱乐前线");
        RecyclerView list = (RecyclerView) video.findViewById(R.id.recyclerview_fragment_videodetails);
        list.scrollToPosition(1);
        AppRunner.idle(50);
        likeAsGuestThenLoggedIn(video, list, "鼓点很带劲");
    }

    /** J25: hot words, a search and its rows, the history kept newest first, clearing it. */
    @Test
    public void j25_search() {
        Activity main = runner.launch();
        AppRunner.idle(1000);
        main.findViewById(R.id.lin_home_tab_fragment_search).performClick();
        Activity search = runner.next(5000);
        AppRunner.idle(1500);
        View tags = search.findViewById(R.id.search_greendao_flowlayout);
        View results = search.findViewById(R.id.recyclerview_searchnew_fragment_contentlist);
        TextView box = (TextView) search.findViewById(R.id.edit_searchnew_fragment_cont);
        assertEquals("暂无搜索记录\n", AppRunner.texts(tags));

        tap(search.findViewById(R.id.search_greendao_lv), "、降雨");  // a hot word
        AppRunner.idle(1000);
        tap(results, "全国多地迎来降雨");
        Activity detail = runner.next(5000);
        assertEquals("1001", detail.getIntent().getStringExtra("newsId"));
        assertTrue(detail instanceof NewsDetailsActivity);
        back(1);

        box.setText("组图");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.idle(1000);
        tap(results, "组图：城市马拉松精彩瞬间");
        detail = runner.next(5000);
        assertTrue(detail instanceof ImageDetailsActivity);
        assertEquals("1012", detail.getIntent().getStringExtra("newsId"));
        back(1);

        box.setText("");
        assertEquals("组图\n降雨\n", AppRunner.texts(tags));
        tap(tags, "降雨");
        AppRunner.idle(1000);
        assertEquals("降雨\n组图\n", AppRunner.texts(tags));
        assertEquals("[降雨, 组图]", savedHistory().toString());

        box.setText("");
        search.findViewById(R.id.search_greendao_delete).performClick();
        assertEquals("暂无搜索记录\n", AppRunner.texts(tags));
        tap(tags, "暂无搜索记录");
        assertEquals("", box.getText().toString());
        assertEquals("[]", savedHistory().toString());
    }

    /** J25: a search refresh that fails ends the refresh spinner. */
    @Test
    public void j25_failedRefreshEndsTheSpinner() {
        Activity main = runner.launch();
        AppRunner.idle(1000);
        main.findViewById(R.id.lin_home_tab_fragment_search).performClick();
        SearchNewActivity search = (SearchNewActivity) runner.next(5000);
        AppRunner.idle(1500);
        XRecyclerView results = (XRecyclerView) search.findViewById(R.id.recyclerview_searchnew_fragment_contentlist);
        TextView box = (TextView) search.findViewById(R.id.edit_searchnew_fragment_cont);
        box.setText("组图");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.idle(1000);

        AppRunner.network(false);
        results.setRefreshing(true);   // a pull released past the header: the spinner, then onRefresh
        search.onRefresh();
        AppRunner.network(true);
        View header = results.findViewHolderForAdapterPosition(0).itemView;
        assertFalse(((ViewGroup) header).getChildAt(1).isShown());   // the header's spinner
    }

    /**
     * J25 on the search fragment: a failed load-more can be tried again, a new keyword starts at
     * its first page, and clearing the history shows the placeholder.
     */
    @Test
    public void j25_searchFragmentPagesAndHistory() {
        Activity main = runner.launch();
        AppRunner.idle(1000);
        BaseSystemBarContainerActivity.startActivity(main, SearchNewFragment.class, null);
        Activity search = runner.next(5000);
        AppRunner.idle(500);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerview_searchnew_fragment_contentlist);
        TextView box = (TextView) search.findViewById(R.id.edit_searchnew_fragment_cont);
        box.setText("：");  // more than a page of items
        search.findViewById(R.id.text_searchnew_fragment_search).performClick();
        AppRunner.waitFor(() -> results.getAdapter().getItemCount() == 1 + 10, 5000, "the first page");

        AppRunner.network(false);
        results.smoothScrollToPosition(results.getAdapter().getItemCount() - 1);
        AppRunner.idle(1500);
        AppRunner.network(true);
        results.scrollToPosition(0);
        AppRunner.idle(100);
        results.smoothScrollToPosition(results.getAdapter().getItemCount() - 1);
        AppRunner.waitFor(() -> results.getAdapter().getItemCount() > 1 + 10, 5000, "the second page");

        box.setText("组图");
        search.findViewById(R.id.text_searchnew_fragment_search).performClick();
        AppRunner.waitFor(() -> results.getAdapter().getItemCount() == 1 + 2, 5000, "the new keyword's results");

        View tags = search.findViewById(R.id.search_greendao_flowlayout);
        assertEquals("组图\n：\n", AppRunner.texts(tags));
        search.findViewById(R.id.search_greendao_delete).performClick();
        assertEquals("暂无搜索记录\n", AppRunner.texts(tags));
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the home tab, then the row showing title in its list; returns the screen it opens. */
    private Activity open(Activity main, String tab, String title) {
        AppRunner.idle(1000);
        tap(main.findViewById(R.id.tab_hometab_tabs), tab);
        AppRunner.idle(1000);
        tap(main.getWindow().getDecorView(), title);
        Activity screen = runner.next(5000);
        AppRunner.idle(1500);
        return screen;
    }

    /** Opens the video tab and the video whose row shows source; returns VideoDetailsActivity. */
    private Activity openVideo(Activity main, String source) {
        main.findViewById(R.id.lin_video).performClick();
        AppRunner.idle(1500);
        View row = scrollTo(main.getWindow().getDecorView(), source);
        while (row.findViewById(R.id.videoplayer_fragment_videodetails) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.videoplayer_fragment_videodetails).performClick();
        Activity video = runner.next(5000);
        AppRunner.idle(1500);
        return video;
    }

    /** Taps the comment count of a detail screen; returns the comment list's container. */
    private Activity openComments(Activity detail, int countId) {
        detail.findViewById(countId).performClick();
        Activity comments = runner.next(5000);
        AppRunner.idle(1500);
        return comments;
    }

    /** Fills in the seeded user on the login screen the app opened, and logs in. */
    private Activity logIn() {
        Activity login = runner.next(5000);
        ((TextView) login.findViewById(R.id.edit_login_fragment_account)).setText("13800000003");
        ((TextView) login.findViewById(R.id.edit_login_fragment_pass)).setText("123456");
        login.findViewById(R.id.btn_login_fragment_login).performClick();
        AppRunner.waitFor(() -> login.isFinishing(), 5000, "the login screen to close");
        return runner.current();
    }

    /** A like tapped as a guest asks for a log-in that returns to screen; a like after it adds one to the count. */
    private void likeAsGuestThenLoggedIn(Activity screen, View root, String content) {
        int likes = Integer.parseInt(likes(root, content).getText().toString());
        row(root, content).findViewById(R.id.lin_comment_list_item_praisecount).performClick();
        assertEquals(screen, logIn());
        row(root, content).findViewById(R.id.lin_comment_list_item_praisecount).performClick();
        AppRunner.waitFor(() -> likes(root, content).getText().toString().equals(String.valueOf(likes + 1)),
                5000, "the new like count");
    }

    /** Scrolls the list to its end for more pages until it holds at least count rows, all different. */
    private static void loadMore(RecyclerView list, int count) {
        AppRunner.waitFor(() -> {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            AppRunner.idle(200);
            return list.getAdapter().getItemCount() - 1 >= count;
        }, 10000, count + " comments");
        List<String> rows = rows(list);
        assertEquals(rows.toString(), rows.size(), new HashSet<>(rows).size());
    }

    /** Presses Back on the newest screens, n times. */
    private void back(int n) {
        for (int i = 0; i < n; i++) {
            Activity a = runner.current();
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            AppRunner.idle(300);
        }
    }

    /** The texts of each row of a list, scrolled into view one after another. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // position 0 of the XRecyclerView is its pull-to-refresh header
        for (int pos = 1; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            AppRunner.idle(50);
            rows.add(AppRunner.texts(list.findViewHolderForAdapterPosition(pos).itemView));
        }
        return rows;
    }

    /** The row text showing content has the emoji image in place of code. */
    private static void assertImage(View root, String content, String code) {
        TextView text = (TextView) findText(root, content);
        assertNotNull(content, text);
        ImageSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(content.indexOf(code), ((Spanned) text.getText()).getSpanStart(spans[0]));
        assertEquals(content.indexOf(code) + 4, ((Spanned) text.getText()).getSpanEnd(spans[0]));
    }

    /** The view of the comment popup shown last. */
    private static View popup() {
        AppRunner.idle(100);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the cell at position in the emoji grid the app shows. */
    private static void pickEmoji(int position) {
        AppRunner.idle(100);
        GridView grid = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        AppRunner.idle(100);
    }

    /** The comment row showing content. */
    private static View row(View root, String content) {
        View row = findText(root, content);
        while (row.findViewById(R.id.lin_comment_list_item_praisecount) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static TextView likes(View root, String content) {
        return (TextView) row(root, content).findViewById(R.id.text_comment_list_item_praisecount);
    }

    /** The keywords in the app's search_history table, newest first. */
    private static List<String> savedHistory() {
        List<String> names = new ArrayList<>();
        try (Cursor c = DBUtil.getInstance().getWritableDatabase()
                .rawQuery("SELECT name FROM search_history ORDER BY _id DESC", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    /** Taps the view showing text (or its nearest ancestor that takes taps), scrolling down to it. */
    private static void tap(View root, String text) {
        View v = scrollTo(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppRunner.idle(200);
    }

    /** The view showing text; the lists are scrolled down until it shows. */
    private static View scrollTo(View root, String text) {
        for (int i = 0; i < 20; i++) {
            View v = findText(root, text);
            if (v != null) {
                return v;
            }
            for (RecyclerView list : lists(root, new ArrayList<RecyclerView>())) {
                list.scrollBy(0, list.getHeight() / 2);
            }
            AppRunner.idle(100);
        }
        throw new AssertionError("no view shows " + text);
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> found) {
        if (v instanceof RecyclerView && v.isShown()) {
            found.add((RecyclerView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), found);
            }
        }
        return found;
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A fresh session of a seeded user, for the test data that other readers wrote before. */
    private static String token(String phone) throws Exception {
        return ((JSONObject) api("MicroGlobal-api/Server/user/login.do", "account", phone, "pwd", "123456"))
                .getJSONObject("userToken").getString("userToken");
    }

    /** A comment (a reply when parentId is given) written by the token's user; returns its id. */
    private static String comment(String token, String newsId, String parentId, String text) throws Exception {
        return ((JSONObject) api("wgnews/app/news_info/doAddNewsMessage", "userToken", token,
                "newsId", newsId, "parentId", parentId, "message", text)).getString("id");
    }

    /** A call to the server stand-in, answered with its "response". */
    private static Object api(String path, String... params) throws Exception {
        StringBuilder body = new StringBuilder("deviceType=1");
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.startServer() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        JSONObject envelope = JSON.parseObject(bytes.toString("UTF-8"));
        assertEquals(envelope.toJSONString(), 0, envelope.getIntValue("code"));
        return envelope.get("response");
    }
}
