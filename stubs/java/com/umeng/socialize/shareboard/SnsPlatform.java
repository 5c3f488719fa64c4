// Stand-in for com.umeng.socialize.shareboard.SnsPlatform of the Umeng social SDK (not served by
// any registry; the share service is not rebuilt): one button of the share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    /** The button's key word (a custom button's keyword, or the platform's name). */
    public String mKeyword;
    /** The button's label. */
    public String mShowWord;
    /** The platform, null for a custom button. */
    public SHARE_MEDIA mPlatform;
}
