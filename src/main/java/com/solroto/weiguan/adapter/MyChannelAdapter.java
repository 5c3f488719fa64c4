/*
 * Shows channels as rows with a name and a checkbox, and keeps a separate list of the channels the
 * user has ticked. A tap anywhere on the row's layout flips the checkbox, and the checkbox's
 * change listener adds that channel to checkData or removes it; callers read the result through
 * getCheckData. Each bind first detaches the old listener, restores the tick from checkData, then
 * attaches a listener for the current position.
 */
package com.solroto.weiguan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solroto.weiguan.R;
import com.solroto.weiguan.bean.ChannelItem;

import java.util.ArrayList;
import java.util.List;

public class MyChannelAdapter extends MyBaseAdapter<ChannelItem> {

    /**
     * These shadow the base class's public context and data fields. The constructor sets both
     * pairs, so they point to the same list unless the list passed in is null; then this field
     * stays null while the base holds an empty list. Code in this class reads only these fields.
     */
    private Context context;
    private List<ChannelItem> data;

    private List<ChannelItem> checkData;// 选中项

    public MyChannelAdapter(Context context, List<ChannelItem> data) {
        super(context, data);
        this.context = context;
        this.data = data;

        // Starts empty. Lookups use contains and remove, so whether a channel counts as ticked
        // depends on ChannelItem's equals.
        checkData = new ArrayList<ChannelItem>();
    }

    /**
     * Returns the live list, not a copy, so it keeps changing as the user ticks and unticks rows.
     */
    public List<ChannelItem> getCheckData() {
        return checkData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                      int viewType) {
        // Inflated with no parent, so the layout attributes on the row's root element are not
        // applied.
        View view = LayoutInflater.from(context).inflate(
                R.layout.fragment_mychannel_item, null);
        MyChannelViewHolder myChannelViewHolder = new MyChannelViewHolder(view);
        return myChannelViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
                                 final int position) {
        final MyChannelViewHolder channelViewHolder = (MyChannelViewHolder) viewHolder;
        channelViewHolder.mTextFragmentMychannelItem.setText(data.get(position)
                .getName());

        // A tap on the row only flips the checkbox; the change listener attached below then
        // updates checkData.
        channelViewHolder.mRelFragmentMychannelItem
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (channelViewHolder.mCheckFragmentMychannelItem
                                .isChecked()) {
                            channelViewHolder.mCheckFragmentMychannelItem
                                    .setChecked(false);
                        } else {
                            channelViewHolder.mCheckFragmentMychannelItem
                                    .setChecked(true);
                        }
                    }
                });
        // A reused row shows this channel's tick; the old row's listener is dropped first so that
        // setting the tick does not change checkData.
        channelViewHolder.mCheckFragmentMychannelItem.setOnCheckedChangeListener(null);
        channelViewHolder.mCheckFragmentMychannelItem.setChecked(checkData.contains(data.get(position)));
        channelViewHolder.mCheckFragmentMychannelItem
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Ticking appends the channel bound at this position, and unticking
                        // removes one matching entry, so checkData lists the ticked channels in
                        // the order the user ticked them.
                        if (isChecked) {
                            checkData.add(data.get(position));
                        } else {
                            checkData.remove(data.get(position));
                        }
                    }
                });

    }

    @Override
    public int getItemCount() {
        // Counts this class's data field, not the base class's list.
        return data.size();
    }

    public class MyChannelViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.rel_fragment_mychannel_item)
        RelativeLayout mRelFragmentMychannelItem;
        @InjectView(R.id.text_fragment_mychannel_item)
        TextView mTextFragmentMychannelItem;
        @InjectView(R.id.check_fragment_mychannel_item)
        CheckBox mCheckFragmentMychannelItem;

        public MyChannelViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
