/*
 * Drives the me pages end to end under Robolectric, as a person would. launchLoggedIn starts the
 * app and logs in through the log-in screen, click and itemClick tap views and then idle,
 * runner.next and runner.back follow the screens, and waitToast or waitTexts wait for what shows.
 * Each result is checked on the screen and in the server's records, read with AppRunner.server()
 * or posted to its API through call and api. Nothing is reset between tests, so titles and names
 * are made unique with System.nanoTime and found as the newest record with last.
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
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pizidea.imagepicker.bean.ImageItem;
import com.solroto.weiguan.activity.ImagePreviewActivity;
import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.bean.CollectionBean;
import com.solroto.weiguan.bean.RecentlyReadBean;
import com.solroto.weiguan.fragment.base.BaseListSlideFragment;
import com.solroto.weiguan.fragment.view.CashGiftFragmentView;
import com.solroto.weiguan.fragment.view.TipOffFragmentView;
import com.solroto.weiguan.presenter.CashGiftFragmentPresenter;
import com.solroto.weiguan.presenter.TipOffFragmentPresenter;
import com.solroto.weiguan.utils.aliyun.AliUpLoadCallBack;

import cn.jpush.android.api.JPushInterface;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs J32-J38 (the "me" pages), each from the app's start: collections, recently read, notices,
 * feedback, settings, tip-off and gifts. The user logs in as the app does (LoginFragment from the
 * me tab); the server stand-in is shared by every test of the JVM, so each test asserts on what
 * it created itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MePagesJobsTest {

    /** 105 invites: enough for the gift form (>= 100). */
    static final String PHONE = "13800000001";
    /**
     * Every account logged in here, by launchLoggedIn or through api("user/login.do"), uses this
     * password.
     */
    static final String PASSWORD = "123456";

    @BeforeClass
    public static void server() {
        // Started before the first test; later calls only return its base URL.
        AppRunner.startServer();
    }

    // ------------------------------------------------------------------ jobs

    /** J32: an item collected from its article is listed; deleting it removes it on the server and from the list. */
    @Test
    public void collectionsListAndDelete() {
        AppRunner runner = new AppRunner();
        Activity main = launchLoggedIn(runner, PHONE);
        // The first plain article the home list shows now, taken from the seed so its id and title
        // are known.
        JSONObject item = visibleArticles(main).get(0);
        Activity article = openFromHome(runner, main, item);
        ShadowToast.reset();
        // The item is collected from the article's own screen.
        article.findViewById(R.id.img_comment_collection).performClick();
        // Either toast passes, since the item may already be collected by an earlier test on the
        // same server.
        waitToast("收藏成功", "您已经收藏过了");
        // The article closes itself and the runner follows back to main.
        article.onBackPressed();
        runner.back();

        click(main, R.id.lin_me);
        click(main, R.id.lin_collection);
        Activity list = runner.next(5000);
        final BaseListSlideFragment fragment = listFragment(list);
        final String id = item.getString("id");
        // The list loads from the server, so the test waits until the id is in the adapter's data.
        AppRunner.waitFor(() -> collectionIds(fragment).contains(id), 10000, "the collected item listed");
        assertTrue(AppRunner.texts(fragment.mRecyclerview).contains(item.getString("title")));

        ShadowToast.reset();
        click(list, R.id.next_tv); // 编辑
        View row = rowOf(fragment.mRecyclerview, item.getString("title"));
        // The delete button is found by the start of its id name within the item's row.
        View del = findByIdName(row, "img_new_list_item_del_");
        assertEquals(View.VISIBLE, del.getVisibility());
        del.performClick();
        waitToast("删除成功");
        // Lets the list redraw before its data and text are read.
        AppRunner.idle(500);
        assertFalse(collectionIds(fragment).contains(id));
        assertFalse(AppRunner.texts(fragment.mRecyclerview).contains(item.getString("title")));
        // The server's own list for this token must also have lost the id; a page size of 100
        // covers every collection.
        assertFalse(api("user/getMyCollect.do", "userToken", token(), "pageNum", "0", "pageSize", "100")
                .getString("response").contains("\"" + id + "\""));
    }

    /** J33: the items opened while logged in come first, newest first; load more adds the older ones. */
    @Test
    public void recentlyReadNewestFirstWithLoadMore() {
        AppRunner runner = new AppRunner();
        Activity main = launchLoggedIn(runner, PHONE);
        List<JSONObject> visible = visibleArticles(main);
        JSONObject first = visible.get(0);
        JSONObject second = visible.get(1);
        // Earlier reading by the same user on another phone: ten other items, oldest first.
        String otherPhone = api("user/login.do", "account", PHONE, "pwd", PASSWORD)
                .getJSONObject("response").getJSONObject("userToken").getString("userToken");
        List<String> earlier = new ArrayList<>();
        // Ten seed items other than the two read below are opened with that token in seed order,
        // so earlier.get(0) is the oldest of them.
        for (Object o : seed().getJSONArray("news")) {
            JSONObject n = (JSONObject) o;
            if (earlier.size() < 10 && !n.getString("id").equals(first.getString("id"))
                    && !n.getString("id").equals(second.getString("id"))) {
                earlier.add(n.getString("id"));
                api("news_info/getNewsPressAndCommentsById", "userToken", otherPhone, "newsId", n.getString("id"),
                        "pageNum", "0", "pageSize", "10");
            }
        }

        // first is read before second, so second is the newest read.
        for (JSONObject item : new JSONObject[]{first, second}) {
            readAndGoBack(runner, main, item);
        }

        final BaseListSlideFragment fragment = openRecentlyRead(runner, main);
        // A page holds ten: second, first, then earlier items 9 down to 2.
        AppRunner.waitFor(() -> fragment.adapter.data.size() == 10, 10000, "the first page of recently read");
        assertEquals(second.getString("id"), readIds(fragment).get(0));
        assertEquals(first.getString("id"), readIds(fragment).get(1));
        String shown = AppRunner.texts(fragment.mRecyclerview);
        assertTrue(shown, shown.indexOf(second.getString("title")) >= 0
                && shown.indexOf(second.getString("title")) < shown.indexOf(first.getString("title")));

        // Scrolling to the end asks for the next page, which must bring earlier.get(0), the oldest
        // of the twelve reads made here.
        scrollToEnd(fragment.mRecyclerview);
        AppRunner.waitFor(() -> fragment.adapter.data.size() > 10, 10000, "the second page of recently read");
        assertTrue(readIds(fragment).contains(earlier.get(0)));
        // Appending keeps the newest read at the top.
        assertEquals(second.getString("id"), readIds(fragment).get(0));
    }

    /** J33: a short swipe to the right on a row (too short to go back) leaves the row unpressed. */
    @Test
    public void recentlyReadShortSwipeLeavesNoRowPressed() {
        AppRunner runner = new AppRunner();
        Activity main = launchLoggedIn(runner, PHONE);
        JSONObject item = visibleArticles(main).get(0);
        readAndGoBack(runner, main, item);

        final BaseListSlideFragment fragment = openRecentlyRead(runner, main);
        AppRunner.waitFor(() -> readIds(fragment).contains(item.getString("id")), 10000, "the item in recently read");
        // Lets the list settle so the row's place on screen is final.
        AppRunner.idle(200);
        View row = rowOf(fragment.mRecyclerview, item.getString("title"));
        View slide = fragment.getView();
        int[] at = new int[2];
        int[] origin = new int[2];
        row.getLocationInWindow(at);
        slide.getLocationInWindow(origin);
        // The touch y is in the slide view's coordinates: the row's window y minus the slide
        // view's, plus half the row height, so the touch lands mid-row.
        float y = at[1] - origin[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The swipe starts near the left edge at x 20.
        slide.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, y, 0));
        AppRunner.idle(150);
        // After 150 ms the press shows on the row or one of its descendants.
        assertTrue(pressed(row));
        long t = SystemClock.uptimeMillis();
        // The finger moves right to 95 and lifts at 170, 150 px in all, short of a swipe that goes
        // back.
        slide.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, 95, y, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(down, t + 20, MotionEvent.ACTION_UP, 170, y, 0));
        AppRunner.idle(100);
        // Lifting must clear the press that the down event set.
        assertFalse(pressed(row));
    }

    /** J34: my notices, from the home top bar and from the me tab. */
    @Test
    public void noticesFromTopBarAndMeTab() {
        AppRunner runner = new AppRunner();
        Activity main = launchLoggedIn(runner, PHONE);
        // a reply (its first line and the comment), a like (the sender and a heart only), a notice
        String[] expected = {"回复了你：同感！", "太美了f003", "编辑部", "欢迎使用本站要闻，新版本已上线。"};

        click(main, R.id.lin_homepage);
        // The message icon on the home top bar opens the notices.
        click(main, R.id.img_hometab_message);
        Activity notices = runner.next(5000);
        waitTexts(notices, expected);
        String shown = AppRunner.texts(notices.getWindow().getDecorView());
        // The page title shows, and no row shows the like phrase.
        assertTrue(shown, shown.contains("消息通知") && !shown.contains("赞了你的评论"));
        // Leaves the notices and returns the runner to main before the second route.
        click(notices, R.id.ly_back);
        runner.back();

        click(main, R.id.lin_me);
        // The me tab's first item opens the same notices, with the same texts expected.
        click(main, R.id.lin_one_Item);
        notices = runner.next(5000);
        waitTexts(notices, expected);
    }

    /** J34: after a load-more failed offline, the next load-more brings the page that failed. */
    @Test
    public void noticesLoadMoreAfterAFailedOne() {
        // Two other accounts: the editor, whose notices are listed, and a reader who replies to
        // the editor.
        String editor = api("user/login.do", "account", "13800000003", "pwd", PASSWORD)
                .getJSONObject("response").getJSONObject("userToken").getString("userToken");
        String reader = api("user/login.do", "account", "13800000002", "pwd", PASSWORD)
                .getJSONObject("response").getJSONObject("userToken").getString("userToken");
        // The editor comments on article 1018; the comment's id is the parent of every reply.
        String comment = api("news_info/doAddNewsMessage", "userToken", editor, "newsId", "1018", "parentId", "",
                "message", "多喝水").getJSONObject("response").getString("id");
        for (int i = 1; i <= 11; i++) { // 11 replies and the notice to all: 12 notices, two pages
            api("news_info/doAddNewsMessage", "userToken", reader, "newsId", "1018", "parentId", comment, "message", "第" + i + "条");
        }
        AppRunner runner = new AppRunner();
        // The app logs in as the editor to see those notices.
        Activity main = launchLoggedIn(runner, "13800000003");
        click(main, R.id.lin_me);
        click(main, R.id.lin_one_Item);
        final BaseListSlideFragment fragment = listFragment(runner.next(5000));
        AppRunner.waitFor(() -> fragment.adapter.data.size() == 10, 10000, "the first page of notices");

        // Offline, the load-more at the end fails; the network is back before the retry.
        AppRunner.network(false);
        scrollToEnd(fragment.mRecyclerview);
        AppRunner.network(true);
        // Back to the top and down again, so the end is reached anew and load-more fires again.
        fragment.mRecyclerview.scrollToPosition(0);
        AppRunner.idle(100);
        scrollToEnd(fragment.mRecyclerview);
        // More than ten rows means the failed page was asked for again, not skipped.
        AppRunner.waitFor(() -> fragment.adapter.data.size() > 10, 10000, "the second page of notices");
    }

    /** J35: an empty text is refused; a text is sent, stored by the server, and the field cleared. */
    @Test
    public void feedbackSentAndStored() {
        AppRunner runner = new AppRunner();
        Activity main = launchLoggedIn(runner, PHONE);
        click(main, R.id.lin_me);
        click(main, R.id.lin_four_Item);
        Activity page = runner.next(5000);
        // The count before, since feedback from other tests stays on the server.
        int before = AppRunner.server().feedback().size();

        ShadowToast.reset();
        // An empty text is refused with a toast and sends nothing, so the count stays the same.
        click(page, R.id.but_fragment_feedback_submin);
        AppRunner.idle(500);
        assertEquals("请输入您的宝贵建议或者意见", AppRunner.lastToast());
        assertEquals(before, AppRunner.server().feedback().size());

        // nanoTime makes the text unique to this run.
        String text = "希望能增加字体大小的设置 " + System.nanoTime();
        EditText content = page.findViewById(R.id.edit_fragment_feedback_content);
        content.setText(text);
        click(page, R.id.but_fragment_feedback_submin);
        waitToast("反馈成功");
        assertEquals("", content.getText().toString());
        // The newest stored feedback must be this text, with the server id of the logged-in
        // account.
        JSONObject stored = last(AppRunner.server().feedback());
        assertEquals(text, stored.getString("content"));
        assertEquals(AppRunner.server().user(PHONE).getString("id"), stored.getString("userId"));
    }

    /** J36: clear the cache, push off and on, check for an update and download it, the help page. */
    @Test
    public void settingsCachePushUpdateHelp() throws IOException {
        AppRunner runner = new AppRunner();
        Activity main = launchLoggedIn(runner, PHONE);
        File cache = imageCacheDir();
        // Leftover pictures would add to the size the settings screen measures.
        for (File old : cache.listFiles()) old.delete();            // pictures of earlier tip-off tests
        ImageLoader.getInstance().clearDiskCache();
        // 3 * 512 * 1024 bytes is 1.5 MB.
        writeBytes(new File(cache, "cached.jpg"), 3 * 512 * 1024); // 1.5 MB
        File picture = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "picture");
        writeBytes(picture, 3 * 512 * 1024);        // 1.5 MB in the image loader's cache, counted in whole MB
        click(main, R.id.lin_me);
        click(main, R.id.lin_setup);
        Activity setup = runner.next(5000);
        TextView size = setup.findViewById(R.id.text_cache);
        // The 1.5 MB in the image folder, plus the loader's 1.5 MB counted as 1 whole MB, gives
        // 2.5M.
        assertEquals("2.5M", size.getText().toString());

        click(setup, R.id.lin_setup_fragment_clear);
        // Gives the clearing time to finish before the label is read.
        AppRunner.idle(2500);
        assertEquals("0.0M", size.getText().toString());
        assertEquals(0, cache.list().length);
        // Both the image folder and the loader's cache are emptied.
        assertFalse(picture.exists());

        CheckBox push = setup.findViewById(R.id.check_push);
        // Push starts on, and each click stops or resumes it, as JPush reports.
        assertTrue(push.isChecked());
        push.performClick();
        assertTrue(JPushInterface.isPushStopped(setup));
        push.performClick();
        assertFalse(JPushInterface.isPushStopped(setup));

        // After the reset, getLatestAlertDialog stays null until the update offer appears.
        ShadowAlertDialog.reset();
        click(setup, R.id.lin_setup_fragment_version);
        AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000, "the update offer");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("升级 v2", shadowOf(offer).getTitle().toString());
        assertTrue(shadowOf(offer).getMessage().toString().contains("新增离线下载"));
        ShadowToast.reset();
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda hand out the intent it found.
        final Intent[] install = new Intent[1];
        // Accepting the offer downloads the package and then starts its installer, which can take
        // a while.
        AppRunner.waitFor(() -> (install[0] = shadowOf(setup.getApplication()).getNextStartedActivity()) != null,
                15000, "the downloaded update to be installed");
        assertTrue(ShadowToast.showedToast("下载完成"));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "download/weiguan.apk"), apk);
        byte[] bytes = Files.readAllBytes(apk.toPath());
        // An APK is a ZIP file, so it begins with the bytes 'P' and 'K'.
        assertTrue(bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K');
        // The download's notification is posted with id 1.
        Notification notice = shadowOf((NotificationManager) setup.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertNotNull(notice);

        click(setup, R.id.lin_setup_fragment_help);
        Activity help = runner.next(5000);
        String shown = AppRunner.texts(help.getWindow().getDecorView());
        assertTrue(shown, shown.contains("使用说明") && shown.contains("下拉列表刷新"));
    }

    /** Logs in and opens the tip-off screen from the Me tab. */
    private static Activity openTipOff(AppRunner runner) {
        Activity main = launchLoggedIn(runner, PHONE);
        click(main, R.id.lin_me);
        // The me tab's third item opens the tip-off screen.
        click(main, R.id.lin_three_Item);
        return runner.next(5000);
    }

    /** J37: a tip-off with a channel from the picker and two pictures from the gallery is stored by the server. */
    @Test
    public void tipOffWithChannelAndPictures() throws IOException {
        // The pictures are in the media store before the screen opens.
        List<File> pictures = gallery(2);
        AppRunner runner = new AppRunner();
        Activity tipOff = openTipOff(runner);

        click(tipOff, R.id.lin_tipoff_fragment_type);
        Activity menu = runner.next(5000);
        AdapterView<?> channels = menu.findViewById(R.id.gridview_menu);
        int pos = -1;
        for (int i = 0; i < channels.getCount(); i++) {
            // Every channel is checked; the last one named 财经 wins, and pos stays -1 if there is
            // none.
            if ("财经".equals(((ChannelItem) channels.getItemAtPosition(i)).getName())) pos = i;
        }
        assertTrue("财经 offered", pos >= 0);
        itemClick(channels, pos);
        // Choosing a channel closes the picker with a result.
        assertTrue(menu.isFinishing());
        // The picker's result code and intent are handed to the tip-off screen with receiveResult.
        shadowOf(tipOff).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        runner.back();
        assertEquals("财经", ((TextView) tipOff.findViewById(R.id.text_tipoff_fragment_type)).getText().toString());

        pickFromGallery(runner, tipOff, pictures.size());
        AdapterView<?> grid = tipOff.findViewById(R.id.Grid_tipoff_fragment_addpic);
        // Two picture cells plus the add tile.
        assertEquals(3, grid.getCount());

        String title = "小区门口的路灯坏了 " + System.nanoTime();
        ((EditText) tipOff.findViewById(R.id.edit_tipoff_fragment_title)).setText(title);
        ((EditText) tipOff.findViewById(R.id.text_tipoff_fragment_content)).setText("已经一个星期没有修好了。");
        ShadowToast.reset();
        click(tipOff, R.id.next_tv); // 发送
        waitToast("提交成功");
        // The newest stored topic must be the one just sent.
        JSONObject topic = last(AppRunner.server().topics());
        assertEquals(title, topic.getString("title"));
        assertEquals("已经一个星期没有修好了。", topic.getString("content"));
        // The server's channel id for 财经.
        assertEquals("13", topic.getString("channelId"));
        assertEquals(AppRunner.server().user(PHONE).getString("id"), topic.getString("userId"));
        String[] urls = topic.getString("imgurls").split(",");
        assertEquals(2, urls.length);
        for (String url : urls) {
            // Each picture was uploaded under the server's oss path for that bucket, and each can
            // be fetched back.
            assertTrue(url, url.startsWith(AppRunner.startServer() + "oss/lingdaokexue-audit/"));
            assertTrue(url, httpGet(url).length > 0);
        }
        // After a send the form resets, with no channel and only the add tile left.
        assertEquals("", ((TextView) tipOff.findViewById(R.id.text_tipoff_fragment_type)).getText().toString());
        assertEquals(1, grid.getCount());
    }

    /** J37: a picture upload that the storage service refuses is told to the screen, which would else wait on. */
    @Test
    public void tipOffPictureUploadFailureIsTold() throws Exception {
        // A one-element array records which view method ran.
        final String[] told = new String[1];
        TipOffFragmentPresenter presenter = new TipOffFragmentPresenter(AppRunner.context(), new TipOffFragmentView() {
            @Override public void addTopicSuccess(String succ) {
            }

            @Override public void addTopicFail(String msg) {
            }

            @Override public void addImgSuccess(String succ) {
                told[0] = "success: " + succ;
            }

            @Override public void addImgFail(String msg) {
                told[0] = "fail: " + msg;
            }
        });
        // The upload callback is private, so reflection gets it and calls its onFailure directly.
        Field upload = TipOffFragmentPresenter.class.getDeclaredField("myAliUpLoadCallBack");
        upload.setAccessible(true);
        ((AliUpLoadCallBack) upload.get(presenter)).onFailure("lingdaokexue-audit/a.jpg", new OSSException("上传失败（500）"));
        // The view hears a fixed message of its own, not the service's text.
        assertEquals("fail: 图片上传失败", told[0]);
    }

    /** J37: more gallery pictures than fit: the first nine picked are kept, in order. */
    @Test
    public void tipOffKeepsTheFirstPicturesThatFit() throws IOException {
        List<File> pictures = gallery(10);
        AppRunner runner = new AppRunner();
        Activity tipOff = openTipOff(runner);
        pickFromGallery(runner, tipOff, 10);
        AdapterView<?> grid = tipOff.findViewById(R.id.Grid_tipoff_fragment_addpic);
        // Ten were picked, and nine picture cells are shown.
        assertEquals(9, grid.getCount());

        itemClick(grid, 0); // the preview of the pictures
        Intent preview = shadowOf(tipOff.getApplication()).getNextStartedActivity();
        List<String> shown = new ArrayList<>();
        // The preview gets the picked list in its IMAGEURL extra, and its paths must be the first
        // nine files in pick order.
        for (ImageItem item : preview.<ImageItem>getParcelableArrayListExtra(ImagePreviewActivity.IMAGEURL)) {
            shown.add(item.getPath());
        }
        List<String> expected = new ArrayList<>();
        for (File f : pictures.subList(0, 9)) expected.add(f.getAbsolutePath());
        assertEquals(expected, shown);
    }

    /** J38: the invite code after a share, the exchange screen and its explanation, the gift form. */
    @Test
    public void giftsInviteCodeExchangeAndForm() {
        AppRunner runner = new AppRunner();
        Activity main = launchLoggedIn(runner, PHONE);
        click(main, R.id.lin_me);
        // Once loaded from the server, the me tab shows this account's invites over the 100
        // needed.
        AppRunner.waitFor(() -> "105/100".equals(((TextView) main.findViewById(R.id.text_sumInvitecode)).getText().toString()),
                10000, "the invite count");

        // Reset so the share board is the newest dialog.
        ShadowAlertDialog.reset();
        click(main, R.id.lin_six_Item);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享到", shadowOf(board).getTitle().toString());
        shadowOf(board).clickOnItem(0); // 微信
        // Waits until a dialog other than the board is the newest.
        AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != board, 10000, "the invite code");
        AlertDialog code = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的邀请码", shadowOf(code).getTitle().toString());
        // The code shown must be the account's invite code on the server.
        assertEquals(AppRunner.server().user(PHONE).getString("inviteCode"), shadowOf(code).getMessage().toString());
        code.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        click(main, R.id.text_exchange);
        Activity exchange = runner.next(5000);
        assertTrue(AppRunner.texts(exchange.getWindow().getDecorView()).contains("礼品二"));
        click(exchange, R.id.next_tv); // 兑换说明
        Activity explain = runner.next(5000);
        String shown = AppRunner.texts(explain.getWindow().getDecorView());
        assertTrue(shown, shown.contains("兑换说明") && shown.contains("好友下载量达到100即可兑换礼物"));
        click(explain, R.id.ly_back);

        // Gift two, which the stored order must name as giftId "2".
        click(exchange, R.id.lin_gift_two);
        Activity form = runner.next(5000);
        // nanoTime makes the contact name unique to this run.
        String name = "张三" + System.nanoTime();
        ((EditText) form.findViewById(R.id.edit_cashgift_fragment_contact)).setText(name);
        ((EditText) form.findViewById(R.id.edit_cashgift_fragment_phoneno)).setText("13912345678");
        ((EditText) form.findViewById(R.id.edit_cashgift_fragment_address)).setText("北京市朝阳区建国路1号");
        String nickName = AppRunner.server().user(PHONE).getString("nickName");
        ShadowToast.reset();
        click(form, R.id.btn_cashgift_fragment_submin);
        waitToast("请等待礼物到达");
        // The newest stored gift order must be the one just sent.
        JSONObject order = last(AppRunner.server().giftOrders());
        assertEquals(name, order.getString("name"));
        assertEquals("13912345678", order.getString("phone"));
        assertEquals("北京市朝阳区建国路1号", order.getString("address"));
        assertEquals("2", order.getString("giftId"));
        assertEquals(AppRunner.server().user(PHONE).getString("id"), order.getString("userId"));
        assertEquals(nickName, AppRunner.server().user(PHONE).getString("nickName")); // not the profile endpoint
    }

    /** J38: a gift exchange the server refuses (3 invites, under 100) reaches the failure callback, not success. */
    @Test
    public void giftExchangeRefusedIsToldAsAFailure() {
        // Logs in as the account with three invites, under the 100 needed.
        launchLoggedIn(new AppRunner(), "13800000002");
        final String[] told = new String[1];
        // The presenter runs without a screen, and its view records which callback ran.
        new CashGiftFragmentPresenter(AppRunner.context(), new CashGiftFragmentView() {
            @Override public void addAddressSuccess(String succ) {
                told[0] = "success: " + succ;
            }

            @Override public void addAddressFail(String msg) {
                told[0] = "fail: " + msg;
            }
        }).addAddress("李四", "13912345678", "北京市朝阳区建国路1号", "2");
        AppRunner.waitFor(() -> told[0] != null, 10000, "the exchange's answer");
        // The server's refusal text reaches addAddressFail.
        assertEquals("fail: 您的好友下载量没有达到100", told[0]);
    }

    // ------------------------------------------------------------------ the person's part

    /** Starts the app and logs in from the me tab (LoginFragment), then is back on the main screen. */
    static Activity launchLoggedIn(AppRunner runner, String phone) {
        Activity main = runner.launch();
        // Lets the main screen finish starting before the first tap.
        AppRunner.idle(500);
        click(main, R.id.lin_me);
        click(main, R.id.img_loginmode_mobile);
        final Activity login = runner.next(5000);
        ((EditText) login.findViewById(R.id.edit_login_fragment_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_login_fragment_pass)).setText(PASSWORD);
        click(login, R.id.btn_login_fragment_login);
        // The log-in screen finishes itself on success.
        AppRunner.waitFor(login::isFinishing, 10000, "the login");
        Activity back = runner.back();
        // back must return the very same main activity the launch gave.
        assertTrue(back == main);
        // Lets the work started by the log-in run before the caller goes on.
        AppRunner.idle(500);
        return main;
    }

    static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        // The failure message names the id, so a missing view is easy to find.
        assertNotNull(activity.getResources().getResourceEntryName(id), v);
        // performClick returns true only when a click listener ran, so a view that does nothing
        // fails here.
        assertTrue(activity.getResources().getResourceEntryName(id) + " clicked", v.performClick());
        // Each tap is followed by 100 ms of idle so the work it starts can run.
        AppRunner.idle(100);
    }

    static void itemClick(AdapterView<?> view, int position) {
        // The row is built from the adapter at that position, so a row that is not laid out can be
        // tapped too.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, view.getItemIdAtPosition(position));
        AppRunner.idle(100);
    }

    /** Clicks the view that shows the text (or its nearest clickable parent) in the newest dialog. */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        // Climbs from the text to the nearest ancestor with a click listener, since the text view
        // is often not the clickable part.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppRunner.idle(100);
    }

    static View findText(View v, String text) {
        // Depth-first, in child order: the first view whose whole text equals the string wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View findByIdName(View v, String prefix) {
        // Only ids above 0x7f000000, the app's own resources, are looked up by name.
        if (v.getId() != View.NO_ID && v.getId() > 0x7f000000
                && v.getResources().getResourceEntryName(v.getId()).startsWith(prefix)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByIdName(g.getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (a child of the list) that shows the text. */
    static View rowOf(RecyclerView list, String text) {
        // Only laid-out rows are children of the list, so the text must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    static boolean pressed(View v) {
        // A row counts as pressed when it or any descendant is.
        if (v.isPressed()) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (pressed(g.getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** A person's swipes up until the list stops at its end. */
    static void scrollToEnd(RecyclerView list) {
        // A smooth scroll to the last item is how the list's end and a load-more are reached.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Gives the scroll and what it starts time to run.
        AppRunner.idle(1500);
    }

    /** The articles (seed items, plain news) whose rows the home list shows now, top first. */
    static List<JSONObject> visibleArticles(Activity main) {
        click(main, R.id.lin_homepage);
        AppRunner.idle(500);
        List<JSONObject> found = new ArrayList<>();
        collectTitles(main.getWindow().getDecorView(), found);
        // Callers use the first two articles, so at least two must be shown.
        assertTrue("articles on the home list", found.size() >= 2);
        return found;
    }

    private static void collectTitles(View v, List<JSONObject> found) {
        // Hidden views and their children are skipped, so only rows on screen count.
        if (!v.isShown()) return;
        // List row titles are found by the start of their id names.
        if (v instanceof TextView && v.getId() > 0x7f000000
                && v.getResources().getResourceEntryName(v.getId()).startsWith("text_new_list_item_title_")) {
            for (Object o : seed().getJSONArray("news")) {
                JSONObject n = (JSONObject) o;
                // A title counts when a seed item with that title is plain news (newsFlag 0) and
                // is not already in the list.
                if (n.getString("title").equals(((TextView) v).getText().toString()) && n.getIntValue("newsFlag") == 0
                        && !containsId(found, n.getString("id"))) {
                    found.add(n);
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are visited in order, which keeps the list top first.
            for (int i = 0; i < g.getChildCount(); i++) collectTitles(g.getChildAt(i), found);
        }
    }

    private static boolean containsId(List<JSONObject> items, String id) {
        for (JSONObject n : items) {
            if (n.getString("id").equals(id)) return true;
        }
        return false;
    }

    /** Taps the item's row on the home list and follows to the article. */
    /** Opens the item from the home list, reads it a moment and goes back. */
    static void readAndGoBack(AppRunner runner, Activity main, JSONObject item) {
        Activity article = openFromHome(runner, main, item);
        // Stays a second on the article before going back.
        AppRunner.idle(1000);
        // The article closes and the runner returns to main.
        article.onBackPressed();
        runner.back();
    }

    /** The Me tab's recently-read list. */
    static BaseListSlideFragment openRecentlyRead(AppRunner runner, Activity main) {
        click(main, R.id.lin_me);
        click(main, R.id.lin_five_Item);
        return listFragment(runner.next(5000));
    }

    static Activity openFromHome(AppRunner runner, Activity main, JSONObject item) {
        click(main, R.id.lin_homepage);
        View title = null;
        // Every shown title is checked; a later match replaces an earlier one.
        for (View v : shownTitles(main.getWindow().getDecorView(), new ArrayList<View>())) {
            if (((TextView) v).getText().toString().equals(item.getString("title"))) title = v;
        }
        assertNotNull(item.getString("title"), title);
        View row = title;
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Activity article = runner.next(5000);
        // The article screen must have been opened with this item's id.
        assertEquals(item.getString("id"), article.getIntent().getStringExtra("newsId"));
        return article;
    }

    private static List<View> shownTitles(View v, List<View> out) {
        // Hidden subtrees add nothing.
        if (!v.isShown()) return out;
        if (v instanceof TextView && v.getId() > 0x7f000000
                && v.getResources().getResourceEntryName(v.getId()).startsWith("text_new_list_item_title_")) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) shownTitles(g.getChildAt(i), out);
        }
        return out;
    }

    /**
     * Taps "+", chooses 相册, and picks the first count pictures in the app's ImagesGridActivity;
     * the phone hands the result back to the tip-off screen.
     */
    static void pickFromGallery(AppRunner runner, Activity tipOff, int count) {
        AdapterView<?> grid = tipOff.findViewById(R.id.Grid_tipoff_fragment_addpic);
        // The add tile is the last cell of the grid.
        itemClick(grid, grid.getCount() - 1);
        clickInDialog("相册");
        Activity picker = runner.next(5000);
        // The first AdapterView in the picker holds the pictures.
        AdapterView<?> images = findAdapterView(picker.getWindow().getDecorView());
        assertTrue("pictures in the gallery", images.getCount() >= count);
        for (int i = 0; i < count; i++) itemClick(images, i);
        // The done button's label carries the number picked.
        clickText(picker, "完成(" + count + ")");
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed to the tip-off screen with receiveResult.
        shadowOf(tipOff).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        runner.back();
    }

    private static AdapterView<?> findAdapterView(View v) {
        // Depth-first; the first AdapterView found is returned.
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                AdapterView<?> found = findAdapterView(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static void clickText(Activity activity, String text) {
        View v = findText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
        AppRunner.idle(100);
    }

    static void waitToast(final String... texts) {
        // Passes once any one of the texts has been toasted, within 15 s.
        AppRunner.waitFor(() -> {
            for (String t : texts) {
                if (ShadowToast.showedToast(t)) return true;
            }
            return false;
        }, 15000, "a toast " + String.join(" / ", texts));
    }

    static void waitTexts(final Activity activity, final String... texts) {
        // Passes only once every text shows on the screen, within 10 s.
        AppRunner.waitFor(() -> {
            String shown = AppRunner.texts(activity.getWindow().getDecorView());
            for (String t : texts) {
                if (!shown.contains(t)) return false;
            }
            return true;
        }, 10000, "the texts " + String.join(" / ", texts));
    }

    static BaseListSlideFragment listFragment(Activity container) {
        // The list screens hold their BaseListSlideFragment in container_fl.
        Fragment f = ((FragmentActivity) container).getSupportFragmentManager().findFragmentById(R.id.container_fl);
        return (BaseListSlideFragment) f;
    }

    static List<String> collectionIds(BaseListSlideFragment fragment) {
        List<String> ids = new ArrayList<>();
        // Each collection row is a CollectionBean, and the id taken is that of its news item.
        for (Object o : fragment.adapter.data) ids.add(((CollectionBean) o).getNews().getId());
        return ids;
    }

    static List<String> readIds(BaseListSlideFragment fragment) {
        List<String> ids = new ArrayList<>();
        // Each recently read row is a RecentlyReadBean, and the id taken is that of its news item.
        for (Object o : fragment.adapter.data) ids.add(((RecentlyReadBean) o).getNews().getId());
        return ids;
    }

    // ------------------------------------------------------------------ the phone's part

    /** The picture folder of the app's image cache (where BitmapUtis writes and settings measure). */
    static File imageCacheDir() {
        Context context = AppRunner.context();
        // The external cache is used when external storage is mounted, else the internal cache,
        // with an image folder inside made if missing.
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "image");
        dir.mkdirs();
        return dir;
    }

    /** count PNG pictures on the phone, listed by its media store. */
    static List<File> gallery(int count) throws IOException {
        List<File> files = pictures(count);
        // paths is static, so it is emptied before this call's files are listed.
        GalleryProvider.paths.clear();
        for (File f : files) GalleryProvider.paths.add(f.getAbsolutePath());
        // Registers the provider under MediaStore's authority, so media store queries reach it.
        Robolectric.buildContentProvider(GalleryProvider.class).create(MediaStore.AUTHORITY);
        return files;
    }

    /** count PNG pictures in the phone's camera folder. */
    static List<File> pictures(int count) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The width 800 + i and the dot pattern make every picture different; the third, for
            // example, is 802 by 600.
            BufferedImage image = new BufferedImage(800 + i, 600, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < image.getWidth(); x += 7) {
                // Dots every 7 px across and 5 px down, with a colour that grows with i and with x
                // * y.
                for (int y = 0; y < image.getHeight(); y += 5) image.setRGB(x, y, 0x336699 * (i + 1) + x * y);
            }
            File f = new File(dir, "IMG_" + i + ".png");
            ImageIO.write(image, "png", f);
            files.add(f);
        }
        return files;
    }

    /** The phone's media store, as far as the app's picture grid reads it. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * Static so the paths that gallery fills are seen by the provider instance Robolectric
         * builds.
         */
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One DATA column with a file path per row; every query gets all paths, whatever its
            // selection or order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String p : paths) cursor.addRow(new Object[]{p});
            return cursor;
        }

        @Override public String getType(Uri uri) {
            return "image/png";
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void writeBytes(File file, int length) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // Writes length zero bytes.
            out.write(new byte[length]);
        }
    }

    // ------------------------------------------------------------------ the server

    static String token() {
        // The token the app stored after its log-in.
        return org.haitao.common.utils.SharedPreferencesUtil.get(AppRunner.context(), "userToken");
    }

    /** A call of the server's API (as another client would make it) that must succeed; returns the envelope. */
    static JSONObject api(String route, String... params) {
        JSONObject envelope = call(route, params);
        // Code 0 is success; the failure message carries the whole envelope.
        assertEquals(route + ": " + envelope, 0, envelope.getIntValue("code"));
        return envelope;
    }

    /** A call of the server's API; returns the envelope, whatever its code. */
    static JSONObject call(String route, String... params) {
        String base = AppRunner.startServer();
        // news_info routes go under wgnews/app/ and all others under MicroGlobal-api/Server/;
        // substring(10) drops "news_info/", so "news_info/doAddNewsMessage" becomes base +
        // "wgnews/app/news_info/doAddNewsMessage".
        String url = route.startsWith("news_info/") ? base + "wgnews/app/news_info/" + route.substring(10)
                : base + "MicroGlobal-api/Server/" + route;
        try {
            // deviceType=1 leads every form; params come as name-value pairs, and each value is
            // URL-encoded as UTF-8.
            StringBuilder form = new StringBuilder("deviceType=1");
            for (int i = 0; i < params.length; i += 2) {
                form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The reply is parsed as a JSON envelope whatever its code.
            return JSON.parseObject(new String(readAll(c.getInputStream()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Any I/O failure fails the test.
            throw new AssertionError(e);
        }
    }

    static byte[] httpGet(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        return readAll(c.getInputStream());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * The parsed seed, kept after the first read.
     */
    private static JSONObject seed;

    /** The server's seed data (titles and ids of the news). */
    static synchronized JSONObject seed() {
        // Loaded once from the test resources; synchronized so concurrent first calls parse it
        // only once.
        if (seed == null) {
            try {
                seed = JSON.parseObject(new String(readAll(MePagesJobsTest.class.getResourceAsStream("/newsserver/seed.json")),
                        StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return seed;
    }

    static JSONObject last(List<JSONObject> items) {
        // Fails when nothing was stored, else returns the newest item.
        assertFalse("stored by the server", items.isEmpty());
        return items.get(items.size() - 1);
    }
}
