/*
 * Drives the app end to end under Robolectric against a local HTTP server that is started once for
 * the class. Each test launches the app through AppRunner, walks from the home screen to a details
 * screen by tapping rows found by their text, and checks the screen against answers read straight
 * from the server. Robolectric does not perform WebView or dialog work, so the tests trigger it by
 * hand through the shadows: progress, page finished, the JavaScript interface and share board
 * items. The helpers at the bottom find views by visibility and text and scroll lists until a row
 * appears. They also post form requests directly to the server, so stored counts, complaints and
 * collections can be compared before and after the UI acts.
 */
package com.solroto.weiguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solroto.weiguan.activity.ImageDetailsActivity;
import com.solroto.weiguan.activity.MainActivity;
import com.solroto.weiguan.activity.NewsDetailsActivity;
import com.solroto.weiguan.activity.VideoDetailsActivity;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.fragment.ImageShowFragment;
import com.solroto.weiguan.fragment.VideoListFragment;
import com.solroto.weiguan.utils.URLS;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs J12–J20 (reading, sharing, complaining, collecting), each from the app's start: the
 * launcher, the splash, the home screen, then what a reader taps.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {

    /**
     * Rows are matched by prefix, because findText uses startsWith, so each title only has to
     * begin the row's text. The trailing comments give the item id each test relies on.
     */
    static final String NEWS_TITLE = "全国多地迎来降雨 气象部门发布出行提示";   // 1001, channel 11, pinned
    static final String PICTURES_TITLE = "组图：春日花海美如画";              // 1004, five pictures
    static final String COLLECT_TITLE = "城市公园改造完成重新开放";           // 1002 (title starts so)

    /**
     * Runs once before all tests in the class. j14 and j17 call startServer again and use its
     * return value as the base URL, so repeated calls must give the same address.
     */
    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /** J12: title, body in the WebView, comment count; after progress 100 comments, 3 recommended, the ad. */
    @Test
    public void j12_readNewsArticle() {
        // The title is filled in asynchronously, so the test waits for it before reading the body
        // or the counts.
        AppRunner runner = new AppRunner();
        Activity main = runner.launch();
        NewsDetailsActivity details = (NewsDetailsActivity) openRow(runner, main, NEWS_TITLE);
        final TextView title = (TextView) details.findViewById(R.id.text_newsdetails_fragment_title);
        waitFor(() -> NEWS_TITLE.equals(title.getText().toString()), "the article title");

        WebView web = (WebView) details.findViewById(R.id.web_newsdetails_fragment);
        // getLastLoadData is the last loadData call the shadow recorded; only a sentence of the
        // body is checked.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("预计本轮降雨将持续三天左右"));
        // Asks the server for the same article, so the comment count on screen is compared with
        // the stored value rather than a fixed number.
        JSONObject news = api(URLS.URL_GETNEWS, "newsId", "1001", "pageNum", "0", "pageSize", "10");
        assertEquals(news.getJSONObject("news").getString("commentNum"),
                text(details, R.id.text_comment_speakcount));
        // Before the page reports full progress, the recommend block is still hidden; the progress
        // call below is what changes this.
        assertEquals(View.GONE, details.findViewById(R.id.lin_recommend_list).getVisibility());

        // the WebView's part: the page has rendered
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // Nothing is rendered under Robolectric, so progress 100 is delivered by hand through the
        // chrome client. The recommended list and the ad become visible only after it.
        waitFor(() -> details.findViewById(R.id.lin_recommend_list).getVisibility() == View.VISIBLE
                && details.findViewById(R.id.lin_adinfo_list).getVisibility() == View.VISIBLE, "recommended news and the ad");

        assertEquals(View.VISIBLE, details.findViewById(R.id.lin_comment_list).getVisibility());
        String comments = AppRunner.texts(details.findViewById(R.id.list_newsdetails_fragment));
        assertTrue(comments, comments.contains("提醒大家注意安全。"));
        RecyclerView recommended = (RecyclerView) details.findViewById(R.id.list_newsrecommend_fragment);
        // The adapter counts a refresh header as one item, so 4 items mean 3 recommended rows.
        assertEquals(3, recommended.getAdapter().getItemCount() - 1);   // minus the refresh header
        // Searches the text of the whole window, so the recommended title and the ad may sit in
        // any shown list.
        String screen = AppRunner.texts(details.getWindow().getDecorView());
        assertTrue(screen, screen.contains("城市公园改造完成重新开放"));
        assertTrue(screen, screen.contains("广告：夏日清凉饮品第二杯半价"));
    }

    /** J12: the phone reads loadData's text as a data: URL, where a bare '#' (the style's colours) ends the page. */
    @Test
    public void j12_articleBodyIsNotCutAtTheStyleColours() {
        AppRunner runner = new AppRunner();
        NewsDetailsActivity details = (NewsDetailsActivity) openRow(runner, runner.launch(), NEWS_TITLE);
        WebView web = (WebView) details.findViewById(R.id.web_newsdetails_fragment);
        waitFor(() -> shadowOf(web).getLastLoadData() != null, "the article body");
        // Splitting at the first '#' keeps only what a data: URL would deliver, and Uri.decode
        // then undoes percent escapes. If the style's colours were left as a bare '#', the split
        // would fall before the body and the check below would fail.
        String page = Uri.decode(shadowOf(web).getLastLoadData().data.split("#")[0]);
        assertTrue(page, page.contains("预计本轮降雨将持续三天左右"));
    }

    /** J12: a tapped picture in an article opens the full-screen pictures of that article. */
    @Test
    public void j12_tappedArticlePictureOpensThePictures() {
        AppRunner runner = new AppRunner();
        Activity main = runner.launch();
        NewsDetailsActivity details = (NewsDetailsActivity) openRow(runner, main, "三张图看懂今年一季度经济数据");  // 1003
        WebView web = (WebView) details.findViewById(R.id.web_newsdetails_fragment);
        waitFor(() -> shadowOf(web).getLastLoadData() != null, "the article body");
        List<String> pictures = new ArrayList<>();
        // Collects the src of each img tag in document order. The list is passed to openImage
        // joined by commas, the same form the injected script builds with urls.join.
        Matcher img = Pattern.compile("<img src=\"([^\"]+)\"").matcher(shadowOf(web).getLastLoadData().data);
        while (img.find()) pictures.add(img.group(1));
        assertEquals(3, pictures.size());

        // the WebView's part: the page has finished (the click script runs), then a picture is tapped
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        // After onPageFinished, the activity loads a script through loadUrl; the test checks only
        // that the script calls openImage on the bridge named imagelistner.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("window.imagelistner.openImage(urls.join(\",\"))"));
        ((NewsDetailsActivity.ImageListner) shadowOf(web).getJavascriptInterface("imagelistner"))
                .openImage(String.join(",", pictures));
        // openImage starts the picture screen, and runner.next returns it with a 5000 limit. Its
        // fragment then shows the first of the three pictures as 1/3.
        Activity shown = runner.next(5000);
        Fragment fragment = ((FragmentActivity) shown).getSupportFragmentManager().findFragmentById(R.id.container_fl);
        assertTrue(fragment instanceof ImageShowFragment);
        assertEquals("1/3", text(shown, R.id.page_number));
        assertEquals(3, ((ViewPager) shown.findViewById(R.id.image_pager)).getAdapter().getCount());
    }

    /** Opens the picture news from the home list and waits until its pictures are in the pager. */
    private static ImageDetailsActivity openPictures(AppRunner runner) {
        // Starts from a fresh launch on each call, so every picture test begins at the home list.
        ImageDetailsActivity pictures = (ImageDetailsActivity) openRow(runner, runner.launch(), PICTURES_TITLE);
        final ViewPager pager = (ViewPager) pictures.findViewById(R.id.viewPager_fragment_imagedetails);
        // The pager's adapter is set only once the pictures have arrived, so a null adapter means
        // they are still loading.
        waitFor(() -> pager.getAdapter() != null, "the pictures");
        return pictures;
    }

    /** J13: the item's pictures in the pager, the caption and the count. */
    @Test
    public void j13_pictureNews() {
        ImageDetailsActivity pictures = openPictures(new AppRunner());
        ViewPager pager = (ViewPager) pictures.findViewById(R.id.viewPager_fragment_imagedetails);

        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("1/5", text(pictures, R.id.text_fragment_imagedetails_count));
        assertEquals("春日里，郊外花海迎来最佳观赏期，游人如织。", text(pictures, R.id.text_fragment_imagedetails_content));
        // Index 2 is the third picture, so after the looper idles the counter reads 3/5.
        pager.setCurrentItem(2);
        AppRunner.idle(100);
        assertEquals("3/5", text(pictures, R.id.text_fragment_imagedetails_count));
    }

    /** J13: one long upward swipe on the pictures opens the comments once, however far it goes on. */
    @Test
    public void j13_longUpwardSwipeOpensTheCommentsOnce() {
        ImageDetailsActivity pictures = openPictures(new AppRunner());
        ViewPager pager = (ViewPager) pictures.findViewById(R.id.viewPager_fragment_imagedetails);
        // Events are dispatched on the pager's parent, the page that holds the pictures, not on
        // the pager itself.
        ViewGroup page = (ViewGroup) pager.getParent();
        long down = SystemClock.uptimeMillis();
        // The y values fall from 460 to 0 at x 160: a first move of 60, then one of 360, then two
        // of 20. Opening the comments on each move past a threshold would start them more than
        // once, which the count below rejects.
        float[] ys = {460, 400, 40, 20, 0};
        for (int i = 0; i < ys.length; i++) {
            // All events share the same down time and are 50 ms apart, so together they form a
            // single gesture.
            page.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50,
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 160, ys[i], 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, 160, 0, 0));
        AppRunner.idle(100);
        int opened = 0;
        // getNextStartedActivity removes one recorded start per call and returns null when none is
        // left, so the loop counts every activity the swipe started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            opened++;
        }
        assertEquals(1, opened);
    }

    /** J14: the video tab lists videos; a row opens the player on the item's video URL, with its comments. */
    @Test
    public void j14_videoTabAndDetails() {
        AppRunner runner = new AppRunner();
        MainActivity main = (MainActivity) runner.launch();
        VideoDetailsActivity video = (VideoDetailsActivity) openVideo(runner, main);
        final JZVideoPlayerStandard player = (JZVideoPlayerStandard) video.findViewById(R.id.videoplayer_fragment_videodetails);
        // dataSourceObjects is non-null once the details screen has given the player its source.
        waitFor(() -> player.dataSourceObjects != null, "the player set up");

        // The expected URL is the server base plus video/sample.mp4, read at the player's current
        // url index.
        assertEquals(AppRunner.startServer() + "video/sample.mp4",
                JZUtils.getCurrentFromDataSource(player.dataSourceObjects, player.currentUrlMapIndex));
        assertEquals("视频：航拍城市夜景", player.titleTextView.getText().toString());
        // The comments load separately from the player, so they are waited for on their own.
        waitFor(() -> AppRunner.texts(video.findViewById(R.id.recyclerview_fragment_videodetails)).contains("夜景真漂亮"),
                "the video's comments");
    }

    /** J15: the micro-text tab lists micro-texts; a row opens the details, whose wait dialog closes on page load. */
    @Test
    public void j15_microTextTabAndDetails() {
        AppRunner runner = new AppRunner();
        MainActivity main = (MainActivity) runner.launch();
        // Switches to the micro-text tab. openRow then searches only visible views, so rows of the
        // hidden news tab can't match.
        main.findViewById(R.id.lin_article).performClick();
        Activity details = openRow(runner, main, "清晨的第一杯茶");
        assertTrue(details instanceof BaseSystemBarContainerActivity);
        assertEquals("清晨的第一杯茶", text(details, R.id.title_tv));
        // At this point the latest dialog is the wait dialog that the details screen shows while
        // its page loads.
        final Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        final WebView web = (WebView) details.findViewById(R.id.web_fragment_articledtails);
        // This screen uses loadDataWithBaseURL, unlike the news screen's loadData, so a different
        // shadow record is checked.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, "the micro-text page");
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("看茶叶在水中慢慢舒展"));

        // the WebView's part: the page has finished loading
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        // Once onPageFinished has been sent by hand, the wait dialog must be dismissed.
        assertFalse(wait.isShowing());
    }

    /** J16: the manual tab lists manual items; a row opens its detail screen. */
    @Test
    public void j16_manualTab() {
        AppRunner runner = new AppRunner();
        MainActivity main = (MainActivity) runner.launch();
        // The manual tab opens NewsDetailsActivity, so the same title and WebView ids as in the
        // article test apply.
        main.findViewById(R.id.lin_shouce).performClick();
        final Activity details = openRow(runner, main, "手册：新用户入门指南");
        assertTrue(details instanceof NewsDetailsActivity);
        waitFor(() -> "手册：新用户入门指南".equals(text(details, R.id.text_newsdetails_fragment_title)), "the manual item");
        WebView web = (WebView) details.findViewById(R.id.web_newsdetails_fragment);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("本手册介绍频道订阅"));
    }

    /** J17: the game tab loads the game page (served by this machine) in its WebView. */
    @Test
    public void j17_gameTab() throws Exception {
        AppRunner runner = new AppRunner();
        MainActivity main = (MainActivity) runner.launch();
        main.findViewById(R.id.lin_game).performClick();
        AppRunner.idle(100);
        // Found with visible() because hidden tabs can hold views with the same id.
        WebView web = (WebView) visible(main.getWindow().getDecorView(), R.id.web_game_frament);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL is the server base plus game/. Fetching it with get checks that the
        // server really serves the game page.
        assertEquals(AppRunner.startServer() + "game/", url);
        assertTrue(get(url).contains("猜数字"));
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());

        // the WebView's part: the page has finished loading
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // As with the micro-text screen, the wait dialog is closed only by the page-finished
        // callback.
        assertFalse(wait.isShowing());
    }

    /** J18: share from the news, picture, video and micro-text screens; news and picture shares are counted. */
    @Test
    public void j18_share() {
        AppRunner runner = new AppRunner();
        MainActivity main = (MainActivity) runner.launch();

        // Share counts are read before and after, so the test holds whatever count earlier runs
        // left on the server.
        int newsShares = shareNum("1001");
        Activity news = openRow(runner, main, NEWS_TITLE);
        waitFor(() -> NEWS_TITLE.equals(text(news, R.id.text_newsdetails_fragment_title)), "the article");
        // img_comment_share opens the share board on the news and video screens; the picture and
        // micro-text screens use next_img.
        shareToWeixin(news, R.id.img_comment_share);
        waitFor(() -> "分享成功".equals(AppRunner.lastToast()), "the share toast");
        // A single share must raise the stored count by exactly one.
        assertEquals(newsShares + 1, shareNum("1001"));
        // Leaves the details screen, so the next openRow searches the home screen again.
        back(news);

        int pictureShares = shareNum("1004");
        Activity pictures = openRow(runner, main, PICTURES_TITLE);
        waitFor(() -> ((ViewPager) pictures.findViewById(R.id.viewPager_fragment_imagedetails)).getAdapter() != null, "the pictures");
        shareToWeixin(pictures, R.id.next_img);
        // Polls until the stored count reaches the old value plus one, instead of reading it once.
        waitFor(() -> shareNum("1004") == pictureShares + 1, "the picture share counted");
        back(pictures);

        Activity video = openVideo(runner, main);
        waitFor(() -> ((JZVideoPlayerStandard) video.findViewById(R.id.videoplayer_fragment_videodetails)).dataSourceObjects != null, "the video");
        shareToWeixin(video, R.id.img_comment_share);
        // The video and micro-text shares are checked by their toast only; their counts are not
        // read.
        assertEquals("分享成功", AppRunner.lastToast());
        back(video);

        main.findViewById(R.id.lin_article).performClick();
        Activity micro = openRow(runner, main, "城市里的小书店");
        WebView web = (WebView) micro.findViewById(R.id.web_fragment_articledtails);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, "the micro-text");
        shareToWeixin(micro, R.id.next_img);
        assertEquals("分享成功", AppRunner.lastToast());
    }

    /** J19: the share board's complaint button posts a complaint about the item. */
    @Test
    public void j19_complain() {
        AppRunner runner = new AppRunner();
        Activity main = runner.launch();
        Activity news = openRow(runner, main, NEWS_TITLE);
        waitFor(() -> NEWS_TITLE.equals(text(news, R.id.text_newsdetails_fragment_title)), "the article");
        // The count is taken before tapping, so the new complaint is found at index before in the
        // list.
        int before = AppRunner.server().complaints().size();

        // next_img opens the share board, and its complaint entry opens the complaint dialog.
        news.findViewById(R.id.next_img).performClick();
        chooseOnBoard("举报");
        // The latest dialog is now the complaint form, which is prefilled with the article's id
        // and title.
        Dialog complaint = ShadowDialog.getLatestDialog();
        assertEquals("1001", ((TextView) complaint.findViewById(R.id.tousu_article_id)).getText().toString());
        assertEquals(NEWS_TITLE, ((TextView) complaint.findViewById(R.id.tousu_article_title)).getText().toString());
        // Checking the first reason and typing into the other field together make up the stored
        // content.
        CheckBox first = (CheckBox) complaint.findViewById(R.id.chceck_tousu_1);
        first.setChecked(true);
        ((EditText) complaint.findViewById(R.id.ed_tousu_2)).setText("标题与内容不符");
        complaint.findViewById(R.id.submit_tousu).performClick();

        waitFor(() -> AppRunner.server().complaints().size() == before + 1, "the complaint stored");
        JSONObject stored = AppRunner.server().complaints().get(before);
        assertEquals("1001", stored.getString("newsId"));
        assertEquals(NEWS_TITLE, stored.getString("title"));
        // A guest has no login, so the stored user is a token that starts with TEMP_.
        assertTrue(stored.getString("user").startsWith("TEMP_"));   // a guest's not-logged-in token
        // The expected content is the checked box's label, then the literal separator ';  ', a
        // fixed label and the typed text.
        assertEquals(first.getText() + ";  其他：标题与内容不符", stored.getString("content"));
        // The confirmation appears in a later dialog, so the latest dialog is read again on each
        // poll.
        waitFor(() -> dialogText(ShadowDialog.getLatestDialog()).contains("您的投诉已提交"), "the confirmation");
    }

    /** J20: a guest is sent to log in; logged in, the item is collected and shows in my collections. */
    @Test
    public void j20_collect() {
        // Logs in through the API only to get this account's token. The token is used to remove
        // item 1002 from its collections before the UI starts, so the collect below is a new one.
        String token = api(URLS.URL_LOGIN, "account", "13800000002", "pwd", "123456")
                .getJSONObject("userToken").getString("userToken");
        api(URLS.URL_DELCOLLECT, "userToken", token, "newsId", "1002");   // left by an earlier run on the same server
        AppRunner runner = new AppRunner();
        final MainActivity main = (MainActivity) runner.launch();
        final Activity news = openRow(runner, main, COLLECT_TITLE);
        waitFor(() -> text(news, R.id.text_newsdetails_fragment_title).startsWith(COLLECT_TITLE), "the article");

        news.findViewById(R.id.img_comment_collection).performClick();
        // A guest's tap is refused with a toast and starts the login screen, which runner.next
        // picks up.
        assertEquals("请先登录", AppRunner.lastToast());
        final Activity login = runner.next(5000);
        ((EditText) login.findViewById(R.id.edit_login_fragment_account)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edit_login_fragment_pass)).setText("123456");
        login.findViewById(R.id.btn_login_fragment_login).performClick();
        // isFinishing becomes true once a successful login closes the screen.
        waitFor(login::isFinishing, "the login screen to close");

        // The second tap on the same details screen, now logged in, collects the item.
        news.findViewById(R.id.img_comment_collection).performClick();
        waitFor(() -> "收藏成功".equals(AppRunner.lastToast()), "the collect toast");
        back(news);

        main.findViewById(R.id.lin_me).performClick();
        AppRunner.idle(100);
        // Looked up among visible views, since the me tab is now the one shown.
        visible(main.getWindow().getDecorView(), R.id.lin_collection).performClick();
        final Activity collections = runner.next(5000);
        waitFor(() -> AppRunner.texts(collections.getWindow().getDecorView()).contains(COLLECT_TITLE), "the item in my collections");
    }

    // ------------------------------------------------------------------ what a reader does

    static void waitFor(BooleanSupplier condition, String what) {
        // Every wait in this class passes 15000 as the limit, along with the label reported when
        // the wait runs out.
        AppRunner.waitFor(condition, 15000, what);
    }

    /** Taps the list row showing the text (on the visible screen) and starts the screen it opens. */
    static Activity openRow(AppRunner runner, Activity from, final String text) {
        // The condition first looks for the text and, if it is absent, scrolls the lists.
        // scrollDown returns false, so each failed check scrolls 200 more, until the row is on
        // screen or the wait times out.
        final View root = from.getWindow().getDecorView();
        waitFor(() -> findText(root, text) != null || scrollDown(root), "a row showing " + text);
        View v = findText(root, text);
        // The found TextView usually has no click listener itself. Climbing the parents finds the
        // first ancestor that has one, which is the row. If none is found, v ends null and the
        // assert fails.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("no tappable row for " + text, v);
        v.performClick();
        // The click only queues the start; runner.next returns the new activity, waiting up to
        // 5000.
        return runner.next(5000);
    }

    /** Scrolls the shown lists down a little (a reader's swipe); false, so that waiting goes on. */
    static boolean scrollDown(View root) {
        // Hidden subtrees are skipped, so lists in other tabs are not moved.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Each visible RecyclerView is moved by 200 pixels, and its own children are not visited.
        if (root instanceof RecyclerView) {
            root.scrollBy(0, 200);
        } else if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                scrollDown(g.getChildAt(i));
            }
        }
        // Always false, so that waitFor keeps polling findText after every scroll.
        return false;
    }

    /** Opens the video tab and taps the first video. */
    static Activity openVideo(AppRunner runner, MainActivity main) {
        // Position 1 is treated as the first video. The wait makes sure its holder is bound before
        // its inner view videolist_item_lin is clicked.
        main.findViewById(R.id.lin_video).performClick();
        final VideoListFragment tab = fragment(main, VideoListFragment.class);
        waitFor(() -> tab.mRecyclerview.findViewHolderForAdapterPosition(1) != null, "the video rows");
        tab.mRecyclerview.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.videolist_item_lin).performClick();
        return runner.next(5000);
    }

    /** Taps the share control, then "微信" on the share board. */
    static void shareToWeixin(Activity screen, int shareId) {
        // The share control is found among visible views. The board is an AlertDialog whose
        // entries are matched by label.
        visible(screen.getWindow().getDecorView(), shareId).performClick();
        chooseOnBoard("微信");
        // 200 ms of idling lets the share result, such as its toast or request, arrive before
        // callers check it.
        AppRunner.idle(200);
    }

    /** Waits for the share board and taps the entry with this label. */
    static void chooseOnBoard(String label) {
        // Requires the newest AlertDialog to be showing, so an older board that was already
        // dismissed does not count.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), "the share board");
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // contentEquals compares by characters, so an item of any CharSequence type matches the
        // label.
        CharSequence[] items = shadowOf(board).getItems();
        for (int i = 0; i < items.length; i++) {
            if (label.contentEquals(items[i])) {
                // clickOnItem runs the entry's listener, and the 100 ms idle then lets any dialog
                // or screen it opens appear.
                shadowOf(board).clickOnItem(i);
                AppRunner.idle(100);
                return;
            }
        }
        // Reached only when no entry has the label, so a renamed entry fails here rather than in a
        // later wait.
        throw new AssertionError("no " + label + " on the share board");
    }

    /**
     * Sends a full down and up pair of back key events through the activity, then asserts that the
     * screen is finishing.
     */
    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRunner.idle(100);
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the first attached support fragment of the given class, and fails the test when
     * there is none.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Casts without a check, so the id must name a TextView in the activity.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns empty text for a missing dialog or window, so waitFor keeps polling until a dialog
     * with the text appears.
     */
    static String dialogText(Dialog dialog) {
        return dialog == null || dialog.getWindow() == null ? "" : AppRunner.texts(dialog.getWindow().getDecorView());
    }

    /** The shown view with this id (hidden tabs hold views with the same ids). */
    static View visible(View root, int id) {
        // Walks depth-first, parents before children. A hidden view cuts off its whole subtree, so
        // a child marked VISIBLE under a GONE parent is not returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = visible(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A shown TextView whose text starts with this text. */
    static TextView findText(View root, String text) {
        // Uses the same walk as visible(). The first TextView whose text starts with the given
        // text wins, so an earlier row beginning the same way is picked first.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ what the server stored

    static int shareNum(String newsId) {
        // Reads shareNum from the same getNews request as j12, but with pageNum 1; only the news
        // object is used.
        return api(URLS.URL_GETNEWS, "newsId", newsId, "pageNum", "1", "pageSize", "10")
                .getJSONObject("news").getIntValue("shareNum");
    }

    /** Posts a form to the server stand-in and returns the envelope's "response" object. */
    static JSONObject api(String url, String... params) {
        // Params are name/value pairs in order. An odd count throws at params[i + 1], and that is
        // turned into an AssertionError below.
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                // Values are URL-encoded as UTF-8 and names are appended as given; for example,
                // newsId and 1001 give newsId=1001, and a second pair adds '&'.
                form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The reply is parsed as JSON and only its response member is returned. Any failure
            // becomes an AssertionError, so the test fails at the call.
            return JSON.parseObject(read(c.getInputStream())).getJSONObject("response");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A plain GET that returns the body as text, used to check that the game page is served.
     */
    static String get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    private static String read(InputStream in) throws Exception {
        // try-with-resources closes the given stream once reading ends, even if reading throws.
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Reads until read returns 0 or -1. The bytes are decoded as UTF-8 only at the end, so
            // a multibyte character split across 4096-byte chunks stays whole.
            while ((n = i.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
