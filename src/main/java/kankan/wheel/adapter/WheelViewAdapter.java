/*
 * Contract for feeding a wheel with views: item count, a view per position that may reuse
 * convertView, a view for empty slots, and registration of data-change observers.
 */
package kankan.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();

    View getItem(int position, View convertView, ViewGroup viewGroup);

    View getEmptyItem(View convertView, ViewGroup viewGroup);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

}
