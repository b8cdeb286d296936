/*
 * Recycler adapter that treats each item as a poster image URL. It loads the image into the
 * full-screen poster item's image view through the shared image loader, with no fallback drawable.
 */
package com.meltara.speech.adapter;

import android.widget.ImageView;

import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.voicereadsdk.R;

public class FullPosterAdapter extends BaseRecyclerAdapter {

    public FullPosterAdapter() {
        super(R.layout.xlx_voice_picture_full_poster_item);
    }

    @Override
    public void convert(BaseRecyclerAdapter.ViewHolder holder, Object item) {
        String poster = (String) item;

        ImageView imageView = (ImageView) holder.getView(R.id.xlx_voice_detail_ad_poster);
        ImageLoaderHolder.getImageLoader().loadImage(imageView.getContext(),
                poster, imageView);
    }
}
