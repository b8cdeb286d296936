package app.net;

import app.net.api.AdApi;
import app.net.client.RetrofitClient;

/**
 * Holds the SDK's one {@link AdApi} service.
 */
public class ApiManager {
    /** The SDK backend; the {@code api.host} setting replaces its scheme and host per request. */
    public static final String BASE_URL = "https://api.voicead.example/";

    public final AdApi service = RetrofitClient.getInstance().request(BASE_URL, AdApi.class);

    public static class Holder {
        public static final ApiManager INSTANCE = new ApiManager();
    }
}
