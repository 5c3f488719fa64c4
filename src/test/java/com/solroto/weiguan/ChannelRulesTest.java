/*
 * Checks the channel rules below the editor screen without driving any screens. The presenters
 * write my channels and the more channels to the channel table and read them back, and the home
 * presenter adds its fixed first tab. DragAdapter reorders cells around a held position, and
 * OtherAdapter removes a cell marked as in flight. Each test starts from a freshly seeded
 * database; channel items are built with HomeRulesTest.channel.
 */
package com.solroto.weiguan;

import static com.solroto.weiguan.HomeRulesTest.channel;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.solroto.weiguan.adapter.DragAdapter;
import com.solroto.weiguan.adapter.OtherAdapter;
import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.presenter.EditMenuFragmentPresenter;
import com.solroto.weiguan.presenter.HomeTabFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The channel table and grid rules the editor (J8) and the home tabs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelRulesTest {

    private Context context;

    @Before
    public void freshDatabase() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AppRunner.freshDatabase();
    }

    /** Leaving the editor replaces the table; the lists come back in saved order, flag by list. */
    @Test
    public void savedTableReplacesTheOldOneAndListsInSavedOrder() {
        // The view argument is null; only the presenter's table work is used.
        EditMenuFragmentPresenter editor = new EditMenuFragmentPresenter(context, null);
        editor.saveUserChannel(list(channel("11", "要闻", 1), channel("12", "国际", 1)));
        editor.saveOtherChannel(list(channel("13", "财经", 0)));

        // Clearing the table before saving keeps the earlier rows from staying alongside the new
        // ones.
        editor.deleteAllChannel();
        editor.saveUserChannel(list(channel("13", "财经", 0), channel("11", "要闻", 1)));
        editor.saveOtherChannel(list(channel("12", "国际", 1)));

        // Flags come from the list a channel is saved in, not from the item: 财经 was passed with 0
        // and comes back with flag 1. Channel ids are positions 0 and 1 in the saved order.
        assertEquals("13 财经 #0 flag1, 11 要闻 #1 flag1", describe(editor.getUserChannel()));
        assertEquals("12 国际 #0 flag0", describe(editor.getOtherChannel()));
        // The home list starts with 热门, which has an empty id and channel id and flag 1, followed
        // by my channels in saved order.
        assertEquals(" 热门 # flag1, 13 财经 #0 flag1, 11 要闻 #1 flag1",
                describe(new HomeTabFragmentPresenter(context, null).getUserChannel()));
    }

    /** A drag moves the held channel and shifts the ones between; a drop off the list changes nothing. */
    @Test
    public void dragMovesTheHeldChannelAndShiftsTheOthers() {
        DragAdapter mine = new DragAdapter(context, list(channel("1", "a", 1), channel("2", "b", 1),
                channel("3", "c", 1), channel("4", "d", 1), channel("5", "e", 1)));
        mine.setHoldPosition(0);
        // Moving from 0 to 3 takes a out and inserts it at 3, so b, c and d each shift one place
        // left.
        mine.exchange(0, 3);
        assertEquals("b c d a e", names(mine));
        mine.exchange(3, 1);
        assertEquals("b a c d e", names(mine));
        // 5 is one past the last index and -1 is below the first, so neither exchange changes the
        // list.
        mine.exchange(1, 5);
        mine.exchange(-1, 2);
        assertEquals("b a c d e", names(mine));
        GridView grid = new GridView(context);
        // The held channel, now at position 1, is drawn at alpha 0.4 and the others at full alpha.
        assertEquals(0.4f, mine.getView(1, null, grid).getAlpha(), 0f);
        assertEquals(1f, mine.getView(3, null, grid).getAlpha(), 0f);
    }

    /** A channel in flight: hidden as the new last cell until it lands; its old cell goes once. */
    @Test
    public void movedChannelIsHiddenUntilItLandsAndItsOldCellRemovedOnce() {
        OtherAdapter more = new OtherAdapter(context, list(channel("6", "x", 0), channel("7", "y", 0), channel("8", "z", 0)));
        DragAdapter mine = new DragAdapter(context, list(channel("1", "a", 1)));
        GridView grid = new GridView(context);
        // With visibility off, only the last cell, the one just added, is drawn invisible.
        mine.setVisible(false);
        mine.addItem(more.getItem(1));
        more.setRemove(1);
        assertEquals(View.VISIBLE, mine.getView(0, null, grid).getVisibility());
        assertEquals(View.INVISIBLE, mine.getView(1, null, grid).getVisibility());

        mine.setVisible(true);
        // The second remove finds nothing marked, so only y leaves the more list.
        more.remove();
        more.remove();
        assertEquals(View.VISIBLE, mine.getView(1, null, grid).getVisibility());
        assertEquals("a y", names(mine));
        assertEquals("x z", names(more));
    }


    /**
     * Returns a mutable ArrayList because the adapters add, move and remove items in it.
     */
    private static List<ChannelItem> list(ChannelItem... items) {
        List<ChannelItem> l = new ArrayList<>();
        for (ChannelItem c : items) {
            l.add(c);
        }
        return l;
    }

    private static String describe(List<ChannelItem> items) {
        StringBuilder sb = new StringBuilder();
        for (ChannelItem c : items) {
            sb.append(sb.length() == 0 ? "" : ", ").append(c.getId()).append(' ').append(c.getName())
                    .append(" #").append(c.getChannelId()).append(" flag").append(c.getFlag());
        }
        return sb.toString();
    }

    /**
     * names(mine) passes a DragAdapter here, so DragAdapter is a kind of OtherAdapter and shares
     * this list.
     */
    private static String names(OtherAdapter adapter) {
        StringBuilder sb = new StringBuilder();
        for (ChannelItem c : adapter.getChannnelLst()) {
            sb.append(sb.length() == 0 ? "" : " ").append(c.getName());
        }
        return sb.toString();
    }
}
