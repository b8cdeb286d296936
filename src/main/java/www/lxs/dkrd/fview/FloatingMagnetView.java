package www.lxs.dkrd.fview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The floating view's frame: holds the layout FloatView gives it and, when draggable, follows the finger. */
public class FloatingMagnetView extends FrameLayout {
    boolean draggable = true;
    private float lastX;
    private float lastY;

    public FloatingMagnetView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!draggable) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
