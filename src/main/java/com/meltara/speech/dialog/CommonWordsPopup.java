/*
 * Shows a full-width popup listing preset phrases in a RecyclerView, each row with its own send
 * view. The constructor builds the whole popup: it inflates the layout, wires the close view,
 * attaches a PhraseAdapter and fills it. A tap on a send view passes that phrase to the public
 * listener field and then dismisses the popup. The caller sets that field after construction.
 */
package com.meltara.speech.dialog;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.R;

import app.net.EventTracker;

import java.util.Arrays;
import java.util.List;

public class CommonWordsPopup extends PopupWindow {

    public PhraseSelectListener listener;
    public PhraseAdapter adapter;

    public CommonWordsPopup(Activity context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.xlx_voice_popup_live_video_common_words, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        // This is logged when the popup is built, not when it is shown, so a popup that is created
        // but never shown still counts as a view.
        EventTracker.track("phrases_page_view");
        RecyclerView rv_common_words = contentView.findViewById(R.id.xlx_voice_rv_common_words);
        contentView.findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.track("phrases_quit_click");
                dismiss();
            }
        });

        adapter = new PhraseAdapter();
        rv_common_words.setAdapter(adapter);

        // The phrases are hard-coded here; the live room replaces them with the server's.
        List<String> phrases = Arrays.asList("主播你敢说，中国人不骗中国人吗？", "有没有用过的老铁说下情况？", "主播真棒！", "主播能演示下吗？");
        adapter.setData(phrases);

        // Tapping a phrase's send view sends that phrase and closes the popup.
        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The listener is read at tap time, so it can be set any time before the tap.
                // Without one, the tap only closes the popup.
                if (listener != null) {
                    // position indexes the adapter's data list, which holds the String phrases
                    // passed to setData.
                    listener.onPhraseSelected((String) adapter.data.get(position));
                }
                dismiss();
            }
        });
    }

    public class PhraseAdapter extends BaseRecyclerAdapter {

        public PhraseAdapter() {
            super(R.layout.xlx_voice_layout_live_video_common_words);
            // Registers the send view id so that taps on it reach the OnItemChildClickListener set
            // in the popup's constructor.
            addChildClickViewId(R.id.xlx_voice_tv_send);
        }

        @Override
        public void convert(BaseRecyclerAdapter.ViewHolder holder, Object item) {
            String word = (String) item;
            holder.setText(R.id.xlx_voice_tv_word, word);
        }
    }

    public interface PhraseSelectListener {
        void onPhraseSelected(String phrase);
    }
}
