/*
 * Checks two rules on top of a fresh database: how comment text with emoji codes is turned into
 * image spans, and how the search history keeps its keywords. The emoji test passes a text with
 * four codes and the code pattern to the expression helper. The history test drives one history
 * object through adding, reordering, refusing and clearing.
 */
package com.solroto.weiguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.solroto.weiguan.bean.SearchHistoryItem;
import com.solroto.weiguan.utils.ExpressionUtil;
import com.solroto.weiguan.zip.impl.SearchNewFragmentZipImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under J21–J25: emoji codes in comment texts, and the search history. */
@RunWith(RobolectricTestRunner.class)
public class CommentSearchRulesTest {

    @Before
    public void freshDatabase() throws Exception {
        AppRunner.freshDatabase();
    }

    /** Codes with a picture become images; the text keeps the codes; others stay plain text. */
    @Test
    public void emojiCodesBecomeImages() {
        // Text offsets: 好 is at 0, f005 spans 1–5, 看 is at 5, f071 spans 6–10, then f072 spans
        // 11–15 and f108 spans 16–20, each after a space.
        String text = "好f005看f071 f072 f108";
        SpannableString shown = ExpressionUtil.getExpressionString(RuntimeEnvironment.getApplication(),
                text, "f0[0-9]{2}|f10[0-7]");
        assertEquals(text, shown.toString());
        ImageSpan[] spans = shown.getSpans(0, shown.length(), ImageSpan.class);
        // Only two spans are expected. f108 falls outside the pattern because the second
        // alternative stops at f107. f072 matches the pattern but still gets no span, so a match
        // alone does not make an image.
        assertEquals(2, spans.length);
        assertEquals(1, shown.getSpanStart(spans[0]));
        assertEquals(5, shown.getSpanEnd(spans[0]));
        assertEquals(6, shown.getSpanStart(spans[1]));
        assertEquals(10, shown.getSpanEnd(spans[1]));

        // A null text must give an empty result rather than throw.
        assertEquals("", ExpressionUtil.getExpressionString(RuntimeEnvironment.getApplication(),
                null, "f0[0-9]{2}|f10[0-7]").toString());
    }

    /** Newest first, at most ten, a repeated keyword moves to the top, blanks are not kept, clear. */
    @Test
    public void searchHistory() {
        SearchNewFragmentZipImpl history = new SearchNewFragmentZipImpl();
        // Twelve keywords go in, so the oldest two (词1, 词2) must fall out of the ten kept.
        for (int i = 1; i <= 12; i++) {
            history.addSearchHistory("词" + i);
        }
        assertEquals("[词12, 词11, 词10, 词9, 词8, 词7, 词6, 词5, 词4, 词3]", names(history));

        // The padded keyword is trimmed to 词5 and moved to the front. The list stays at ten with
        // no duplicate entry.
        history.addSearchHistory(" 词5 ");
        assertEquals("[词5, 词12, 词11, 词10, 词9, 词8, 词7, 词6, 词4, 词3]", names(history));

        assertFalse(history.addSearchHistory("   "));
        assertEquals("词5", history.listSearchHistory()[0].getName());

        history.clearSearchHistory();
        // Clearing leaves no array at all, not an empty one, so names() would fail after a clear.
        assertNull(history.listSearchHistory());
    }

    private static String names(SearchNewFragmentZipImpl history) {
        List<String> names = new ArrayList<>();
        for (SearchHistoryItem item : history.listSearchHistory()) {
            names.add(item.getName());
        }
        return names.toString();
    }
}
