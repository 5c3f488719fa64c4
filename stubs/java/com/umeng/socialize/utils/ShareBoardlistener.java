// Stand-in for com.umeng.socialize.utils.ShareBoardlistener of the Umeng social SDK (not served by
// any registry; the share service is not rebuilt): a tap on a share-board button; share_media is
// null for a custom button.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
