/*
 * A dialog that shows an ad's name, text and icon and offers two buttons labelled from the ad's
 * landingBackShow data. Confirm hands the ad to the AppDownloader unless the download method is
 * "1", then dismisses. Quit logs an event, dismisses, and asks the AdCloseHandler singleton to
 * close the ad. A page-view event carrying the ad id is logged when the dialog is created.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.net.EventTracker;

import java.util.Collections;

public class DownloadRetainDialog extends BaseDialog {

    public ViewGroup rootView;
    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;
    public ImageView iconView;
    public final SingleAdDetailResult adInfo;

    public DownloadRetainDialog(@NonNull Context context, final AppDownloader appDownloader, final SingleAdDetailResult adInfo) {
        super(context, R.style.xlx_voice_dialog);
        this.adInfo = adInfo;
        // Neither the back key nor an outside touch closes the dialog, so the user has to press
        // one of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.xlx_voice_dialog_download_hint,null);
        setContentView(rootView);

        titleView = rootView.findViewById(R.id.xlx_voice_tv_title);
        contentView = rootView.findViewById(R.id.xlx_voice_tv_content);
        confirmView = rootView.findViewById(R.id.xlx_voice_tv_confirm);
        cancelView = rootView.findViewById(R.id.xlx_voice_tv_cancel);
        iconView = rootView.findViewById(R.id.xlx_voice_detail_ad_icon);

        titleView.setText(adInfo.adName);
        contentView.setText(adInfo.adContent);
        // adInfo.landingBackShow must be non-null at this point, or the constructor throws.
        confirmView.setText(adInfo.landingBackShow.downloadText);
        ImageLoaderHolder.displayImage(context, adInfo.iconUrl, iconView);
        confirmView.setOnClickListener(v -> onDownloadClick(adInfo, appDownloader, v));
        cancelView.setText(adInfo.landingBackShow.exitText);
        cancelView.setOnClickListener(v -> onQuitClick(adInfo, v));

    }

    private void onQuitClick(SingleAdDetailResult adInfo, View v) {
        // The quit event is logged with the ad id before the dialog is dismissed and the ad is
        // closed.
        EventTracker.track("downloadretain_quit_click", Collections.singletonMap("adId",adInfo.adId));
        dismiss();
        AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.track("downloadretain_page_view", Collections.singletonMap("adId",adInfo.adId));
    }

    private void onDownloadClick(SingleAdDetailResult adInfo, AppDownloader appDownloader, View v) {
        // downloadMethod is the receiver of equals, so it must be non-null. A value of "1" only
        // dismisses the dialog and skips the downloader.
        if (!adInfo.downloadMethod.equals("1")) {
            appDownloader.handleAdClick(adInfo, "downloadretain_download_click");
        }
        dismiss();
    }
}
