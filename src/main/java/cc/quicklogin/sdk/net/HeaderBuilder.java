package cc.quicklogin.sdk.net;

import android.content.Context;
import android.os.Build;

import cc.quicklogin.sdk.util.DeviceIdUtil;

import java.util.HashMap;
import java.util.Map;

/** The headers of China Telecom's pre-auth calls: device and app. */
public class HeaderBuilder {

    public static Map<String, String> build(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("deviceId", DeviceIdUtil.getDeviceId(context));
        headers.put("packageName", context.getPackageName());
        headers.put("model", Build.MODEL);
        headers.put("Connection", "close");
        return headers;
    }
}
