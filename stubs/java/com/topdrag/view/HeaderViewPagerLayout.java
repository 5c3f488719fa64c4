// Stand-in for com.topdrag.view.HeaderViewPagerLayout (a header + ViewPager scrolling container,
// not served by any registry): the list fragments only implement its ScrollableContainer
// interface, so the layout itself is a plain LinearLayout.
package com.topdrag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class HeaderViewPagerLayout extends LinearLayout {

    /** Tells the container which view scrolls. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public HeaderViewPagerLayout(Context context) {
        super(context);
    }

    public HeaderViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
