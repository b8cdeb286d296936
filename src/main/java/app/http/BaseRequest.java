/*
 * Describes one HTTP call for HttpClient: subclasses decide whether it is a GET and supply success
 * and failure callbacks, and may override caching, form encoding, priority and headers. The URL is
 * built from the path and getHost. The body is the explicit data when it is set, otherwise the
 * params.
 */
package app.http;

import android.content.Context;

import app.error.ApiException;
import app.util.Storage;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRequest {
    public Context context;
    private String path;
    private JSONObject params;
    private Object data;
    private boolean enabled;
    private RequestListener listener;

    protected BaseRequest(Context context, String path, JSONObject params, RequestListener listener) {
        this.context = context;
        this.path = path;
        this.params = params;
        this.listener = listener;
    }

    public abstract void onSuccess(HttpClientResponse response);

    public abstract void onFailure(ApiException exception);

    public void setData(Object data) {
        this.data = data;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract boolean isGetMethod();

    public final String getPath() {
        return path;
    }

    public String getUrl() {
        if (path.startsWith("http") || getHost() == null) {
            return path;
        } else {
            return "https://" + getHost() + "/" + path;
        }
    }

    public JSONObject getParams() {
        return params;
    }

    /**
     * Once data is non-null it wins for the body, while getParams still returns the params.
     */
    public Object getBody() {
        return data == null ? params : data;
    }

    public RequestListener getListener() {
        return listener;
    }

    public void onStart() {
    }

    public boolean isCacheable() {
        return false;
    }

    public boolean isFormEncoded() {
        return false;
    }

    /**
     * RequestComparator puts higher values first.
     */
    public int getPriority() {
        return 0;
    }

    protected Storage getStorage() {
        return Storage.getInstance(context);
    }

    /**
     * Returning null for absolute URLs tells HttpClient to leave the Host header alone.
     */
    public String getHost() {
        if (path.startsWith("http")) {
            return null;
        }
        return "backend.example";//默认请求服务器域名
    }

    public Map<String, String> getHeaders(){
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
