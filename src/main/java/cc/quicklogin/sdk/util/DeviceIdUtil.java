package cc.quicklogin.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** An id for this installation, made once and kept. */
public class DeviceIdUtil {

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("quicklogin_device", Context.MODE_PRIVATE);
        String id = preferences.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
