package net.solroto.applibrary.wight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选择列表：标题、若干选项，最下面隔开一个取消项。
 * 通过 {@link Builder} 创建，每一项的点击回调拿到本对象（一般在回调里 dismiss）。
 */
public class AlertChooser {

    private final Dialog dialog;

    private AlertChooser(Context context, String title, List<Item> items, Item negativeItem) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        root.addView(list, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (title != null) {
            TextView titleView = createRow(context, title, Color.GRAY, 14);
            list.addView(titleView);
        }
        for (int i = 0; i < items.size(); i++) {
            if (title != null || i > 0) {
                list.addView(createDivider(context));
            }
            list.addView(createItemView(context, items.get(i), Color.parseColor("#333333")));
        }
        if (negativeItem != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(context, 8);
            root.addView(createItemView(context, negativeItem, Color.parseColor("#666666")), params);
        }

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private View createItemView(Context context, final Item item, int color) {
        TextView view = createRow(context, item.text, color, 17);
        view.setBackgroundColor(Color.WHITE);
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.listener != null) {
                    item.listener.OnItemClick(AlertChooser.this);
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }

    private static TextView createRow(Context context, String text, int color, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(dp(context, 48));
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private void show() {
        dialog.show();
    }

    /**
     * 关闭选择列表
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 选项点击回调
     */
    public interface OnItemClickListener {
        void OnItemClick(AlertChooser chooser);
    }

    private static class Item {
        final String text;
        final OnItemClickListener listener;

        Item(String text, OnItemClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final Context context;
        private String title;
        private final List<Item> items = new ArrayList<>();
        private Item negativeItem;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addItem(String text, OnItemClickListener listener) {
            items.add(new Item(text, listener));
            return this;
        }

        public Builder setNegativeItem(String text, OnItemClickListener listener) {
            negativeItem = new Item(text, listener);
            return this;
        }

        public AlertChooser show() {
            AlertChooser chooser = new AlertChooser(context, title, items, negativeItem);
            chooser.show();
            return chooser;
        }
    }
}
