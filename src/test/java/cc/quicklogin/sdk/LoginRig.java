package cc.quicklogin.sdk;

import android.content.Context;

import app.error.ApiException;
import app.http.BaseRequest;
import app.http.HttpManager;
import app.http.RequestListener;

import cc.quicklogin.sdk.request.PrecheckConfigRequest;

import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/** What the host app does with the login SDK: submit its requests and wait for the answer. */
public final class LoginRig implements RequestListener {
    public static final String APP_KEY = "host-app-key";
    private final CountDownLatch done = new CountDownLatch(1);
    public String result;
    public int code = -1;
    public String message;

    public static LoginRig submit(Context context, BaseRequest request) throws InterruptedException {
        LoginRig rig = (LoginRig) request.getListener();
        HttpManager.getInstance(context).submit(request, true);
        assertTrue("no answer", rig.done.await(10, TimeUnit.SECONDS));
        return rig;
    }

    /** Fetches the login config, as the app does before any prefetch. */
    public static LoginRig fetchConfig(Context context, String appKey) throws Exception {
        JSONObject params = new JSONObject();
        if (appKey != null) {
            params.put("key", appKey);
        }
        return submit(context, new PrecheckConfigRequest(context, params, new LoginRig()));
    }

    @Override
    public void onSuccess(String result) {
        this.result = result;
        done.countDown();
    }

    @Override
    public void onFailure(ApiException exception) {
        code = exception.getCode();
        message = exception.getMessage();
        done.countDown();
    }
}
