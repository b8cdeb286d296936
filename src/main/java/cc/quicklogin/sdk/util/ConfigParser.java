package cc.quicklogin.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import app.util.AesUtil;
import app.util.Logger;
import app.util.Storage;

import cc.quicklogin.sdk.entity.AppConfig;
import cc.quicklogin.sdk.entity.OperatorConfig;
import cc.quicklogin.sdk.model.CmccConfig;
import cc.quicklogin.sdk.model.NetAuthConfig;
import cc.quicklogin.sdk.model.TelecomConfig;
import cc.quicklogin.sdk.model.UnicomConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the parts of the config the backend sends ({@link SdkPreferences} hands them out); each
 * parse gives null for a part that is missing or not JSON.
 */
public class ConfigParser {

    /** Keeps the config encrypted with the storage's security key. */
    public static void saveConfig(Context context, String info, Storage storage) {
        SdkPreferences.getInstance(context).setConfig(AesUtil.encrypt(info, storage.getSecurityKey(), AesUtil.DEFAULT_IV, true));
    }

    public static AppConfig parseAppConfig(String text) {
        JSONObject json = parse(text);
        return json == null ? null : new AppConfig(json);
    }

    public static OperatorConfig parseOperatorConfig(String text) {
        JSONObject json = parse(text);
        return json == null ? null : new OperatorConfig(json);
    }

    public static CmccConfig parseCmccConfig(String text) {
        JSONObject json = parse(text);
        return json == null ? null : new CmccConfig(json);
    }

    public static NetAuthConfig parseNetAuthConfig(String text) {
        JSONObject json = parse(text);
        return json == null ? null : new NetAuthConfig(json);
    }

    public static UnicomConfig parseUnicomConfig(String text) {
        JSONObject json = parse(text);
        return json == null ? null : new UnicomConfig(json);
    }

    public static TelecomConfig parseTelecomConfig(String text) {
        JSONObject json = parse(text);
        return json == null ? null : new TelecomConfig(json);
    }

    private static JSONObject parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            Logger.error("config part is not JSON: " + e.getMessage());
            return null;
        }
    }
}
