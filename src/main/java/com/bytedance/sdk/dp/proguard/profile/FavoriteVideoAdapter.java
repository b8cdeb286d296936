/*
 * Lays out a user's favorite videos as a grid of fixed-size cover cells with like counts, and
 * opens the full-screen player on tap. The cell size is computed once in the constructor from the
 * profile parameters or the screen width. It is then reused to size each inflated item view and to
 * resize each cover image, so both match. Items come from the base adapter's items list, which is
 * also handed whole to the player.
 */
package com.bytedance.sdk.dp.proguard.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.core.image.ImageLoader;
import com.bytedance.sdk.dp.core.image.ImageRequest;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.feed.MediaUrl;
import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.utils.ColorUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberUtils;

import java.util.List;
import java.util.Map;

public class FavoriteVideoAdapter extends DrawBaseAdapter<FeedData> {

    private int cellHeight;
    private int cellWidth;
    private final DPWidgetUserProfileParam profileParam;

    private Map<String, Object> extras;

    public FavoriteVideoAdapter(DPHomePageViewModel viewModel,
                                DPWidgetUserProfileParam profileParam, final Map<String, Object> extras) {
        super(viewModel, DPWidgetUserProfileParam.PageType.USER_FAVORITE_VIDEO_PAGE);
        this.cellWidth = 0;
        this.cellHeight = 0;
        this.profileParam = profileParam;
        this.extras = extras;
        computeCellSize();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.ttdp_item_favaorite_video, parent, false);
        // Size is only forced when both dimensions are positive, and a view inflated without
        // layout params gets new ones.
        if (cellWidth > 0 && cellHeight > 0) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params != null) {
                params.width = cellWidth;
                params.height = cellHeight;
            } else {
                params = new ViewGroup.LayoutParams(cellWidth, cellHeight);
            }
            itemView.setLayoutParams(params);
        }
        return new FavoriteViewHolder(itemView);
    }


    @Override
    protected void bindItemHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;
        final FeedData item = items.get(position);
        loadCover(viewHolder, item);
        viewHolder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after the list shifts.
                DPDrawPlayActivity.launch(items, profileParam, holder.getAdapterPosition(), viewModel.getPageId(),
                        extras);
            }
        });

        viewHolder.likeCount.setText(NumberUtils.formatCount(item.getLikeCount(), 2));
    }


    /**
     * Uses only the first image's URL, and returns without loading when the item has no images or
     * that URL is empty. RGB_565 stores no alpha and uses two bytes per pixel, and the image is
     * decoded to the cell size.
     */
    private void loadCover(FavoriteViewHolder viewHolder, FeedData item) {
        Context context = viewHolder.itemView.getContext();
        List<MediaUrl> covers = item.getImageList();
        if (covers == null || covers.isEmpty()) {
            return;
        }
        String coverUrl = covers.get(0).getUrl();
        if (TextUtils.isEmpty(coverUrl)) {
            return;
        }
        ImageRequest builder = ImageLoader.with(context)
                .load(coverUrl);
        builder.tag("home_page");
        builder.config(Bitmap.Config.RGB_565);
        builder.resize(cellWidth, cellHeight);
        builder.into(viewHolder.cover);
    }

    /**
     * Three columns share the width less 2 dp, and height follows a 124:165 width-to-height ratio.
     * For example, a 1080 px screen where dp2px(2) is 6 gives (1080 - 6) / 3 = 358 px wide, and
     * 358 * 165 / 124 = 476.37, truncated to 476 px tall. The configured height is only tested for
     * zero: when either value is zero the screen width is used, otherwise mWidth is treated as dp.
     */
    private void computeCellSize() {

        int width = profileParam.mWidth;
        int height = profileParam.mHeight;
        if (width == 0 || height == 0) {
            //use screen size
            float screenWidth = ColorUtils.getScreenWidth(InnerManager.getContext());
            float cell = (screenWidth - ColorUtils.dp2px(2)) * 1f / 3;
            cellWidth = (int) cell;
            cellHeight = (int) (cell * 165 / 124);
        } else {
            float selfContainerWidth = ColorUtils.dp2px(width);
            float cell = (selfContainerWidth - ColorUtils.dp2px(2)) * 1f / 3;
            cellWidth = (int) cell;
            cellHeight = (int) (cell * 165 / 124);
        }
    }

    /**
     * Caches the cover and like-count views, looked up once per inflated item.
     */
    private static class FavoriteViewHolder extends RecyclerView.ViewHolder {

        private final ImageView cover;
        private final TextView likeCount;

        public FavoriteViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.ttdp_grid_item_cover);
            likeCount = itemView.findViewById(R.id.ttdp_like_count);
        }
    }
}
