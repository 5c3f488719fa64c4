/*
 * Lists search history strings in a RecyclerView, one text row each, and reports a tap on a row's
 * text to an optional listener with that row's position. It extends the raw MyBaseAdapter type, so
 * data holds plain objects and each entry is cast to String when bound. It declares its own
 * listener type and setter next to the base class's click listener, and its taps go to its own
 * listener.
 */
package com.solroto.weiguan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solroto.weiguan.R;

import java.util.List;

import net.solroto.applibrary.utils.LogC;

public class SearchHistoryAdapter extends MyBaseAdapter {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(int pos);
    }

    /**
     * Overloads the base class setter by parameter type: passing an OnItemClickListener sets this
     * field, not the base class's mOnItemClickListener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SearchHistoryAdapter(Context context, List<String> data) {
        super(context, data);
        this.context = context;
        // The base class constructor has already stored both values. A null list ends up here
        // anyway and throws at the size call in the log below.
        this.data = data;
        LogC.i("SearchHistoryAdapter1 :", "data:" + data.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LogC.i("SearchHistoryAdapter2 :", "onCreateViewHolder:" + viewType);
        // Inflated with no parent, so the row's root layout attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.search_history_item, null);
        HistoryViewHolder historyViewHolder = new HistoryViewHolder(view);
        return historyViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        LogC.i("SearchHistoryAdapter3 :", "onBindViewHolder:");
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
        historyViewHolder.mTextSearchHistoryText.setText((String) data.get(position));
        historyViewHolder.mTextSearchHistoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogC.i("SerchNewActivity:", "setOnClickListener click" + String.valueOf(data));
                if (onItemClickListener != null) {
                    // Passes only the position from this row's latest bind, not the string itself.
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_search_history_text)
        TextView mTextSearchHistoryText;

        public HistoryViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
