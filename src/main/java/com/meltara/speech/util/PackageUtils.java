/*
 * Reads package metadata: the host app's display label and the package name stored inside an APK
 * file.
 */
package com.meltara.speech.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 程序包(package)管理工具类
 */
public class PackageUtils {

    /**
     * 获取应用APP名称
     */
    public static String getAppLabel(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;

            int labelRes = applicationInfo.labelRes;
            // A labelRes of 0 means the label is not a resource, so loadLabel supplies it.
            // Otherwise the string is resolved from this app's resources.
            if (labelRes == 0) {
                return applicationInfo.loadLabel(packageManager).toString();
            } else {
                return context.getResources().getString(labelRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as the package not being found, yields an empty string.
            return "";
        }
    }

    public static String getArchivePackageName(Context context, String filePath) {
        String packageName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            // Parses the archive without installing it; null means the file is not a readable
            // package.
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                packageName = applicationInfo.packageName;
            }
        } catch (Exception e) {
        }
        // Returns an empty string when the file cannot be parsed or any exception occurs.
        return packageName;
    }
}
