package com.solroto.weiguan.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pizidea.imagepicker.bean.ImageItem;
import com.solroto.weiguan.adapter.ImageDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.utils.ImageUtil;

/**
 * 预览已选的图片：ViewPager 一页一张，可缩放，点图片关闭；顶部显示"当前/总数"。
 * 图片由 IMAGEURL（ImageItem 列表）传入，从 int 参数 "key_pic_selected" 指定的那张开始。
 */
public class ImagePreviewActivity extends Activity {

    /**
     * 图片列表（ArrayList&lt;ImageItem&gt;）的 extra 键
     */
    public static String IMAGEURL = "imageurl";
    /**
     * 起始位置的 extra 键
     */
    private static final String KEY_PIC_SELECTED = "key_pic_selected";

    private TextView pageNumberTv;
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageItem> images = getIntent().getParcelableArrayListExtra(IMAGEURL);
        int position = getIntent().getIntExtra(KEY_PIC_SELECTED, 0);

        // 本地路径加上 file:// 交给图片加载器；已经带协议的（drawable:// 等）原样使用
        List<String> urls = new ArrayList<>();
        if (images != null) {
            for (ImageItem image : images) {
                String path = image.getPath();
                if (path == null) {
                    path = "";
                }
                urls.add(path.contains("://") ? path : ImageUtil.IMAGE_FILE + path);
            }
        }
        total = urls.size();
        if (position < 0 || position >= total) {
            position = 0;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        pageNumberTv = new TextView(this);
        pageNumberTv.setTextColor(Color.WHITE);
        pageNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        pageNumberTv.setPadding(padding, padding, padding, padding);
        root.addView(pageNumberTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        ImageDetailsAdapter adapter = new ImageDetailsAdapter(urls, this);
        adapter.setOnItemClickListener(new ImageDetailsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick() {
                finish();
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageNumber(position);
            }
        });
        viewPager.setCurrentItem(position, false);
        showPageNumber(position);
    }

    private void showPageNumber(int position) {
        pageNumberTv.setText(total == 0 ? "0/0" : (position + 1) + "/" + total);
    }
}
