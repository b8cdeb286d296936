package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login SDK's own values: the security key of the last config request (login reports and the
 * stored config are encrypted with it), the auth string and the OAID the host hands in.
 */
public class Storage {
    private static Storage instance;
    private final SharedPreferences preferences;

    private Storage(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("quicklogin_storage", Context.MODE_PRIVATE);
    }

    public static synchronized Storage getInstance(Context context) {
        if (instance == null) {
            instance = new Storage(context);
        }
        return instance;
    }

    public String getSecurityKey() {
        return preferences.getString("security_key", "");
    }

    public void setSecurityKey(String securityKey) {
        preferences.edit().putString("security_key", securityKey).apply();
    }

    public String getAuth() {
        return preferences.getString("auth", "");
    }

    public String getOaid() {
        return preferences.getString("oaid", "");
    }
}
