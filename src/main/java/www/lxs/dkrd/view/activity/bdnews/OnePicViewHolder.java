/*
 * Binds one content-feed item that shows a single picture, loading that picture with Glide after
 * the base holder's bind. It then registers the item's container with the feed data for
 * interaction, listing the title (when present) and the image as creative views. The status
 * callback mirrors download status onto progressButton and forwards a "CLICK" performance to
 * clickListener. The remaining callbacks only log.
 */
package www.lxs.dkrd.view.activity.bdnews;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import www.lxs.dkrd.R;

public class OnePicViewHolder extends AbstractViewHolder {

	/**
	 * Tag for every Log.d call made by the interaction callbacks below.
	 */
	private String logTag = "debug";
	private final LinearLayout container;
	private final ImageView imageView;

	public OnePicViewHolder(View itemView) {
		super(itemView);
		container = (LinearLayout) itemView.findViewById(R.id.news_item);
		imageView = (ImageView) itemView.findViewById(R.id.img);
	}

	@Override
	public void bind(final IBasicCPUData data, int pos) {
		// The base bind runs first; the adImages and images lists read next are inherited fields.
		super.bind(data, pos);
		// Ad items take their picture from adImages, other items from images; only the first entry
		// is loaded, and an empty list loads none.
		List<String> pictures = data.getType().equals("ad") ? adImages : images;
		if (pictures != null && !pictures.isEmpty()) {
			Glide.with(context).load(pictures.get(0)).into(imageView);
		}

		// Stays empty, so no view is registered in the clickable list.
		List<View> clickableViews = new ArrayList<View>();
		List<View> creativeViews = new ArrayList<View>();

		// The title is optional, so creativeViews holds either one or two views.
		if (titleView != null) {
			creativeViews.add(titleView);
		}
		creativeViews.add(imageView);
		data.registerViewForInteraction(container, creativeViews,
				clickableViews, new IBasicCPUData.CpuNativeStatusCB() {

					@Override
					public void onAdStatusChanged(String packageName, int status) {
						Log.d(logTag, "pkg = " + packageName + ", onAdStatusChanged: " + status);
						if (progressButton != null) {
							// The status is shifted by one before display, so status 0 shows as
							// progress 1.
							progressButton.setProgress(status + 1);
						}

					}

					@Override
					public void onNotifyPerformance(String performance) {
						Log.d(logTag, "performance: " + performance + ",nrAd.hashCode = " + data.hashCode());
						// Only the exact "CLICK" string reaches clickListener; any other
						// performance value is just logged.
						if (performance.equals("CLICK")) {
							if (clickListener != null) {
								clickListener.onClick();
							}
						}
					}

					@Override
					public void onAdDownloadWindowShow() {
						Log.d(logTag, "onAdDownloadWindowShow: ");
					}

					@Override
					public void onPermissionClose() {
						Log.d(logTag, "onPermissionClose: ");
					}

					@Override
					public void onPermissionShow() {
						Log.d(logTag, "onPermissionShow: ");
					}

					@Override
					public void onPrivacyClick() {
						Log.d(logTag, "onPrivacyClick: ");
					}

					@Override
					public void onPrivacyLpClose() {
						Log.d(logTag, "onPrivacyLpClose: ");
					}
				});

	}
}
