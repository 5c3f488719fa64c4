/*
 * Drives the signed-in "me" pages and their helpers in Robolectric against the local server that
 * AppRunner starts, checking the outcomes the server and adapters produce rather than internal
 * state. Each test logs in on the shared test account, navigates by clicking view ids, and waits
 * on toasts or list contents because uploads and list loads answer asynchronously. The collection
 * tests also hold a second token for the same account and change collections through it behind the
 * app's back. They remove what they added afterwards, since the server's collections persist
 * between runs.
 */
package com.solroto.weiguan;

import static com.solroto.weiguan.MePagesJobsTest.PASSWORD;
import static com.solroto.weiguan.MePagesJobsTest.PHONE;
import static com.solroto.weiguan.MePagesJobsTest.api;
import static com.solroto.weiguan.MePagesJobsTest.click;
import static com.solroto.weiguan.MePagesJobsTest.collectionIds;
import static com.solroto.weiguan.MePagesJobsTest.findByIdName;
import static com.solroto.weiguan.MePagesJobsTest.launchLoggedIn;
import static com.solroto.weiguan.MePagesJobsTest.listFragment;
import static com.solroto.weiguan.MePagesJobsTest.rowOf;
import static com.solroto.weiguan.MePagesJobsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.solroto.weiguan.adapter.TipOffAddPicAdapter;
import com.solroto.weiguan.fragment.base.BaseListSlideFragment;
import com.solroto.weiguan.fragment.view.TipOffFragmentView;
import com.solroto.weiguan.presenter.TipOffFragmentPresenter;
import com.solroto.weiguan.utils.autoupdate.UpdateObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the me pages rest on: the tip-off upload (the add-picture tile skipped, every picture
 * sent), refusals by the server (feedback, deleting a collection), the update offer and the cache
 * label of the settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MePagesRulesTest {

    /**
     * Runs once for the class. Every test below needs the server, including the version check,
     * which uses no network but runs in the same class.
     */
    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /** A full grid (nine pictures, no tile) sends all nine; deleting ones brings back a single tile, which is skipped. */
    @Test
    public void tipOffUploadSkipsTheTileAndSendsEveryPicture() throws IOException {
        // The app itself must be signed in even though the presenter is built directly, presumably
        // because the upload call needs a session.
        AppRunner runner = new AppRunner();
        launchLoggedIn(runner, PHONE);
        List<String> grid = new ArrayList<>();
        for (File f : MePagesJobsTest.pictures(9)) grid.add(f.getAbsolutePath());

        // With nine real pictures the grid holds no add tile, so every entry is uploaded and nine
        // URLs come back.
        assertEquals(9, upload(grid).length);

        // The adapter edits the same list it is given, which is why the grid's size and contents
        // can be checked straight after the clicks.
        TipOffAddPicAdapter adapter = new TipOffAddPicAdapter(grid, 9, AppRunner.context());
        for (int i = 0; i < 2; i++) {
            ImageView del = new ImageView(AppRunner.context());
            del.setId(R.id.img_tipoffaddpic_item_picdel);
            // Tag 0 makes each click delete the first entry. Traced by the assertions below: nine
            // pictures and two deletes leave seven pictures plus one add tile at index 7, eight
            // entries in all.
            del.setTag(0);
            adapter.onClick(del);
        }
        assertEquals(8, grid.size());
        assertEquals(1, Collections.frequency(grid, "drawable://" + R.drawable.ic_addpic_unfocused));
        assertEquals("drawable://" + R.drawable.ic_addpic_unfocused, grid.get(7));
        String[] urls = upload(grid);
        assertEquals(7, urls.length);
        // The server's base address is returned by startServer, so each URL must point into its
        // oss/ area.
        for (String url : urls) assertTrue(url, url.startsWith(AppRunner.startServer() + "oss/"));
    }

    /** The URLs addImg.do answers for the grid the presenter uploads. */
    private static String[] upload(List<String> grid) {
        // A one-element array lets the anonymous view callbacks write a result that this method
        // can read afterwards.
        final String[] answer = new String[1];
        TipOffFragmentPresenter presenter = new TipOffFragmentPresenter(AppRunner.context(), new TipOffFragmentView() {
            @Override public void addTopicSuccess(String succ) {
            }

            @Override public void addTopicFail(String msg) {
            }

            @Override public void addImgSuccess(String succ) {
                answer[0] = succ;
            }

            @Override public void addImgFail(String msg) {
                // A failure is stored with a prefix so the single slot records both outcomes and
                // the assertion message shows the reason.
                answer[0] = "fail: " + msg;
            }
        });
        presenter.submin(grid);
        AppRunner.waitFor(() -> answer[0] != null, 20000, "the pictures to be uploaded");
        // Waiting a little longer lets a second callback overwrite the slot before it is read, so
        // a double answer would show up as a wrong count.
        AppRunner.idle(1000); // a late upload would answer a second time
        assertFalse(answer[0], answer[0].startsWith("fail"));
        // The success answer is one comma-separated string of URLs, so the split count equals the
        // number of pictures sent.
        return answer[0].split(",");
    }

    /** Feedback the server refuses (blank text of five spaces) keeps the text and tells the server's reason. */
    @Test
    public void feedbackRefusedByTheServerKeepsTheText() {
        AppRunner runner = new AppRunner();
        Activity main = launchLoggedIn(runner, PHONE);
        click(main, R.id.lin_me);
        click(main, R.id.lin_four_Item);
        Activity page = runner.next(5000);
        EditText content = page.findViewById(R.id.edit_fragment_feedback_content);
        // Five spaces are not empty text on the client, so the request reaches the server, and it
        // is the server that refuses it.
        content.setText("     ");
        // Clears earlier toasts so waitToast can only match the one raised by this submit.
        ShadowToast.reset();
        click(page, R.id.but_fragment_feedback_submin);
        waitToast("请填写反馈内容");
        // A refusal must not clear the field or leave the button disabled; the user can correct
        // the text and send again.
        assertEquals("     ", content.getText().toString());
        assertTrue(((Button) page.findViewById(R.id.but_fragment_feedback_submin)).isEnabled());
    }

    /** Deleting an item that another phone already deleted is refused; the list is loaded again, not left blank. */
    @Test
    public void refusedCollectionDeleteReloadsTheList() {
        // A second login on the same account gives a separate token, standing in for another phone
        // that can change collections without going through the app.
        String other = api("user/login.do", "account", PHONE, "pwd", PASSWORD)
                .getJSONObject("response").getJSONObject("userToken").getString("userToken");
        for (String id : new String[]{"1014", "1016"}) {
            MePagesJobsTest.call("user/delCollect.do", "userToken", other, "newsId", id); // left by an earlier run
        }
        AppRunner runner = new AppRunner();
        Activity main = launchLoggedIn(runner, PHONE);
        // Titles come from the seed data, because rows are found by the title they show.
        JSONObject gone = news("1014");
        JSONObject kept = news("1016");
        api("user/addCollect.do", "userToken", other, "newsId", "1014");
        api("user/addCollect.do", "userToken", other, "newsId", "1016");

        click(main, R.id.lin_me);
        click(main, R.id.lin_collection);
        final BaseListSlideFragment fragment = listFragment(runner.next(5000));
        // Both items must be on screen before the server-side delete, otherwise the app would
        // never try to delete 1014.
        AppRunner.waitFor(() -> collectionIds(fragment).contains("1014") && collectionIds(fragment).contains("1016"),
                10000, "both collected items listed");
        // Deleting 1014 through the other token makes the app's own delete of it fail on the
        // server.
        api("user/delCollect.do", "userToken", other, "newsId", "1014");

        ShadowToast.reset();
        click(fragment.getActivity(), R.id.next_tv); // 编辑
        findByIdName(rowOf(fragment.mRecyclerview, gone.getString("title")), "img_new_list_item_del_").performClick();
        waitToast("该收藏不存在");
        // 1016 reappearing shows the list was fetched again after the refusal instead of being
        // emptied.
        AppRunner.waitFor(() -> collectionIds(fragment).contains("1016"), 10000, "the list loaded again");
        assertFalse(collectionIds(fragment).contains("1014"));
        assertTrue(AppRunner.texts(fragment.mRecyclerview).contains(kept.getString("title")));
        // Only 1016 is still collected; 1014 was already removed on the server.
        api("user/delCollect.do", "userToken", other, "newsId", "1016");
    }

    /** After a delete the list starts again from its first page, so load more brings the second page, not a later one. */
    @Test
    public void loadMoreAfterACollectionDeleteBringsTheSecondPage() {
        String other = api("user/login.do", "account", PHONE, "pwd", PASSWORD)
                .getJSONObject("response").getJSONObject("userToken").getString("userToken");
        // Twelve items are one more than a full first page of ten plus a second page, and one of
        // them is removed below, leaving eleven.
        String[] ids = {"1001", "1002", "1003", "1005", "1006", "1007", "1008", "1009", "1010", "1011", "1013", "1022"};
        for (String id : ids) {
            MePagesJobsTest.call("user/delCollect.do", "userToken", other, "newsId", id); // left by an earlier run
            api("user/addCollect.do", "userToken", other, "newsId", id);
        }
        AppRunner runner = new AppRunner();
        Activity main = launchLoggedIn(runner, PHONE);
        click(main, R.id.lin_me);
        click(main, R.id.lin_collection);
        final BaseListSlideFragment fragment = listFragment(runner.next(5000));
        // Ten rows mean the page size is ten; scrolling to the end then triggers load more.
        AppRunner.waitFor(() -> collectionIds(fragment).size() == 10, 10000, "the first page");
        MePagesJobsTest.scrollToEnd(fragment.mRecyclerview);
        AppRunner.waitFor(() -> collectionIds(fragment).size() > 10, 10000, "the second page");

        ShadowToast.reset();
        click(fragment.getActivity(), R.id.next_tv); // 编辑
        // Edit mode is entered and the list is scrolled back to the top to bring the top rows back
        // into the layout before the row for 1022 is looked up.
        fragment.mRecyclerview.scrollToPosition(0);
        AppRunner.idle(300);
        findByIdName(rowOf(fragment.mRecyclerview, news("1022").getString("title")), "img_new_list_item_del_").performClick();
        waitToast("删除成功");
        // Eleven items remain, so a reload from the first page shows ten again.
        AppRunner.waitFor(() -> collectionIds(fragment).size() == 10, 10000, "the first page loaded again");
        MePagesJobsTest.scrollToEnd(fragment.mRecyclerview);
        final List<String> all = new ArrayList<>();
        // Asking with a page size of 100 returns every collected item in one answer, giving the
        // order the list should end up in.
        for (Object o : api("user/getMyCollect.do", "userToken", other, "pageNum", "0", "pageSize", "100").getJSONArray("response")) {
            all.add(((JSONObject) o).getString("id"));
        }
        // If load more asked for a later page instead of the second, the eleventh item would be
        // missing and the lists would not match.
        AppRunner.waitFor(() -> collectionIds(fragment).equals(all), 10000, "every collected item listed: " + all);
        // Removes every added item so the next run starts from the same server state.
        for (String id : ids) {
            MePagesJobsTest.call("user/delCollect.do", "userToken", other, "newsId", id);
        }
    }

    /** The update is offered only for a higher version code than the installed one (1) with a download address. */
    @Test
    public void updateOfferedOnlyForANewerVersion() {
        // A version code equal to the installed one is not an update, even when a download address
        // is given.
        assertFalse(offered(1, "http://127.0.0.1/download/weiguan.apk"));
        // A blank or absent address blocks the offer even for a newer version code.
        assertFalse(offered(2, " "));
        assertFalse(offered(2, null));
        assertTrue(offered(2, "http://127.0.0.1/download/weiguan.apk"));
    }

    /**
     * Builds the server's update answer by hand so parse and isNewer are checked without a network
     * call.
     */
    private static boolean offered(int versionCode, String apkUrl) {
        UpdateObject update = new UpdateObject(AppRunner.context());
        JSONObject response = new JSONObject();
        response.put("versionCode", versionCode);
        response.put("features", "");
        response.put("apkUrl", apkUrl);
        update.parse(response);
        return update.isNewer();
    }

    /**
     * Looks up a news item in the seed data by id and fails the test at once when the id is
     * absent, so a wrong id cannot pass silently.
     */
    private static JSONObject news(String id) {
        for (Object o : MePagesJobsTest.seed().getJSONArray("news")) {
            if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        }
        throw new AssertionError("no news " + id);
    }
}
