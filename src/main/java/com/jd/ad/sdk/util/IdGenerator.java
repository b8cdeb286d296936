package com.jd.ad.sdk.util;

import java.util.UUID;

public class IdGenerator {
    public static String newRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
