package www.lxs.dkrd.view.activity.bdnews;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.bumptech.glide.Glide;

import java.util.Collections;

import www.lxs.dkrd.R;

/** A video row: the title over the video's cover; a tap opens the video. */
public class VideoViewHolder extends AbstractViewHolder {

    private final ImageView cover;

    public VideoViewHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.video_cover);
    }

    @Override
    public void bind(IBasicCPUData data, int position) {
        super.bind(data, position);
        if (!adImages.isEmpty()) {
            Glide.with(context).load(adImages.get(0)).into(cover);
        }
        register(data, itemView, Collections.<View>singletonList(cover));
    }
}
