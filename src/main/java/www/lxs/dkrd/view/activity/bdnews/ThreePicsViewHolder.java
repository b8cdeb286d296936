package www.lxs.dkrd.view.activity.bdnews;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import www.lxs.dkrd.R;

/** A row with the title over three pictures. */
public class ThreePicsViewHolder extends AbstractViewHolder {

    private final ImageView[] pictures;

    public ThreePicsViewHolder(View itemView) {
        super(itemView);
        pictures = new ImageView[]{itemView.findViewById(R.id.image_left), itemView.findViewById(R.id.image_mid), itemView.findViewById(R.id.image_right)};
    }

    @Override
    public void bind(IBasicCPUData data, int position) {
        super.bind(data, position);
        List<View> creativeViews = new ArrayList<>();
        for (int i = 0; i < pictures.length; i++) {
            Glide.with(context).load(images.get(i)).into(pictures[i]);
            creativeViews.add(pictures[i]);
        }
        register(data, itemView, creativeViews);
    }
}
