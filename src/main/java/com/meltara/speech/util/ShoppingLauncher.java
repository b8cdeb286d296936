/*
 * Opens a shopping activity, either in an installed shopping app or through its URL. On any
 * failure it reports the failed open, shows a message and sends the user to the app market.
 */
package com.meltara.speech.util;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.net.client.ParamSigner;
import app.net.client.ReportCallback;
import app.net.ApiManager;
import app.net.EventTracker;

import java.util.Collections;
import java.util.List;

/**
 * 购物相关工具
 */
public class ShoppingLauncher {


    /**
     * 启动购物app
     */
    public static void launchShopping(Context context, String logId,
                                      int errorButtonType, String activityUrl,
                                      List<String> pkgs, String noInstallTitle) {
        try {
            // Type 2 copies the activity URL to the clipboard and opens the first package in pkgs
            // that has a launch intent. Any other type opens the URL directly.
            if (errorButtonType == 2) {
                String pkgName = "";
                // List order matters: the first launchable package wins.
                for (String s : pkgs) {
                    Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(s);
                    if (launchIntentForPackage != null) {
                        pkgName = s;
                        break;
                    }
                }
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", activityUrl);
                // The URL is copied before the app starts, so it is already on the clipboard when
                // that app opens.
                clipboardManager.setPrimaryClip(clipData);
                //打开第一个已安装的购物应用
                Intent tbIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                tbIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(tbIntent);
            } else {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(activityUrl));
                // A URL that nothing can handle throws ActivityNotFoundException, which the catch
                // below handles.
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            //上报错误
            ApiManager.Holder.INSTANCE.service.reportAdvertOpenFailed(ParamSigner.createCommonParams(Collections.singletonMap("logId", logId)))
                    .enqueue(new ReportCallback<>());
            e.printStackTrace();
            ToastUtils.show(noInstallTitle);

            //统计
            EventTracker.track("shopping_no_install");
            // The market fallback always uses the first listed package; an empty list skips it.
            if (pkgs.size() > 0) {
                openMarket(context, pkgs.get(0));
            }
        }
    }


    /**
     * 跳转应用市场详情
     */
    public static void openMarket(Context context, String pkg) {
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        //防止崩溃
        try {
            // With no store installed, the exception is swallowed and nothing opens.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
