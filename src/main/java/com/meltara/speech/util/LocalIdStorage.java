/*
 * Stores a single identifier in a private file and, with storage write permission, also in a
 * hidden file on public external storage, and converts lists to and from comma-joined strings.
 */
package com.meltara.speech.util;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地标识的读写与逗号分隔转换工具
 */
public class LocalIdStorage {

    /**
     * 保存标识
     */
    public static void saveId(Context context, String value) {
        // 有权限的可以保存到公共目录下，可以保证应用卸载之后仍然有存储
        if (PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The public copy is only written when permission is granted, while readExternalId
            // reads the same path without checking it.
            File file = new File(path + File.separator + ".xlx", ".o_a");
            FileUtils.writeString(file, value, false);
        }

        // 同时存到私有目录下面
        FileUtils.writeString(new File(context.getFilesDir(), ".o_a"), value, false);
    }

    /**
     * 读取公共区域的内容
     */
    public static String readExternalId() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(path + File.separator + ".xlx", ".o_a");
        return FileUtils.readString(file);
    }

    /**
     * 读取内部存储的内容
     */
    public static String readInternalId(Context context) {
        return FileUtils.readString(new File(context.getFilesDir(), ".o_a"));
    }

    /**
     * 拼接逗号数据，一般用于将数据转换为可存储的数据
     */
    public static String joinCsv(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String line = list.get(i);
            // No separator before the first item, e.g. ["a","b"] gives "a,b"; an empty list gives
            // "", and an item containing a comma splits into two on reading.
            builder.append(i == 0 ? "" : ",").append(line);
        }
        return builder.toString();
    }

    /**
     * 分割逗号数据，一般用于从存储中读取字符串还原为列表
     */
    public static List<String> splitCsv(String string) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(string)) {
            // String.split drops trailing empty strings, e.g. "a,,b," gives ["a","","b"]; null or
            // empty input gives an empty list.
            String[] split = string.split(",");
            list.addAll(Arrays.asList(split));
        }
        return list;
    }

}
