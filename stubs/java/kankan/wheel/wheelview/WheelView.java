// Stand-in for kankan.wheel.wheelview.WheelView of the android-wheel library (not served by any
// registry): the copied wheel listeners only name this type, so it is a plain View.
package kankan.wheel.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
