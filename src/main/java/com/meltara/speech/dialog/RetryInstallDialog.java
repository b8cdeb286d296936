/*
 * Gives the user another chance to install an advertised app, showing the sponsor logo, name and
 * description from a RetryInstallResult. The constructor gets an AppDownloader keyed by ad id, log
 * id and package name and turns on its keep-monitoring flag. The action button installs in the
 * background only if the download is already complete, and closes the dialog either way; the close
 * control just dismisses. Both taps send a tracking event carrying the ad id, and onCreate reports
 * a page view.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

import app.net.EventTracker;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RetryInstallDialog extends BaseDialog {

    public RetryInstallResult installResult;
    public final AppDownloader advertHelper;

    public RetryInstallDialog(@NonNull final Context context, RetryInstallResult installResult) {
        super(context, R.style.xlx_voice_dialog);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.installResult = installResult;

        // AppDownloader.getInstance takes the ids as strings, so String.valueOf converts them
        // here.
        advertHelper = AppDownloader.getInstance(context,
                String.valueOf(installResult.getAdId()),
                String.valueOf(installResult.getLogId()),
                installResult.getPackageName());
        advertHelper.setKeepMonitoring(true);

        View contentView = LayoutInflater.from(context).inflate(R.layout.xlx_voice_dialog_speech_retry_install, null);
        setContentView(contentView);

        ImageView iconView = findViewById(R.id.xlx_voice_dialog_icon_iv);
        TextView nameView = findViewById(R.id.xlx_voice_dialog_app_name_tv);
        TextView descView = findViewById(R.id.xlx_voice_dialog_app_desc_tv);
        View closeView = findViewById(R.id.xlx_voice_dialog_close_tv);
        TextView downloadButton = findViewById(R.id.xlx_voice_dialog_action_button);

        ImageLoaderHolder.displayImage(context, installResult.getSponsorLogo(), iconView);
        nameView.setText(installResult.getSponsorName());
        descView.setText(installResult.getAdvertDetail());

        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // singletonMap builds an immutable one-entry map that holds only the ad id.
                EventTracker.track("landingretain_quit_click", Collections.singletonMap("adId", installResult.getAdId()));
                dismiss();
            }
        });

        downloadButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                EventTracker.track("landingretain_landing_click", Collections.singletonMap("adId", installResult.getAdId()));
                // If the download is not complete, the tap only tracks and dismisses; nothing here
                // starts a download.
                if (advertHelper.isDownloadComplete()) {
                    advertHelper.installInBackground();
                }

                // Dismissal happens whether or not an install was started.
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dialog.onCreate runs only the first time the dialog is shown, so the page view is
        // tracked once per instance.
        super.onCreate(savedInstanceState);

        Map<String, Object> baseParams = new HashMap<>();
        // This dialog always reports landingretain_type 0.
        baseParams.put("landingretain_type", 0);
        baseParams.put("adId", installResult.getAdId());
        EventTracker.track("landingretain_page_view", baseParams);
    }
}
