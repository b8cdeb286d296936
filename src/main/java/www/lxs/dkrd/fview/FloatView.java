package www.lxs.dkrd.fview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import www.lxs.dkrd.view.custom.CustomApplication;

/**
 * A view that floats over the activity it is attached to: {@link #show()} makes it from the layout
 * and puts it into the attached activity's content, {@link #attach}/{@link #detach} move it
 * between activities ({@link #getContainer} names the one), {@link #remove()} takes it away.
 */
public class FloatView {
    private static FloatView instance;
    private int layout;
    private boolean draggable = true;
    private boolean magnetic;
    private int size;
    private FloatViewListener listener;
    private FrameLayout.LayoutParams layoutParams;
    private FloatingMagnetView view;
    private WeakReference<FrameLayout> container;

    public static FloatView getInstance() {
        if (instance == null) {
            instance = new FloatView();
        }
        return instance;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
        if (view != null) {
            view.draggable = draggable;
        }
    }

    /** The view's least width, in pixels. */
    public void setSize(int size) {
        this.size = size;
        if (view != null) {
            view.setMinimumWidth(size);
        }
    }

    /** Whether a drag ends at the nearer side. */
    public void setMagnetEnabled(boolean magnetic) {
        this.magnetic = magnetic;
        if (view != null) {
            view.magnetic = magnetic;
        }
    }

    public void setListener(FloatViewListener listener) {
        this.listener = listener;
        if (view != null) {
            view.listener = listener;
        }
    }

    /** The activity's content, which the view goes into from now on. */
    public FrameLayout getContainer(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        container = new WeakReference<>(content);
        return content;
    }

    public void setLayoutParams(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        if (view != null) {
            view.setLayoutParams(layoutParams);
        }
    }

    public void show() {
        if (view == null) {
            view = new FloatingMagnetView(CustomApplication.getContext());
            LayoutInflater.from(view.getContext()).inflate(layout, view);
            view.draggable = draggable;
            view.magnetic = magnetic;
            view.listener = listener;
            view.setMinimumWidth(size);
        }
        if (layoutParams != null) {
            view.setLayoutParams(layoutParams);
        }
        FrameLayout into = container == null ? null : container.get();
        if (into != null && view.getParent() != into) {
            removeFromParent();
            into.addView(view);
        }
    }

    public FloatingMagnetView getView() {
        return view;
    }

    public void remove() {
        removeFromParent();
        view = null;
    }

    public void attach(Activity activity) {
        if (activity == null) {
            return;
        }
        container = new WeakReference<>((FrameLayout) activity.findViewById(android.R.id.content));
        if (view != null) {
            show();
        }
    }

    public void detach(Activity activity) {
        if (activity != null && view != null && view.getParent() == activity.findViewById(android.R.id.content)) {
            removeFromParent();
        }
        if (container != null && activity != null && container.get() == activity.findViewById(android.R.id.content)) {
            container = null;
        }
    }

    private void removeFromParent() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
