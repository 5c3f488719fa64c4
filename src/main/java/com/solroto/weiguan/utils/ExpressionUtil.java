/*
 * Scans text with a pattern supplied by the caller and covers each match that names an existing
 * drawable with an ImageSpan of that image; matches with no drawable stay as text.
 */
package com.solroto.weiguan.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.solroto.weiguan.R;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：把文字中的表情代码（如 f042）换成 R.drawable 中同名图片。
 */
public class ExpressionUtil {

    /**
     * @param content 含表情代码的文字
     * @param regex   表情代码的正则，如 "f0[0-9]{2}|f10[0-7]"
     */
    public static SpannableString getExpressionString(Context context, String content, String regex) {
        // Null content gives an empty result with no spans.
        SpannableString spannableString = new SpannableString(content == null ? "" : content);
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spannableString);
        // 20dp in pixels: density 1.5 gives 30 px and 3.0 gives 60 px; the cast truncates
        // fractions.
        int size = (int) (context.getResources().getDisplayMetrics().density * 20);
        while (matcher.find()) {
            String key = matcher.group();
            int resId = getDrawableId(key);
            if (resId != 0) {
                Drawable drawable = context.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, size, size);
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                spannableString.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    private static int getDrawableId(String name) {
        try {
            // The pattern is case-insensitive, so "F042" matches and is looked up as field "f042";
            // a missing field throws and yields 0.
            Field field = R.drawable.class.getDeclaredField(name.toLowerCase());
            return field.getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
