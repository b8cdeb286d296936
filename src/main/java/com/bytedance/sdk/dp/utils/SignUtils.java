package com.bytedance.sdk.dp.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

/**
 * Request signing and the key helpers of the SDK's encrypted cache.
 */
public final class SignUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    private SignUtils() {
    }

    public static String createNonce() {
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    public static String getSalt() {
        return toKey(keySeed());
    }

    /** SHA-1 (hex) of the nonce, the secure key and the timestamp, sorted and joined. */
    public static String sign(String nonce, String secureKey, String timestamp) {
        String[] parts = {String.valueOf(nonce), String.valueOf(secureKey), String.valueOf(timestamp)};
        Arrays.sort(parts);
        return digest("SHA-1", parts[0] + parts[1] + parts[2]);
    }

    public static String keySeed() {
        return UUID.randomUUID().toString();
    }

    /** A 16-character AES key made from the seed. */
    public static String toKey(String seed) {
        return digest("MD5", seed).substring(0, 16);
    }

    /** Decrypts what Base64 and AES with this key encoded; null when either is missing or wrong. */
    public static String decrypt(String data, String key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            return AesUtils.decrypt(Base64.decode(data, Base64.DEFAULT), key);
        } catch (Exception e) {
            return null;
        }
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
