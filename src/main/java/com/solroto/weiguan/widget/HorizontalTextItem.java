/*
 * A compound row view: the constructor reads styled XML attributes into fields, then init inflates
 * item_horizontal_text, pushes those values into its left image, main text and right text, and
 * adds the inflated view as a child. Every attribute read must finish before the TypedArray is
 * recycled, and density must be known before the pixel defaults are computed. After construction,
 * the public setters change the inflated children directly, and the fields keep only the values
 * read at construction.
 */
package com.solroto.weiguan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solroto.weiguan.R;

public class HorizontalTextItem extends LinearLayout {

    private View mView;
    private ImageView mLeftImg;
    private TextView mText;
    private TextView mTextRight;
    private float mDensity;
    private Context mContext;
    /**
     * Default edge of the square left image in dp, turned into pixels by dip2px; at density 1.5,
     * 28 dp gives 42 px.
     */
    private static final int DEFAULT_IMAGE_SIZE = 28;
    private static final int DEFAULT_CORNER_DISTANCE = 15;
    /**
     * The main text also falls back to this size, so both texts default to 15 dp.
     */
    private static final int DEFAULT_RIGHT_SIZE = 15;
    /**
     * Both text colours fall back to this value when their attribute is absent.
     */
    private static final int DEFAULT_TEXT_COLOR = 0xFF545454;

    /**
     * 左边图片可见
     */
    private int left_img_visible ;

    /**
     * 文字颜色
     */
    private int item_text_color;
    /**
     * 文字
     */
    private String item_text;

    /**
     * 右边文字
     */
    private String right_text;
    /**
     * 右边文字颜色
     */
    private int right_text_color;
    /**
     * 右边文字大小
     */
    private int right_text_size;
    /**
     * 文字大小
     */
    private int item_text_size;
    /**
     * 左边图片大小
     */
    private int left_img_size;

    /**
     * 左边图片
     */
    private int left_img;


    public HorizontalTextItem(Context context) {
        this(context, null);
    }

    public HorizontalTextItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Must be set before the dip2px calls below, which would otherwise multiply by 0 and give
        // 0 px defaults.
        mDensity = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalTextItem, defStyleAttr, 0);

        // Read as a raw integer and handed straight to setVisibility, so the attribute holds View
        // visibility constants; an absent attribute means visible.
        left_img_visible = ta.getInteger(R.styleable.HorizontalTextItem_left_img_visible, View.VISIBLE);
        item_text_color = ta.getColor(R.styleable.HorizontalTextItem_item_text_color, DEFAULT_TEXT_COLOR);
        item_text = ta.getString(R.styleable.HorizontalTextItem_item_text);
        right_text =ta.getString(R.styleable.HorizontalTextItem_right_text);
        right_text_color = ta.getColor(R.styleable.HorizontalTextItem_right_text_color, DEFAULT_TEXT_COLOR);
        right_text_size= ta.getDimensionPixelSize(R.styleable.HorizontalTextItem_right_text_size, dip2px(DEFAULT_RIGHT_SIZE));
        item_text_size= ta.getDimensionPixelSize(R.styleable.HorizontalTextItem_item_text_size, dip2px(DEFAULT_RIGHT_SIZE));
        left_img_size= ta.getDimensionPixelSize(R.styleable.HorizontalTextItem_left_img_size, dip2px(DEFAULT_IMAGE_SIZE));
        // 0 means the attribute is absent; init then keeps whatever image the layout defines.
        left_img = ta.getResourceId(R.styleable.HorizontalTextItem_left_img, 0);

        // All reads happen above because a recycled TypedArray must not be used again.
        ta.recycle();
        init();

    }
    private void init() {
        // Inflated with no parent, so the layout root's own layout_ attributes are dropped; the
        // params passed to addView below take their place.
        mView = View.inflate(mContext, R.layout.item_horizontal_text, null);
        mLeftImg = (ImageView) mView.findViewById(R.id.left_Img);
        mText = (TextView) mView.findViewById(R.id.text);
        mTextRight= (TextView) mView.findViewById(R.id.textRight);

        // Replaces the image's params from the layout with a square of left_img_size pixels,
        // dropping any margins or weight set there.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(left_img_size,left_img_size);
        mLeftImg.setLayoutParams(layoutParams);
        if (left_img != 0) {
            mLeftImg.setImageResource(left_img);
        }
        mLeftImg.setVisibility(left_img_visible);

        // An absent or empty attribute leaves the layout's own text in place, while the right text
        // below is set unconditionally.
        if(!TextUtils.isEmpty(item_text)){
            mText.setText(item_text);
        }
        mTextRight.setText(right_text);
        mTextRight.setTextColor(right_text_color);
        // The sizes read above are already in pixels. The size setters below take sp, as
        // setTextSize(float) does.
        mTextRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, right_text_size);

        mText.setTextColor(item_text_color);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, item_text_size);


        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mView,lp);
    }

    /**
     * ids is unboxed, so passing null throws a NullPointerException.
     */
    public void setLeftImg(Integer ids){
        mLeftImg.setImageResource(ids);
    }

    public void setLeftImgVisible(int visible){
        mLeftImg.setVisibility(visible);
    }

    /**
     * Takes dp, unlike the pixel attribute read at construction; 20 at density 2 gives a 40 px
     * square.
     */
    public void setLeftImgSize(int size){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dip2px(size),dip2px(size));
        mLeftImg.setLayoutParams(layoutParams);
    }

    public void setItemText(String str){
        mText.setText(str);
    }

    public void setItemTextColor(int color){
        mText.setTextColor(color);
    }
    public void setItemTextSize(int size){
       mText.setTextSize(size);
    }

    public void setRightText(String str){
        mTextRight.setText(str);
    }

    public void setRightTextColor(int color){
        mTextRight.setTextColor(color);
    }
    public void setRightTextSize(int size){
        mTextRight.setTextSize(size);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 15 dp at density 1.5 is 22.5 +
     * 0.5 = 23 px, and at 2.75 it is 41.25 + 0.5, truncated to 41.
     */
    private int dip2px(int dipVal) {
        return (int) (dipVal * mDensity + 0.5f);
    }
}
