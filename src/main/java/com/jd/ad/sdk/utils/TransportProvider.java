package com.jd.ad.sdk.utils;

import com.jd.ad.sdk.network.Transport;

public class TransportProvider {

    private static final Transport TRANSPORT = new Transport();

    public static Transport get() {
        return TRANSPORT;
    }
}
