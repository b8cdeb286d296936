/*
 * Recycler adapter for the red-packet landing progress steps. Each OverPageRewardList item shows
 * its message as the title and a 1-based index. The left line and the index appear only on the
 * first step, the check icon on every other step, and the right line only on the last.
 */
package com.meltara.speech.adapter;

import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageRewardList;

public class RedPacketProgressAdapter extends BaseRecyclerAdapter {

    public RedPacketProgressAdapter() {
        super(R.layout.xlx_voice_redpacket_landing_progress_item);
    }

    @Override
    public void convert(BaseRecyclerAdapter.ViewHolder holder, Object object) {
        OverPageRewardList item = (OverPageRewardList) object;
        boolean firstItem = holder.getAdapterPosition() == 0;
        // With one item, the first and last steps are the same, so both lines show.
        boolean lastItem = holder.getAdapterPosition() == data.size() - 1;

        holder.setVisible(R.id.xlx_voice_vv_left_line, firstItem);
        holder.setVisible(R.id.xlx_voice_tv_index, firstItem);
        holder.setVisible(R.id.xlx_voice_iv_select, !firstItem);
        holder.setVisible(R.id.xlx_voice_vv_right_line, lastItem);
        holder.setText(R.id.xlx_voice_tv_index, String.valueOf(holder.getAdapterPosition() + 1));
        holder.setText(R.id.xlx_voice_tv_progress_title, item.getMessage());
    }
}
