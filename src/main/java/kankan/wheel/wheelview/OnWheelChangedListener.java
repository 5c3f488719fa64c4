/*
 * Callback given the wheel along with its previous and new values.
 */
package kankan.wheel.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
