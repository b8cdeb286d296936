/*
 * Resolves one device UUID from hidden text files and SharedPreferences, creating it on first use
 * and writing it back where it was missing. With storage write permission three public external
 * files are reconciled first, and the app's Documents file is only written when the id comes from
 * preferences or is new; without permission only the Documents file is used. Files win over
 * preferences, and preferences win over a fresh random UUID.
 */
package com.meltara.speech.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 设备 UUID 生成与持久化工具。
 *
 * <p>按优先级在多个存储位置（外部存储、SharedPreferences 等）寻找已有的 uuid，若全部为空则生成新 uuid 并回写到各存储，
 * 以此保证卸载重装或清除其中一处数据后仍能复用同一 uuid。
 */
public class DeviceUuidProvider {

    /**
     * 获取（必要时生成）设备 uuid。
     *
     * <p>已有写存储权限时：候选位置为 外部存储三处，并同步到 {@code Documents} 目录；没有则只用 {@code Documents}。
     * 解析优先级：按上述顺序找到的第一个非空 id，然后 SharedPreferences 的 "minor_uuid"，最后随机生成。
     * 找到/生成的 id 会同步回写到对应存储，使各位置保持一致。
     *
     * @param context 上下文
     * @return uuid 字符串
     */
    public static String getDeviceUuid(Context context) {
        //沙盒当前应用内部目录用来保存文档使用，卸载应用才会删除
        List<File> files = Collections.singletonList(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), ".xz.txt"));

        String id;

        //有读写权限
        if (PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //系统公共目录，即使卸载应用了，重新登陆应用还能读取到之前保存的数据
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Order matters: reconcileIds takes the first non-empty id in this order, root, then
            // Android, then DCIM.
            List<File> externalStorageFiles = Arrays.asList(
                    //设备公共目录
                    new File(path, ".xz.txt"),
                    //Android 目录
                    new File(path + File.separator + "Android", ".xz.txt"),
                    //相册目录
                    new File(path + File.separator + "DCIM", ".xz.txt")
            );

            //整理协调为统一的 id
            id = reconcileIds(externalStorageFiles);

            //即使用户设备中的内容被清理了，但是 SharedPreferences 中还记录着，当前的应用还是相同的设备（即防止之前使用过，卸载重装导致设备唯一标识不一致）
            String prefsId = PrefsHelper.getPrefs().getString("minor_uuid", "");

            // An id found in files overrides a different stored preference value; the Documents
            // file is not touched in this case.
            if (!TextUtils.isEmpty(id)) {
                if (!TextUtils.equals(id, prefsId)) {
                    SharedPreferences.Editor edit = PrefsHelper.getPrefs().edit();
                    edit.putString("minor_uuid", id);
                    edit.apply();
                }
            } else if (!TextUtils.isEmpty(prefsId)) {
                // Preferences restore the id to every file when all files were empty, e.g. after
                // the files were deleted.
                id = prefsId;
                writeIdToFiles(externalStorageFiles, id);
                writeIdToFiles(files, id);
            } else {
                //还没有用过，生成新的唯一标识
                id = UUID.randomUUID().toString();
                SharedPreferences.Editor edit = PrefsHelper.getPrefs().edit();
                edit.putString("minor_uuid", id);
                edit.apply();

                //将所有 id 写入存储中
                writeIdToFiles(externalStorageFiles, id);
                //将所有 id 写入存储中
                writeIdToFiles(files, id);
            }

            // Returns here so the Documents-only path below never runs when permission is granted.
            return id;
        }

        //整理协调为统一的 id
        id = reconcileIds(files);

        //即使用户设备中的内容被清理了，但是 SharedPreferences 中还记录着，当前的应用还是相同的设备（即防止之前使用过，卸载重装导致设备唯一标识不一致）
        String prefsId = PrefsHelper.getPrefs().getString("minor_uuid", "");

        if (!TextUtils.isEmpty(id)) {
            if (!TextUtils.equals(id, prefsId)) {
                SharedPreferences.Editor edit = PrefsHelper.getPrefs().edit();
                edit.putString("minor_uuid", id);
                edit.apply();
            }
        } else if (!TextUtils.isEmpty(prefsId)) {
            // Same fallback as above, limited to the Documents file.
            id = prefsId;
            writeIdToFiles(files, id);
        } else {
            //还没有用过，生成新的唯一标识
            id = UUID.randomUUID().toString();
            SharedPreferences.Editor edit = PrefsHelper.getPrefs().edit();
            edit.putString("minor_uuid", id);
            edit.apply();

            //将所有 id 写入存储中
            writeIdToFiles(files, id);
        }

        return id;
    }

    /**
     * 以第一个非空 id 为基准，统一各存储位置的 id：如果其它位置内容不同或为空，就写入基准 id 以同步。
     *
     * @param files 待整理的文件列表
     * @return 最终统一的 id（可能为空字符串）
     */
    public static String reconcileIds(List<File> files) {
        // ids keeps each file's content at the same index as files, so the second loop can write
        // back to the matching file.
        List<String> ids = new ArrayList<>(files.size());
        String theFirstId = null;

        //得到所有的 id
        for (File file : files) {
            String id = FileUtils.readString(file);
            ids.add(id);

            //得到第一个非空 id（当存在多个非空内容时，取首个）
            if (TextUtils.isEmpty(theFirstId) && !TextUtils.isEmpty(id)) {
                // e.g. root empty, Android "abc", DCIM "xyz": theFirstId is "abc" and both root
                // and DCIM are rewritten to "abc".
                theFirstId = id;
            }
        }

        //如果所有都是为空，那么表明设备不存在 id
        if (TextUtils.isEmpty(theFirstId)) {
            // Nothing is written when every file is empty; the caller then falls back to
            // preferences or a new UUID.
            return "";
        }

        //将所有 id 写入存储中
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            if (!TextUtils.equals(theFirstId, id)) {
                //如果 id 不一样，那么就将第一个非空的 id 写入到目标 id 中
                FileUtils.writeString(files.get(i), theFirstId, false);
            }
        }

        return theFirstId;
    }

    /**
     * 将同一个 id 写入多个文件。
     *
     * @param files 目标文件列表
     * @param id    要写入的 id
     */
    public static void writeIdToFiles(List<File> files, String id) {
        for (int i = 0; i < files.size(); i++) {
            FileUtils.writeString(files.get(i), id, false);
        }
    }
}
