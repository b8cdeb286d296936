package com.bytedance.sdk.dp.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a 16-character key.
 */
public final class AesUtils {

    private AesUtils() {
    }

    public static byte[] encrypt(String text, String key) {
        try {
            return cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(byte[] data, String key) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
