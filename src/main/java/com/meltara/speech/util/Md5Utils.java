/*
 * Computes MD5 digests as lowercase 32-character hex strings for a file, a UTF-8 string or a byte
 * array. Errors are printed and turned into null for files and an empty string for strings and
 * bytes.
 */
package com.meltara.speech.util;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {

    public static String fileMd5(File file) {
        // Returns null for a directory or a missing path. The file is read in 8 KB blocks, so it
        // is never held in memory whole.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // BigInteger drops leading zeros, so the hex is padded back to 32 chars. For
            // example, a digest starting 0x0a yields "0a...".
            BigInteger bigInt = new BigInteger(1, digest.digest());
            return String.format("%032x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String stringMd5(String text) {

        String ret = "";
        try {
            // A null text throws inside the try, and the method returns "".
            ret = bytesMd5(text.getBytes("UTF-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ret;
    }

    public static String bytesMd5(byte[] buffer) {
        byte res[] = new byte[0];
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            res = md5Digest.digest(buffer);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        StringBuilder sb = new StringBuilder(res.length * 2);
        for (byte b : res) {
            int val = b & 0xFF;
            // Values below 16 get a leading zero so that each byte is two digits; for example,
            // byte 0x0a becomes "0a" rather than "a".
            if (val < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(val));
        }

        return sb.toString();
    }
}
