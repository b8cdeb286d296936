package app.util;

import android.net.Uri;

public class UrlUtils {

    /** The query part of the URL, null when it has none. */
    public static String parseQuery(String url) {
        return url == null ? null : Uri.parse(url).getQuery();
    }
}
