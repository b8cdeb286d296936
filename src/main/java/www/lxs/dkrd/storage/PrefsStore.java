package www.lxs.dkrd.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved settings (login token, invite code, view positions...), one string per key. */
public class PrefsStore {

    private static PrefsStore instance;

    private final SharedPreferences prefs;

    private PrefsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("dkrd", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsStore getInstance(Context context) {
        if (instance == null || instance.prefs != context.getApplicationContext().getSharedPreferences("dkrd", Context.MODE_PRIVATE)) {
            instance = new PrefsStore(context);
        }
        return instance;
    }

    /** The value, or "" when none is saved. */
    public String get(String key) {
        return prefs.getString(key, "");
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void delete(String key) {
        prefs.edit().remove(key).apply();
    }
}
