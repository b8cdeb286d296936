package cc.quicklogin.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.AesUtil;
import app.util.Storage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored config: the backend's config encrypted with the security key of the request that
 * fetched it, handed out part by part, and the SDK's flags about it.
 */
public class SdkPreferences {
    private static SdkPreferences instance;
    private final Context context;
    private final SharedPreferences preferences;

    private SdkPreferences(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("quicklogin_config", Context.MODE_PRIVATE);
    }

    public static synchronized SdkPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new SdkPreferences(context);
        }
        return instance;
    }

    void setConfig(String encrypted) {
        preferences.edit().putString("config", encrypted).apply();
    }

    /** The decrypted config, empty when none is stored or the key no longer opens it. */
    private JSONObject config() {
        String encrypted = preferences.getString("config", "");
        String key = Storage.getInstance(context).getSecurityKey();
        if (TextUtils.isEmpty(encrypted) || TextUtils.isEmpty(key)) {
            return new JSONObject();
        }
        try {
            String text = AesUtil.decrypt(encrypted, key, AesUtil.DEFAULT_IV, true);
            return text == null ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public String getConfigVersion() {
        return config().optString("version");
    }

    public void updateConfigTime() {
        preferences.edit().putLong("config_time", System.currentTimeMillis()).apply();
    }

    public void setNeedUpdateConfig(boolean needUpdate) {
        preferences.edit().putBoolean("need_update_config", needUpdate).apply();
    }

    public void setCmUnavailable(boolean unavailable) {
        preferences.edit().putBoolean("cm_unavailable", unavailable).apply();
    }

    public String getOperatorConfig() {
        return config().optString("operator");
    }

    public String getAppConfig() {
        return config().optString("app");
    }

    public String getCmConfig() {
        return config().optString("cm");
    }

    public String getCuConfig() {
        return config().optString("cu");
    }

    public String getCtConfig() {
        return config().optString("ct");
    }

    public String getCmccConfig() {
        return config().optString("cmcc");
    }

    public String getUnicomConfig() {
        return config().optString("unicom");
    }

    public String getNetAuthConfig() {
        return config().optString("netauth");
    }

    public String getTelecomApiConfig() {
        return config().optString("telecom_api");
    }

    public String getTelecomSdkConfig() {
        return config().optString("telecom_sdk");
    }

    public String getPhoneId() {
        return config().optString("phone_id");
    }
}
