/*
 * Helpers to check whether a package can be launched and to open the system package installer for
 * a local APK; installApk builds its Intent through createInstallIntent and swallows every
 * failure.
 */
package com.meltara.speech.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * APK 安装能力工具
 */
public class ApkInstallUtils {

    /** 是否已存在目标包的启动入口（即是否已安装可启动）。 */
    public static boolean hasLaunchIntent(Context context, String pkage) {
        PackageManager packageManager = context.getPackageManager();

        // getLaunchIntentForPackage returns null when the package isn't installed or has no
        // launcher entry, so both cases count as absent.
        Intent intent = packageManager.getLaunchIntentForPackage(pkage);
        return intent != null;
    }

    /** 根据 APK 路径构造系统安装 Intent；兼容 Android N 及以上的 FileProvider URI 授权方式。
     * @throws RuntimeException 当 APK 文件不存在时抛出
     */
    public static Intent createInstallIntent(Context context, String apkPath) {
        File file = new File(apkPath);
        if (!file.exists()) {
            // Wrapped in an unchecked exception so callers need no throws clause; installApk
            // checks existence first and catches anything thrown.
            throw new RuntimeException(new FileNotFoundException(apkPath));
        }
        Intent intent = new Intent();
        //执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android N及以上使用content流授权方式
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 可读
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);// 可写
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String authority = context.getPackageName() + ".SpeechFileProvider";
            uri = FileProvider.getUriForFile(context,
                    authority, file);
        } else {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    /** APK 文件存在时直接拉起系统安装界面安装。 */
    public static void installApk(Context context, String apkPath) {
        try {
            File apk = new File(apkPath);
            if (apk.exists()) {
                Intent intent = createInstallIntent(context, apkPath);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
