/*
 * Builds a non-cancelable loading dialog whose inflated layout fills the window and whose icon
 * plays an animated drawable through ImageLoaderHolder.displayGif. Callers only need to show and
 * dismiss it.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.voicereadsdk.R;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        View inflate = LayoutInflater.from(context).inflate(R.layout.xlx_voice_dialog_loading, null);
        // Inflating with a null parent drops the layout root's own size attributes, so explicit
        // MATCH_PARENT params are passed to make the content fill the dialog window.
        setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView iconView = findViewById(R.id.xlx_voice_loading_img);
        TextView textView = findViewById(R.id.xlx_voice_loading_text);

        ImageLoaderHolder.displayGif(context, R.drawable.xlx_voice_refresh_animation, iconView);
    }
}
