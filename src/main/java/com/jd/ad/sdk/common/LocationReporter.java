package com.jd.ad.sdk.common;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** The location the SDK last saw, and the device's address, for the reports. */
public class LocationReporter {

    private static volatile double[] coordinates = {0, 0};

    public static void saveLocation(double latitude, double longitude) {
        coordinates = new double[]{latitude, longitude};
    }

    public static double[] getCoordinates() {
        return coordinates.clone();
    }

    /** The first non-loopback IPv4 address, or "" without one. */
    public static String getIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }
}
