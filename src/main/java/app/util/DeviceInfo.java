package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.TimeZone;

public class DeviceInfo {
    private static DeviceInfo instance;
    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    public String getAndroidId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getAppVersion() {
        PackageInfo info = packageInfo(0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** 1 for a phone, 2 for a tablet. */
    public int getDeviceType() {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** MD5 of the app's first signing certificate, "" when there is none. */
    public String getSignature() {
        PackageInfo info = packageInfo(PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        Signature signature = info.signatures[0];
        return DigestUtils.md5(signature.toCharsString());
    }

    public String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    private PackageInfo packageInfo(int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
