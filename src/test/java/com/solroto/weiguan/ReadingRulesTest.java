package com.solroto.weiguan;

import static com.solroto.weiguan.ReadingJobsTest.NEWS_TITLE;
import static com.solroto.weiguan.ReadingJobsTest.chooseOnBoard;
import static com.solroto.weiguan.ReadingJobsTest.dialogText;
import static com.solroto.weiguan.ReadingJobsTest.fragment;
import static com.solroto.weiguan.ReadingJobsTest.openRow;
import static com.solroto.weiguan.ReadingJobsTest.text;
import static com.solroto.weiguan.ReadingJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.solroto.weiguan.activity.MainActivity;
import com.solroto.weiguan.activity.NewsDetailsActivity;
import com.solroto.weiguan.bean.ArticleBean;
import com.solroto.weiguan.fragment.ArticleFragment;
import com.solroto.weiguan.utils.URLS;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rules the reading jobs rest on: where the complaint takes the article id from the share
 * URL, the first comment page that waits for the rendered page, and the tabs' retry paging.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingRulesTest {

    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    private NewsDetailsActivity openArticle() {
        AppRunner runner = new AppRunner();
        Activity main = runner.launch();
        final NewsDetailsActivity news = (NewsDetailsActivity) openRow(runner, main, NEWS_TITLE);
        waitFor(() -> NEWS_TITLE.equals(text(news, R.id.text_newsdetails_fragment_title)), "the article");
        return news;
    }

    /** The complaint's article id is what follows "id=", even when "id" occurs earlier; none gives a refused complaint. */
    @Test
    public void complaintIdComesAfterIdEquals() {
        NewsDetailsActivity news = openArticle();
        String base = AppRunner.startServer();

        // a share URL whose path holds "id" before the query ("video", "guide")
        news.getNewsUrlSuccess(base + "video/guide/news.html?id=1005");
        chooseOnBoard("举报");
        Dialog complaint = ShadowDialog.getLatestDialog();
        assertEquals("1005", ((TextView) complaint.findViewById(R.id.tousu_article_id)).getText().toString());
        complaint.dismiss();

        // a share URL without "id=": no id, and the server refuses the complaint
        news.getNewsUrlSuccess(base + "wgnews/html/news.html");
        chooseOnBoard("举报");
        complaint = ShadowDialog.getLatestDialog();
        assertEquals("", ((TextView) complaint.findViewById(R.id.tousu_article_id)).getText().toString());
        ((CheckBox) complaint.findViewById(R.id.chceck_tousu_2)).setChecked(true);
        complaint.findViewById(R.id.submit_tousu).performClick();
        waitFor(() -> dialogText(ShadowDialog.getLatestDialog()).contains("投诉的内容不存在"), "the refusal");
    }

    /** Progress 100 reported again does not add the first comment page a second time. */
    @Test
    public void firstCommentPageIsAddedOnce() {
        NewsDetailsActivity news = openArticle();
        WebView web = (WebView) news.findViewById(R.id.web_newsdetails_fragment);
        int firstPage = ReadingJobsTest.api(URLS.URL_GETNEWS,
                "newsId", "1001", "pageNum", "0", "pageSize", "10").getJSONArray("newsMessage").size();

        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        AppRunner.idle(200);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        AppRunner.idle(200);
        ListView comments = (ListView) news.findViewById(R.id.list_newsdetails_fragment);
        assertEquals(firstPage, comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount());
    }

    /** A tab's retry loads page 0 once, and load-more then asks for page 1. */
    @Test
    public void retryLoadsPageZeroOnceThenPageOne() {
        AppRunner runner = new AppRunner();
        MainActivity main = (MainActivity) runner.launch();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();

        // the phone is offline when the micro-text tab first loads: the tab shows the fail view
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.lin_article).performClick();
        AppRunner.idle(100);
        final ArticleFragment tab = fragment(main, ArticleFragment.class);
        assertEquals(0, tab.adapter.getItemCount());

        shadowOf(cm).setActiveNetworkInfo(network);
        tab.getView().findViewById(R.id.exception_button).performClick();
        waitFor(() -> tab.adapter.getItemCount() > 0, "page 0");
        AppRunner.idle(300);
        assertEquals(10, tab.adapter.getItemCount());

        // scrolled to the end: the next page is page 1 (the 11th micro-text)
        tab.mRecyclerview.smoothScrollToPosition(tab.adapter.getItemCount());
        waitFor(() -> tab.adapter.getItemCount() == 11, "page 1");
        assertEquals("写给远方的信", ((ArticleBean) tab.adapter.data.get(10)).getMicroTitle());
        assertEquals("清晨的第一杯茶", ((ArticleBean) tab.adapter.data.get(0)).getMicroTitle());
    }
}
