package download;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The host app's small shared helpers: loading dialog, toasts, formats, device, WeChat, clipboard. */
public class AppHelper {

    /** The app's id at WeChat's open platform. */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static Dialog loadingDialog;

    public static void showLoadingDialog(Context context) {
        dismissLoadingDialog();
        try {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        } catch (RuntimeException e) {
            loadingDialog = null;
        }
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (RuntimeException ignored) {
            }
            loadingDialog = null;
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean isEmptyString(String text) {
        return text == null || text.trim().isEmpty() || "null".equals(text);
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A countdown, {@code mm:ss} or {@code HH:mm:ss}. */
    public static String formatDuration(int millis) {
        int seconds = millis / 1000;
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Seconds in words: 90 gives 1分30秒. */
    public static String formatDurationChinese(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return (h > 0 ? h + "小时" : "") + (m > 0 ? m + "分" : "") + (s > 0 || seconds == 0 ? s + "秒" : "");
    }

    public static String formatCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String divideWithScale(float dividend, int divisor, int scale) {
        return new BigDecimal(Float.toString(dividend)).divide(new BigDecimal(divisor), scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String multiplyPrecise(String number, double factor) {
        return new BigDecimal(number).multiply(new BigDecimal(Double.toString(factor))).toPlainString();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The device fields the backend takes with a login or a withdrawal, as a form fragment. */
    public static String buildDeviceInfoParams(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            return "android_id=" + URLEncoder.encode(androidId == null ? "" : androidId, "UTF-8")
                    + "&brand=" + URLEncoder.encode(Build.BRAND, "UTF-8")
                    + "&model=" + URLEncoder.encode(Build.MODEL, "UTF-8")
                    + "&os_version=" + Build.VERSION.SDK_INT;
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static IWXAPI getWxApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
        return api;
    }

    /** Whether QQ (qq) or WeChat is installed; toasts the text when it is not. */
    public static boolean checkChatAppInstalled(Context context, boolean qq, String failToast) {
        try {
            context.getPackageManager().getPackageInfo(qq ? "com.tencent.mobileqq" : "com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            showToast(context, failToast);
            return false;
        }
    }

    /** Opens WeChat's customer-service chat of the company at this URL. */
    public static void openCustomerServiceChat(Context context, String url, String corpId) {
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = corpId;
        req.url = url;
        getWxApi(context).sendReq(req);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** The clipboard text after the prefix, or "" when the clipboard holds no such text. */
    public static String findClipboardText(Context context, String prefix) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        int at = text == null ? -1 : text.toString().indexOf(prefix);
        return at < 0 ? "" : text.toString().substring(at + prefix.length()).trim();
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** Saves the image under the app's pictures and returns its path. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
