/*
 * Refreshes the member profile: when AppConfig.memberToken is non-empty, update() sets
 * AppConfig.profileLoading, sends a GET to the profile endpoint, stores the reply in
 * AppConfig.memberProfile and hands it to the optional callback. onError is empty, so callers hear
 * only of success.
 */
package data;

import android.content.Context;
import android.util.ArrayMap;

import com.umeng.analytics.MobclickAgent;

import www.lxs.dkrd.config.AppConfig;
import download.AppHelper;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;

public class UpdateChecker {
    private Context context;
    private HttpCallback callback;

    /**
     * Leaves callback null, so update() only fills AppConfig.
     */
    public UpdateChecker(Context ctx) {
        context = ctx;
    }

    public void update() {
        if (!AppHelper.isEmptyString(AppConfig.memberToken)) {
            AppConfig.profileLoading = true;
            HttpRequest httpRequest = new HttpRequest(context, new HttpCallback() {
                @Override
                public void onSuccess(ArrayMap<String, Object> map) {
                    AppConfig.memberProfile = map;
                    if (callback != null) {
                        callback.onSuccess(AppConfig.memberProfile);
                    }
                    if (map.containsKey("has_ecpm")) {
                        // The value goes through String.valueOf and then parseInt: 1 or "1" logs
                        // the "ecpm" analytics event on each refresh, while 1.0 or null would
                        // throw NumberFormatException.
                        int has = Integer.parseInt(String.valueOf(map.get("has_ecpm")));
                        if (has == 1) {
                            MobclickAgent.onEvent(context, "ecpm");
                        }
                    }
                }

                @Override
                public void onError(ArrayMap<String, Object> map, Context ctx) {
                }
            }, "GET");
            httpRequest.request("https://api.service.example/api/v2/member/profile", null);
        }
    }


    public UpdateChecker(Context ctx, HttpCallback cb) {
        context = ctx;
        callback = cb;
    }
}
