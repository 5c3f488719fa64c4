package com.solroto.weiguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solroto.weiguan.db.DBUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Field db = DBUtil.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        runner = new AppRunner();
    }

    /** J21: an item's comments from the news, picture and video screens: first page, load more. */
    @Test
    public void j21_commentList() throws Exception {
        String token = api("MicroGlobal-api/Server/user/login.do", "account", "13800000002", "pwd", "123456")
                .getJSONObject("userToken").getString("userToken");
        for (int i = 1; i <= 11; i++) {
            api("wgnews/app/news_info/doAddNewsMessage", "userToken", token, "newsId", "1002",
                    "parentId", "", "message", "公园第" + i + "条f00" + (i % 10));
        }
        Activity main = runner.launch();
        Activity comments = openComments(open(main, "城市公园改造完成"), R.id.fra_comment_speakcount);
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.recyclerview_fragment_comments);
        List<String> rows = rows(list);
        assertEquals(10, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("评论员小王\n0\n0\n公园第11条f001\n20"));
        assertTrue(rows.get(9), rows.get(9).contains("公园第2条f002"));
        list.scrollToPosition(1);
        AppRunner.idle(50);
        assertImage(list, "公园第11条f001", "f001");

        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);  // flung to the bottom
        AppRunner.idle(1500);
        rows = rows(list);
        assertTrue(rows.size() >= 11);
        assertTrue(rows.get(10), rows.get(10).contains("公园第1条f001"));

        back(2);
        comments = openComments(open(main, "组图：春日花海美如画"), R.id.fra_fragment_imagedetails_speakcount);
        rows = rows((RecyclerView) comments.findViewById(R.id.recyclerview_fragment_comments));
        assertEquals("本站读者\n0\n1\n太美了f003\n2024-05-20 11:00\n", rows.get(rows.size() - 1));

        back(2);
        Activity video = openVideo(main, "本站视频");
        comments = openComments(video, R.id.fra_comment_speakcount);
        rows = rows((RecyclerView) comments.findViewById(R.id.recyclerview_fragment_comments));
        assertTrue(rows.get(rows.size() - 1), rows.get(rows.size() - 1).contains("评论员小王\n0\n"));
        assertTrue(rows.get(rows.size() - 1), rows.get(rows.size() - 1).contains("夜景真漂亮\n2024-05-20 11:20"));
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the row showing title in the home list and returns the screen it opens. */
    private Activity open(Activity main, String title) {
        AppRunner.idle(1000);
        tap(main, title);
        Activity screen = runner.next(5000);
        AppRunner.idle(1500);
        return screen;
    }

    /** Opens the video tab and the video whose row shows source; returns VideoDetailsActivity. */
    private Activity openVideo(Activity main, String source) {
        main.findViewById(R.id.lin_video).performClick();
        AppRunner.idle(1500);
        View row = findText(main.getWindow().getDecorView(), source);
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

    /** Taps the view showing text (or its nearest ancestor that takes taps), scrolling down to it. */
    private static void tap(Activity activity, String text) {
        View v = scrollTo(activity.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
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

    /** Another reader's call to the server stand-in (test data), answered with its "response". */
    private static JSONObject api(String path, String... params) throws Exception {
        StringBuilder body = new StringBuilder("deviceType=1");
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("weiguan.server") + path).openConnection();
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
        return envelope.getJSONObject("response");
    }
}
