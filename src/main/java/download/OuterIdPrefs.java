package download;

import android.content.Context;
import android.content.SharedPreferences;

import www.lxs.dkrd.view.custom.CustomApplication;

/** The ids the app keeps for outside content services (the news and video feeds' user id). */
public class OuterIdPrefs {

    private final SharedPreferences prefs;

    private OuterIdPrefs(Context context) {
        prefs = context.getSharedPreferences("outer_id", Context.MODE_PRIVATE);
    }

    public static OuterIdPrefs getInstance() {
        return new OuterIdPrefs(CustomApplication.getContext());
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
