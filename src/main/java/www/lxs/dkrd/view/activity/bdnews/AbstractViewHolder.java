package www.lxs.dkrd.view.activity.bdnews;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.ArrayList;
import java.util.List;

import www.lxs.dkrd.R;

/**
 * A row of the Baidu content list: binds the item's title and pictures; the subclasses show the
 * pictures and register the views that open the item. The expose listener hears when the row is
 * on screen.
 */
public abstract class AbstractViewHolder {

    /** The row is on screen. */
    public interface ExposeListener {
        void onExpose();
    }

    /** The item was opened. */
    public interface ClickListener {
        void onClick();
    }

    protected final View itemView;
    protected final Context context;
    protected final TextView titleView;
    /** The download progress of an app ad; the list rows have none. */
    protected ProgressBar progressButton;
    protected ClickListener clickListener;
    /** The item's pictures: an ad's, and an article's (small ones first). */
    protected List<String> adImages = new ArrayList<>();
    protected List<String> images = new ArrayList<>();
    private ExposeListener exposeListener;

    public AbstractViewHolder(View itemView) {
        this.itemView = itemView;
        this.context = itemView.getContext();
        this.titleView = itemView.findViewById(R.id.title);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (exposeListener != null) {
                    exposeListener.onExpose();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void bind(IBasicCPUData data, int position) {
        if (titleView != null) {
            titleView.setText(data.getTitle());
        }
        adImages = data.getImageUrls();
        List<String> small = data.getSmallImageUrls();
        images = small != null && !small.isEmpty() ? small : data.getImageUrls();
    }

    /** The row's background colour and the title's size (sp). */
    public void setTheme(int color, int fontSize) {
        itemView.setBackgroundColor(color);
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
    }

    public void setExposeListener(ExposeListener listener) {
        exposeListener = listener;
        if (itemView.isAttachedToWindow()) {
            listener.onExpose();
        }
    }

    /** Makes the row and these views open the item. */
    protected void register(IBasicCPUData data, View container, List<View> creativeViews) {
        data.registerViewForInteraction(container, creativeViews, new ArrayList<View>(), new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onAdStatusChanged(String packageName, int status) {
            }

            @Override
            public void onNotifyPerformance(String performance) {
                if ("CLICK".equals(performance) && clickListener != null) {
                    clickListener.onClick();
                }
            }

            @Override
            public void onAdDownloadWindowShow() {
            }

            @Override
            public void onPermissionClose() {
            }

            @Override
            public void onPermissionShow() {
            }

            @Override
            public void onPrivacyClick() {
            }

            @Override
            public void onPrivacyLpClose() {
            }
        });
    }
}
