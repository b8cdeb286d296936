package cc.quicklogin.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cc.quicklogin.sdk.open.OperatorType;

public class NetworkUtil {

    /** 0 no network, 1 Wi-Fi, 2 cellular, 3 another kind. */
    public static int getConnectType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    /** The SIM's operator, from its MCC and MNC. */
    public static OperatorType getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator == null) {
            return OperatorType.UNSUPPORTED;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return OperatorType.CM;
            case "46001":
            case "46006":
            case "46009":
                return OperatorType.CU;
            case "46003":
            case "46005":
            case "46011":
                return OperatorType.CT;
            default:
                return OperatorType.UNSUPPORTED;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        try {
            String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }
}
