/*
 * Callback pair that marks when a wheel's scrolling starts and finishes.
 */
package kankan.wheel.wheelview;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
