/*
 * Pages through a list of image urls. One image view per url is built up front: a PhotoGifView for
 * urls ending in .gif or .GIF, and a PhotoView for the rest. When a page is instantiated, a GIF's
 * bytes are fetched with AsyncHttpClient and animated once they arrive, while a still image is
 * loaded through ImageUtil. destroyItem stops animations and detaches the listeners. A tap on
 * either kind of view reaches the single OnItemClickListener, if one is set.
 */
package com.solroto.weiguan.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.widget.photoview.PhotoView;
import com.solroto.weiguan.widget.photoview.PhotoViewAttacher;
import com.solroto.weiguan.widget.photoview.gif.PhotoGifView;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.utils.ImageUtil;
import net.solroto.applibrary.utils.LogC;

import org.apache.http.Header;

public class ImageDetailsAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener, View.OnClickListener{
    private  List<String> data;
    private Context context;
    private AsyncHttpClient client;
    private RequestParams params;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds one view per entry of data at the same index, so instantiateItem and destroyItem find
     * a page's view by its position.
     */
    private List<ImageView> imageViews;

    public ImageDetailsAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
        client = new AsyncHttpClient();
        params = new RequestParams();
        imageViews = new ArrayList<>();
        for (int i=0;i<data.size();i++){
            String url = data.get(i);
            ImageView imageView;
            // Only these two exact suffixes count. "a.Gif", or a url with a query string after
            // ".gif", is treated as a still image.
            if (url.endsWith(".gif")||url.endsWith(".GIF")){
                imageView = new PhotoGifView(context);
            }else{
                imageView = new PhotoView(context);
            }
            imageViews.add(imageView);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The same view object is handed out for a position each time, so it must already be
        // removed from its previous container; otherwise addView below fails because the view
        // still has a parent.
        final ImageView imageView = imageViews.get(position);
        if (imageView instanceof PhotoGifView){
            final PhotoGifView photoGifView = (PhotoGifView) imageView;
            photoGifView.setOnClickListener(this);
            // A new request is sent every time the page is instantiated. The bytes are set on the
            // view and animated only when the response arrives.
            client.get(data.get(position), new RequestParams(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    LogC.i("aaaaa","bytes++++++++++"+bytes);
                    photoGifView.setBytes(bytes);
                    photoGifView.startAnimation();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    photoGifView.setOnClickListener(ImageDetailsAdapter.this);
                    LogC.i("aaaaa","throwable++++++++++"+throwable);
                }
            });

        }else if(imageView instanceof PhotoView){
            PhotoView photoView = (PhotoView) imageView;
            photoView.setOnPhotoTapListener(this);
            ImageUtil.LoadPicture(data.get(position),photoView);
        }
        // The view itself is returned as the page key, which isViewFromObject matches by identity.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // For any position below the list size the modulo leaves it unchanged; for example,
        // position 2 of 5 stays 2.
        ImageView imageView = imageViews.get(position%imageViews.size());
        if (imageView instanceof PhotoGifView){
            PhotoGifView photoGifView = (PhotoGifView) imageView;
            // Stopping the animation and dropping the listeners keeps a page that has left the
            // pager from running or reacting to taps.
            photoGifView.stopAnimation();
            photoGifView.setOnClickListener(null);
        }else if(imageView instanceof PhotoView){
            PhotoView photoView = (PhotoView) imageView;
            photoView.setOnPhotoTapListener(null);
        }
        container.removeView(imageViews.get(position%imageViews.size()));
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Still images report taps through this photo tap callback, and GIF views through onClick
     * below. Both end in the same OnItemClick.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        LogC.i("aaaaa","onPhotoTap+++++++++++"+view);
        if (onItemClickListener!=null)
            onItemClickListener.OnItemClick();
    }

    @Override
    public void onOutsidePhotoTap() {

    }

    @Override
    public void onClick(View v) {
        LogC.i("aaaaa","v+++++++++++"+v    );
        if (onItemClickListener!=null)
            onItemClickListener.OnItemClick();
    }

    public interface OnItemClickListener {

        void OnItemClick();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
