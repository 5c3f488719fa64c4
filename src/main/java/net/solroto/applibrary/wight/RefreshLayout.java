/*
 * A LinearLayout that can show one of three status views (loading, failure, empty) in front of its
 * own content. The status views are inflated lazily by the first show or margin call, using a null
 * emptyView as the "not yet created" marker, and are inserted as the first three children. Each
 * show method hides the other two, so at most one status view is visible at a time. The retry
 * listener is wired to the failure view's button at whichever happens later, setting the listener
 * or inflating, so either call order works.
 */
package net.solroto.applibrary.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.solroto.applibrary.R;
import net.solroto.applibrary.utils.LogC;

/**
 * 类功能描述：带自动提示区域的布局
 */
public class RefreshLayout extends LinearLayout {
    /**
     * Status views stay null until initDeaultView runs.
     */
    private View loadingView;
    private View failView;
    private View emptyView;
    /**
     * The click handlers read this field when clicked, so a listener set later replaces the
     * earlier one without rewiring.
     */
    private RetryListener retryListener;
    private ArrayList<View> mDefaultViews;
    /**
     * Kept only for inflating the status layouts.
     */
    private Context context;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        LogC.i("tttttttttt", "RefreshLayout 构造函数...");
    }

    public RetryListener getRetryListener() {
        return retryListener;
    }

    /**
     * If the failure view does not exist yet, wiring is left to initDeaultView.
     */
    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
        if(failView!=null){
            failView.findViewById(R.id.exception_button).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RefreshLayout.this.retryListener.onRetryClick();
                }
            });
        }
    }
        public interface RetryListener{
            void onRetryClick();
        }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed,l,t,r,b);
    }

    /**
     * 初始化默认的view，由另外几个方法代替自动调用
     */

    public void initDeaultView(){
        // Inflated without a parent; layout parameters are supplied by addView below.
        loadingView= LayoutInflater.from(context).inflate(R.layout.load_ing, null,false);
        failView= LayoutInflater.from(context).inflate(R.layout.load_fail,null, false);
        emptyView=LayoutInflater.from(context).inflate(R.layout.load_empty,null, false);
        LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        lp.gravity= Gravity.CENTER;
        // Indices 0 to 2 put the status views ahead of any existing children, which shift to index
        // 3 and beyond.
        addView(loadingView,0,lp);
        addView(failView,1,lp);
        addView(emptyView,2,lp);
        // All start hidden until a show method picks one.
        loadingView.setVisibility(GONE);
        failView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        // Covers a listener that was set before the views were inflated.
        if(retryListener!=null){
            failView.findViewById(R.id.exception_button).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RefreshLayout.this.retryListener.onRetryClick();
                }
            });
        }
        }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * Inflates the status views first if needed; setMargins takes pixel values.
     */
    public void setMarginTop(int margintop){
        if(emptyView==null){
            initDeaultView();
        }
        LayoutParams lp = (LayoutParams) failView.getLayoutParams();
        lp.setMargins(0,margintop,0,0);
        loadingView.setLayoutParams(lp);
        LayoutParams lp1 = (LayoutParams) loadingView.getLayoutParams();
        lp1.setMargins(0,margintop,0,0);
        loadingView.setLayoutParams(lp1);
        LayoutParams lp2 = (LayoutParams) emptyView.getLayoutParams();
        lp2.setMargins(0,margintop,0,0);
        emptyView.setLayoutParams(lp1);
    }

    public void showLoadView(){
        // The null check keeps a second call from adding a duplicate set of status children.
        if(emptyView==null){
            initDeaultView();
        }
        failView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public void showEmptyView(){
        if(emptyView==null){
            initDeaultView();
        }
        loadingView.setVisibility(GONE);
        failView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    public void showEmptyView(String message){
        if(emptyView==null){
            initDeaultView();
        }
        loadingView.setVisibility(GONE);
        failView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        // The empty view is reused, so this text stays for later calls to the no-argument
        // showEmptyView.
        TextView viewById = (TextView) emptyView.findViewById(R.id.laodMessage);
        viewById.setText(message);
    }

    public void showEmptyView(int messageId){
        if(emptyView==null){
            initDeaultView();
        }
        loadingView.setVisibility(GONE);
        failView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        TextView viewById = (TextView) emptyView.findViewById(R.id.laodMessage);
        // messageId is a string resource id resolved by setText.
        viewById.setText(messageId);
    }

    public void showFailView(){
        if(emptyView==null){
            initDeaultView();
        }
        emptyView.setVisibility(GONE);
        loadingView.setVisibility(GONE);

        failView.setVisibility(VISIBLE);

    }

    public void hideAll(){
        // Before inflation there is nothing to hide, and this method never triggers inflation.
        if(emptyView!=null){
            loadingView.setVisibility(GONE);
            failView.setVisibility(GONE);
            emptyView.setVisibility(GONE);
        }
    }
}
