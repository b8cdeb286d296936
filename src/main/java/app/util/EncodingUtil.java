package app.util;

import android.util.Base64;

public class EncodingUtil {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
