/*
 * Binds feed items into the video cards of the style 2 grid. Each card is half the RecyclerView's
 * width, with a cover in a fixed aspect ratio. getLayoutId inflates the card and records the cover
 * width, which bindItem then applies to every cover. bindItem fills in the cover, title, author,
 * like count and avatar, and passes a long press to the item listener.
 */
package com.bytedance.sdk.dp.internal.grid;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;
import com.bytedance.sdk.dp.proguard.delegate.ItemViewHolder;
import com.bytedance.sdk.dp.utils.NumberUtils;
import com.bytedance.sdk.dp.utils.ColorUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

class GridVideoHolder extends ItemDelegate {
    private RecyclerView recyclerView;
    private int coverWidth;
    private GridAdapter.ItemListener listener;
    private String category;

    public static int coverHeight(int width) {
        // The height is the width times 1.2108433, truncated to an int; for example, 540 gives
        // 653.
        return (int) (width * 1.2108433F);
    }

    public static int halve(int width) {
        // Integer division, so an odd width rounds down: 1081 gives 540.
        return width / 2;
    }

    @Override
    public Object getLayoutId() {
        View view = LayoutInflater.from(InnerManager.getContext()).inflate(R.layout.ttdp_item_grid_video_card, recyclerView, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            int width = recyclerView.getWidth();
            if (width > 0) {
                // coverWidth is set only when the RecyclerView already has a width. Otherwise it
                // keeps its earlier value, which starts at 0, and bindItem then leaves the cover
                // at its layout size.
                coverWidth = halve(width);
                lp.width = coverWidth;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            view.setLayoutParams(lp);
        }
        return view;
    }

    @Override
    public void bindItem(final ItemViewHolder holder, Object data, final int position) {
        if (holder == null || !(data instanceof FeedData)) {
            return;
        }

        final FeedData feed = (FeedData) data;
        String cover = feed.getCoverUrl();
        // When there is no cover URL, the first image's URL is used; with no images, the cover
        // stays null.
        if (cover == null && feed.getImageList() != null && !feed.getImageList().isEmpty()) {
            cover = feed.getImageList().get(0).getUrl();
        }
        String author = null;
        String userImg = null;
        if (feed.getUser() != null) {
            author = feed.getUser().getName();
            userImg = feed.getUser().getAvatarUrl();
        }
        ImageView coverView = (ImageView) holder.findView(R.id.ttdp_grid_item_cover);
        if (coverWidth > 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
            lp.width = coverWidth;
            lp.height = coverHeight(lp.width);
            coverView.setLayoutParams(lp);
        }

        // The feed is stored as a tag on the item layout, so it can be read back from that view.
        holder.setTag(R.id.ttdp_grid_item_layout, feed);
        // The cover is requested at half the screen width and half the screen height.
        holder.loadImage(R.id.ttdp_grid_item_cover, cover,
                ColorUtils.getScreenWidth(InnerManager.getContext()) / 2,
                ColorUtils.getScreenHeight(InnerManager.getContext()) / 2);
        holder.setText(R.id.ttdp_grid_item_desc, feed.getTitle());
        holder.setText(R.id.ttdp_grid_item_author, author);
        holder.setText(R.id.ttdp_grid_item_like, NumberUtils.formatCount(feed.getLikeCount(), 2));
        holder.loadImage(R.id.ttdp_grid_item_avatar, userImg, ColorUtils.dp2px(16.0F), ColorUtils.dp2px(16.0F));
		holder.setOnLongClickListener(R.id.ttdp_grid_item_layout, new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// A long press passes the anchor view, the position captured at bind time, and the
				// feed. setListener must have been called before any long press.
				listener.onAdClick(holder.findView(R.id.ttdp_grid_item_anchor_view), position, feed);
				return true;
			}
		});
    }

    @Override
    public boolean canHandle(Object item, int position) {
        // Takes every FeedData item; ReservedItem placeholders go to the other delegate.
        return item instanceof FeedData;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setCategory(DPWidgetGridParams params, String category) {
        this.category = category;
    }

    public void setListener(GridAdapter.ItemListener listener) {
        this.listener = listener;
    }

}
