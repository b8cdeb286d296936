/*
 * Prompts installation of an ad's app that is fully downloaded but not yet installed, in the form
 * chosen by the server's show type. Type 1 shows a dialog, type 2 installs in the background, and
 * type 3 adds a banner to the window's root view. Types 2 and 3 also report a
 * landingretain_page_view event with landingretain_type 1 or 2. Nothing happens when the ad id is
 * 0, a launch intent already exists, the download is incomplete, or the show type is another
 * value.
 */
package com.meltara.speech.util;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.dialog.RetryInstallDialog;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

import app.net.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class RetryInstallHelper {

    public static void showRetryInstall(Context context, RetryInstallResult retryInstall, View rootView) {
        //广告有效且应用未安装
        if (retryInstall.getAdId() != 0 && !(context.getPackageManager().getLaunchIntentForPackage(retryInstall.getPackageName()) != null)) {
            // The downloader is looked up by ad id, log id and package name, the same values the
            // download was started with.
            AppDownloader landingController = AppDownloader.getInstance(context, String.valueOf(retryInstall.getAdId()), String.valueOf(retryInstall.getLogId()), retryInstall.getPackageName());
            if (landingController.isDownloadComplete()) {
                if (retryInstall.getShowType() == 1) {
                    RetryInstallDialog retryInstallDialog = new RetryInstallDialog(context, retryInstall);
                    retryInstallDialog.show();
                } else if (retryInstall.getShowType() == 2) {
                    landingController.installInBackground();
                    Map<String, Object> param = new HashMap<>();
                    //type=1，无扰下载，无扰安装
                    param.put("landingretain_type", 1);
                    param.put("adId", retryInstall.getAdId());
                    EventTracker.track("landingretain_page_view", param);
                } else if (retryInstall.getShowType() == 3) {
                    // getRootView climbs to the top of the hierarchy so the bar overlays the whole
                    // window; if that root is not a ViewGroup, no bar is added and no event is
                    // sent.
                    View content = rootView.getRootView();
                    if (content instanceof ViewGroup) {
                        ViewGroup rootViewGroup = (ViewGroup) content;
                        // The bar is inflated against the root for layout parameters but not
                        // attached, because it is added next with its own margins.
                        ViewGroup retryInstallBar = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.xlx_voice_layout_retry_install, rootViewGroup, false);
                        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                        int margin = context.getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_5);
                        // The top margin adds the status bar height so the bar sits below it; for
                        // example a 15px margin with a 72px status bar gives an 87px top margin.
                        marginLayoutParams.setMargins(margin, margin + ScreenUtils.getStatusBarHeight(context), margin, 0);
                        rootViewGroup.addView(retryInstallBar, marginLayoutParams);
                        // Closing removes only this bar from the root view.
                        retryInstallBar.findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ViewRemoveClickListener(rootViewGroup, retryInstallBar));
                        ImageView retryInstallIcon = retryInstallBar.findViewById(R.id.xlx_voice_iv_icon);
                        String logoUrl = retryInstall.getSponsorLogo();
                        ImageLoaderHolder.getImageLoader().loadImage(context, logoUrl, retryInstallIcon);
                        // The install button uses a debounced listener, so quick repeat taps start
                        // only one background install.
                        retryInstallBar.findViewById(R.id.xlx_voice_tv_install).setOnClickListener(new InstallClickListener(landingController));
                        TextView retryInstallTip = retryInstallBar.findViewById(R.id.xlx_voice_tv_retry_tips);
                        // The sponsor name appears quoted and coloured, followed by a line break
                        // and the install prompt.
                        retryInstallTip.setText( Html.fromHtml(String.format("<font color='#FF295B'>“%s”</font>已下载完成！<br>请点击安装，前往试玩</font>", retryInstall.getSponsorName())));
                        Map<String, Object> param = new HashMap<>();
                        //type=2，小窗下载，小窗安装
                        param.put("landingretain_type", 2);
                        param.put("adId", retryInstall.getAdId());
                        EventTracker.track("landingretain_page_view", param);
                    }
                }
            }
        }
    }
}
