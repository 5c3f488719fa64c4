package com.solroto.weiguan.adapter;

import android.content.Context;

import java.util.List;

/**
 * 全屏看图的 ViewPager 适配器：就是 ImageDetailsAdapter，只是参数顺序为 (context, 图片地址)。
 */
public class ImagePagerAdapter extends ImageDetailsAdapter {

    public ImagePagerAdapter(Context context, List<String> imgsUrl) {
        super(imgsUrl, context);
    }
}
