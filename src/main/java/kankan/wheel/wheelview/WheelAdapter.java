/*
 * String adapter contract giving item text by index, the item count and a maximum length.
 */
package kankan.wheel.wheelview;

public interface WheelAdapter {

    String getItem(int index);

    int getItemsCount();

    int getMaximumLength();
}
