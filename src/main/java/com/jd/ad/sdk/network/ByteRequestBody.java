package com.jd.ad.sdk.network;

/** A request body of raw bytes, sent as JSON. */
public class ByteRequestBody {

    public final byte[] bytes;

    public ByteRequestBody(byte[] bytes) {
        this.bytes = bytes;
    }
}
