package www.lxs.dkrd.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import www.lxs.dkrd.concurrent.ThreadUtils;
import www.lxs.dkrd.config.AppConfig;

/**
 * One call to the app's backend. {@link #request} runs it on a pool thread with the login token
 * ({@code Authorization: Bearer <AppConfig.memberToken>}) and a form body ({@code k=v&k=v}), reads
 * the answer's envelope {@code {"code": 0, "message": "...", "data": {...}}} and hands it to the
 * callback on the main thread: code 0 gives {@code data}, any other code the whole envelope.
 * Objects arrive as {@link ArrayMap}, arrays as {@link ArrayList}. When the system property
 * {@code api.host} is set, it replaces the scheme and host of each URL.
 */
public class HttpRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    private final Context context;
    private final HttpCallback callback;
    private final String method;

    /** A POST. */
    public HttpRequest(Context context, HttpCallback callback) {
        this(context, callback, "POST");
    }

    public HttpRequest(Context context, HttpCallback callback, String method) {
        this.context = context;
        this.callback = callback;
        this.method = method;
    }

    /** Sends the request; a GET puts a non-null body in the query. */
    public void request(String url, String body) {
        final String target = withHost(url);
        ThreadUtils.executeAsync(() -> {
            Object answer;
            try {
                answer = call(target, body);
            } catch (Exception e) {
                answer = null;
            }
            final Object result = answer;
            new Handler(Looper.getMainLooper()).post(() -> deliver(result));
        });
    }

    private Object call(String url, String body) throws Exception {
        Request.Builder builder = new Request.Builder();
        if ("GET".equalsIgnoreCase(method)) {
            builder.url(body == null || body.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + body).get();
        } else {
            builder.url(url).post(RequestBody.create(FORM, body == null ? "" : body));
        }
        if (AppConfig.memberToken != null && !AppConfig.memberToken.isEmpty()) {
            builder.header("Authorization", "Bearer " + AppConfig.memberToken);
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            Object json = new JSONTokener(response.body().string()).nextValue();
            return json instanceof JSONObject ? convert(json) : null;
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object answer) {
        if (callback == null) {
            return;
        }
        if (answer == null) {
            callback.onError();
        } else {
            ArrayMap<String, Object> envelope = (ArrayMap<String, Object>) answer;
            Object code = envelope.get("code");
            if (code instanceof Number && ((Number) code).intValue() == 0) {
                Object data = envelope.get("data");
                callback.onSuccess(data instanceof ArrayMap ? (ArrayMap<String, Object>) data : new ArrayMap<>());
            } else {
                callback.onError(envelope, context);
            }
        }
        callback.onFinish();
    }

    private static Object convert(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            ArrayMap<String, Object> map = new ArrayMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, convert(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    /** The URL with the scheme and host of {@code api.host} when that is set. */
    static String withHost(String url) {
        String host = System.getProperty("api.host");
        if (host == null || host.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return host + (path < 0 ? "" : url.substring(path));
    }
}
