package www.lxs.dkrd.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The cash red packet screen's scroll view, which lets an inner list take the touch. */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
