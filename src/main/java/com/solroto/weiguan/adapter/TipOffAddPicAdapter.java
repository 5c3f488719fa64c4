package com.solroto.weiguan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solroto.weiguan.R;

import java.util.List;

import net.solroto.applibrary.utils.ImageUtil;

/**
 * 爆料添加图片adapter
 *
 */
public class TipOffAddPicAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater mInflater;
    /**
     * Kept by reference, so remove, clear and the delete button all change the caller's list.
     */
    private List<String> adImageUrl;
    private int maxSize;
    private Context context;

    public TipOffAddPicAdapter(List<String> adImageUrl, int maxSize, Context context) {
        this.context = context;
        this.adImageUrl = adImageUrl;
        this.maxSize = maxSize;
    }

    /**
     * Removes the first entry equal to obj. Unlike a delete tap, it does not put the placeholder
     * back.
     */
    public void remove(String obj) {
        adImageUrl.remove(obj);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list, so later changes go to that list and not to the old one.
     */
    public void refesh(List<String> adImageUrl) {
        this.adImageUrl = adImageUrl;
        notifyDataSetChanged();
    }

    public void clear() {
        adImageUrl.clear();
        adImageUrl.add("drawable://" + R.drawable.ic_addpic_unfocused);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the path stored there.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicModelHodler holder;
        if (convertView == null) {
            holder = new PicModelHodler();
            mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.fragment_tipoffaddpic_item, null);
            holder.img_tipoffaddpic_item_pic = (ImageView) convertView.findViewById(R.id.img_tipoffaddpic_item_pic);
            holder.img_tipoffaddpic_item_picdel = (ImageView) convertView.findViewById(R.id.img_tipoffaddpic_item_picdel);
            convertView.setTag(holder);
        } else {
            holder = (PicModelHodler) convertView.getTag();
        }
        String path = adImageUrl.get(position);
        if (!(position == adImageUrl.size() - 1 && path.startsWith("drawable://"))) {
            path = "file://" + adImageUrl.get(position);
        }
        ImageUtil.LoadPicture(path, holder.img_tipoffaddpic_item_pic, R.drawable.pictures_no);
        if (position == adImageUrl.size() - 1 && path.startsWith("drawable://")) {
            holder.img_tipoffaddpic_item_picdel.setVisibility(View.GONE);
        } else {
            holder.img_tipoffaddpic_item_picdel.setVisibility(View.VISIBLE);
        }
        // The position is set again on every bind so that a recycled row's button points at its
        // new entry.
        holder.img_tipoffaddpic_item_picdel.setTag(position);
        holder.img_tipoffaddpic_item_picdel.setOnClickListener(this);
        return convertView;
    }

    @Override
    public int getCount() {
        return adImageUrl.size();
    }

    @Override
    public void onClick(View view) {
        // The delete button is the only view given this listener, so it is the only one handled
        // here.
        int id = view.getId();
        switch (id) {
            case R.id.img_tipoffaddpic_item_picdel:
                // Reads the position back by parsing the text of the tag set in getView.
                int pos = Integer.parseInt(view.getTag().toString());
                adImageUrl.remove(pos);
                // Puts the placeholder back at the end when no entry equals it. For example, with
                // three pictures and no placeholder, deleting position 1 leaves two pictures and
                // then appends the placeholder, giving three entries.
                if (!adImageUrl.contains("drawable://" + R.drawable.ic_addpic_unfocused)) {
                    adImageUrl.add("drawable://" + R.drawable.ic_addpic_unfocused);
                }
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Caches the picture and delete-button views of a recycled row.
     */
    private final class PicModelHodler {

        public ImageView img_tipoffaddpic_item_pic;
        public ImageView img_tipoffaddpic_item_picdel;
    }

}
