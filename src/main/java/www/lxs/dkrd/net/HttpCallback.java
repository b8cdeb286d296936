package www.lxs.dkrd.net;

import android.content.Context;
import android.util.ArrayMap;

import download.AppHelper;

/**
 * What a {@link HttpRequest} hands its answer to, on the main thread: {@link #onSuccess} gets the
 * envelope's {@code data}, {@link #onError(ArrayMap, Context)} the whole envelope of an answer with
 * an error code, {@link #onError()} a request that got no readable answer, and {@link #onFinish()}
 * runs after either.
 */
public abstract class HttpCallback {

    public abstract void onSuccess(ArrayMap<String, Object> data);

    /** The server refused: shows its message. */
    public void onError(ArrayMap<String, Object> data, Context context) {
        Object message = data.get("message");
        if (context != null && message != null && !String.valueOf(message).isEmpty()) {
            AppHelper.showToast(context, String.valueOf(message));
        }
    }

    /** No answer, or none that could be read. */
    public void onError() {
    }

    public void onFinish() {
    }
}
