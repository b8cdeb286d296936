package www.lxs.dkrd.fview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The floating view's frame: holds the layout FloatView gives it and, when draggable, follows the
 * finger; when magnetic, a drag ends at the nearer side. A touch that doesn't move is a tap.
 */
public class FloatingMagnetView extends FrameLayout {
    boolean draggable = true;
    boolean magnetic;
    FloatViewListener listener;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;

    public FloatingMagnetView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // a tap goes to the child under it; a drag belongs to the whole float
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            down(event);
            return false;
        }
        return event.getAction() == MotionEvent.ACTION_MOVE && draggable && beyondSlop(event);
    }

    private void down(MotionEvent event) {
        downX = lastX = event.getRawX();
        downY = lastY = event.getRawY();
        moved = false;
    }

    private boolean beyondSlop(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return Math.abs(event.getRawX() - downX) > slop || Math.abs(event.getRawY() - downY) > slop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggable && (moved || beyondSlop(event))) {
                    moved = true;
                    setX(getX() + event.getRawX() - lastX);
                    setY(getY() + event.getRawY() - lastY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    if (listener != null) {
                        listener.onClick(this);
                    }
                } else {
                    View parent = (View) getParent();
                    if (magnetic && parent != null) {
                        setX(getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth());
                    }
                    if (listener != null) {
                        listener.onPositionChanged((int) getX(), (int) getY());
                    }
                }
                break;
            default:
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
