/*
 * Recycler adapter for the red-packet landing keywords. Each string item sets the keyword text;
 * the first position gets the normal background and every later position gets the selected one.
 */
package com.meltara.speech.adapter;

import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.voicereadsdk.R;

public class RedPacketKeywordAdapter extends BaseRecyclerAdapter {

    public RedPacketKeywordAdapter() {
        super(R.layout.xlx_voice_item_read_first_keyword);
    }

    @Override
    public void convert(BaseRecyclerAdapter.ViewHolder holder, Object item) {
        String keyword = (String) item;

        holder.setText(R.id.xlx_voice_tv_keyword, keyword);

        int selectId;
        if (holder.getAdapterPosition() == 0) {
            selectId = R.drawable.xlx_voice_landing_redpacket_keyword_normal;
        } else {
            selectId = R.drawable.xlx_voice_landing_redpacket_keyword_select;
        }
        holder.getView(R.id.xlx_voice_root_layout).setBackgroundResource(selectId);
    }

}
