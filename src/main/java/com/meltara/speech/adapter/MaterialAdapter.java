/*
 * Recycler adapter for experience-guide materials. Each item's source is loaded into a rounded
 * image view, through the image loader's GIF path when the material type is "2" and through the
 * plain image path otherwise.
 */
package com.meltara.speech.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardExperienceGuideMaterial;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter {

    public List<MultipleRewardExperienceGuideMaterial> materials;

    /**
     * Taken from the parent in onCreateViewHolder and used by each bind for image loading.
     */
    public Context context;

    public MaterialAdapter(List<MultipleRewardExperienceGuideMaterial> materials) {
        this.materials = materials;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MaterialViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xlx_voice_layout_experience_guide, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MaterialViewHolder materialViewHolder = (MaterialViewHolder) holder;

        // Each material needs a non-null type, because the check below calls equals on it.
        MultipleRewardExperienceGuideMaterial material = materials.get(position);

        // 2为gif
        if (material.getMaterialType().equals("2")) {
            ImageLoaderHolder.getImageLoader().loadGifImage(context, material.getMaterialSrc(), materialViewHolder.poster);
        } else {
            ImageLoaderHolder.getImageLoader().loadImage(context, material.getMaterialSrc(), materialViewHolder.poster);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows rather than failing.
        return materials == null ? 0 : materials.size();
    }

    /**
     * The holder finds the poster view once, when it is created, so binds do not search the layout
     * again.
     */
    public class MaterialViewHolder extends RecyclerView.ViewHolder {

        public XzVoiceRoundImageView poster;

        public MaterialViewHolder(@NonNull View itemView) {
            super(itemView);
            poster = (XzVoiceRoundImageView) itemView.findViewById(R.id.xlx_voice_detail_ad_poster);
        }
    }
}
