/*
 * Shows a sample picture enlarged under a title, and any tap on the root layout closes it.
 * Construction sets the layout, binds the views and loads the image; loading is skipped when the
 * URL is null or empty. show widens the window to full width and swallows any failure.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

public class SamplePictureDialog extends BaseDialog {

    public static final int initialState = 0;
    /**
     * The constructor always overwrites this default, so a null argument leaves null here, which
     * loadPicture treats as empty.
     */
    public String picUrl = "";
    public String title;
    public Context mContext;

    public TextView titleView;
    public XzVoiceRoundImageView sampleImage;

    public SamplePictureDialog(@NonNull final Context context, String picUrl, String title) {
        super(context, R.style.xlx_voice_dialog);
        this.picUrl = picUrl;
        this.title = title;
        this.mContext = context;

        setContentView(R.layout.xlx_voice_dialog_upload_picture_amplification);

        initViews();
        loadPicture();
    }

    public final void initViews() {
        titleView = findViewById(R.id.xlx_voice_tv_title);
        sampleImage = findViewById(R.id.xlx_voice_iv_sample_picture);
        titleView.setText(title);
        // The whole root layout is the close target.
        findViewById(R.id.root_layout).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
    }

    public final void loadPicture() {
        // TextUtils.isEmpty is true for both null and "", so either way no load is attempted.
        if (!TextUtils.isEmpty(picUrl)) {
            ImageLoaderHolder.getImageLoader().loadImage(mContext, picUrl, sampleImage);
        }
    }

    /**
     * 忽略新建Window失败的异常
     */
    @Override
    public void show() {
        try {
            super.show();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // The width is set after super.show, once the window exists. If show throws, the
            // resize is skipped too.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attributes);
        } catch (Throwable ignored) {
        }
    }
}
