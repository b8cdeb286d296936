/*
 * Recycler adapter that shows each string in tags as a text label inflated from the live tag
 * layout, one row per entry.
 */
package com.meltara.speech.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {

    /**
     * Stored as given. A null list gives zero rows, and changes to the list appear after the
     * adapter is notified.
     */
    public List<String> tags;

    public TagAdapter(List<String> tags) {
        this.tags = tags;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xlx_voice_layout_live_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;

        // position stays below getItemCount, so this get is in range as long as the list does not
        // change between count and bind.
        tagViewHolder.tagText.setText(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    /**
     * The holder finds the tag text view once, when it is created, so each bind only sets the
     * text.
     */
    public class TagViewHolder extends RecyclerView.ViewHolder {

        public TextView tagText;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);

            tagText = (TextView) itemView.findViewById(R.id.xlx_voice_tv_tag);
        }
    }
}
