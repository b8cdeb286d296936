package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** True when the active network is the cellular one. */
    public static boolean isMobileNetworkActive(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The device's first IPv4 and first IPv6 address, "" where there is none; {@code skipLoopback}
     * leaves out the loopback interface.
     */
    public static String[] getIps(boolean skipLoopback) {
        String[] ips = {"", ""};
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (skipLoopback && nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && ips[0].isEmpty()) {
                        ips[0] = address.getHostAddress();
                    } else if (address instanceof Inet6Address && ips[1].isEmpty()) {
                        String ip = address.getHostAddress();
                        int zone = ip.indexOf('%');
                        ips[1] = zone < 0 ? ip : ip.substring(0, zone);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return ips;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
