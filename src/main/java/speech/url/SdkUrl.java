package speech.url;

import android.net.Uri;

/**
 * The address of the SDK's H5 landing page, which the web-location page loads for an advert's
 * landing and its link task. The {@code api.host} setting replaces its scheme and host.
 */
public class SdkUrl {

    public static final String LANDING_URL = "https://h5.voicead.example/landing/index.html";

    public static String buildUrl() {
        String apiHost = System.getProperty("api.host");
        if (apiHost == null) {
            return LANDING_URL;
        }
        return apiHost + Uri.parse(LANDING_URL).getEncodedPath();
    }
}
