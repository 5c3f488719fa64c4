// Stand-in for com.umeng.socialize.media.UMVideo of the Umeng social SDK (not served by any
// registry; the share service is not rebuilt): the video of a share, by its URL.
package com.umeng.socialize.media;

public class UMVideo {

    private final String url;

    public UMVideo(String url) {
        this.url = url;
    }
}
