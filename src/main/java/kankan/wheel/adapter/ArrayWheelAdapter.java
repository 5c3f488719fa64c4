/*
 * Adapts an array of any type to wheel item text, returning CharSequence elements as they are and
 * calling toString() on all others. clear() drops the array, after which getItemsCount reports 0.
 */
package kankan.wheel.adapter;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T items[];

    public ArrayWheelAdapter(Context context, T items[]) {
        super(context);
        this.items = items;
    }

    public void clear(){
        this.items = null;
    }
    @Override
    public CharSequence getItemText(int i) {
        // An index outside 0..length-1 yields null rather than an exception; for 3 items, index 3
        // returns null.
        if (i < 0 || i >= items.length) {
            return null;
        }
        T item = items[i];
        if (item instanceof CharSequence) {
            return (CharSequence) item;
        } else {
            return item.toString();
        }
    }

    @Override
    public int getItemsCount() {
        return items != null ? items.length : 0;
    }

}
