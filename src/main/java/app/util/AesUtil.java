package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 with a 16-character key; cipher text as Base64 ({@code base64} true) or as
 * lower-case hex.
 */
public class AesUtil {
    public static final byte[] DEFAULT_IV = "0000000000000000".getBytes(StandardCharsets.UTF_8);
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generateKey() {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return key.toString();
    }

    public static byte[] generateIv() {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        return iv;
    }

    public static String encrypt(String data, String key, byte[] iv, boolean base64) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return base64 ? Base64.encodeToString(out, Base64.NO_WRAP) : toHex(out);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    public static String decrypt(String data, String key, byte[] iv, boolean base64) {
        try {
            byte[] in = base64 ? Base64.decode(data, Base64.DEFAULT) : fromHex(data);
            return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
