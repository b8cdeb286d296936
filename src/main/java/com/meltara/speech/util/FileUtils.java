/*
 * Static file helpers that read a whole file as text and write or append text after creating the
 * file and its parent folders. They also save a Bitmap as JPEG, copy a file with optional deletion
 * of the source, and close streams while only logging close errors. Reads and saves report failure
 * through null, false or an empty string, while copyFile lets IOException propagate.
 */
package com.meltara.speech.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    /**
     * Returns null for a missing file or a read error. The bytes are read in chunks of up to 512
     * KB and decoded with the platform default charset.
     */
    public static String readString(File file) {
        byte[] re = null;
        if (file.exists()) {
            InputStream is = null;
            try {
                is = new BufferedInputStream(new FileInputStream(file), 512 * 1024);
                ByteArrayOutputStream os = null;
                try {
                    os = new ByteArrayOutputStream();
                    byte[] b = new byte[512 * 1024];
                    int n;
                    while ((n = is.read(b, 0, b.length)) != -1) {
                        os.write(b, 0, n);
                    }
                    re = os.toByteArray();
                } catch (IOException e) {
                } finally {
                    closeQuietly(is);
                    closeQuietly(os);
                }
            } catch (FileNotFoundException e) {
            }
        }

        if (re != null) {
            return new String(re);
        }

        return null;
    }

    public static boolean writeString(File file, String text, boolean append) {
        if (file == null || text == null) {
            return false;
        }

        // exist ends true only if the path is an existing regular file or was just created. An
        // existing directory at the path gives false, and missing parent folders are made with
        // mkdirs.
        boolean exist;
        if (file.exists()) {
            exist = file.isFile();
        } else {
            File parent = file.getParentFile();
            if (parent != null && (parent.exists() ? parent.isDirectory() : parent.mkdirs())) {
                try {
                    exist = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    exist = false;
                }
            } else {
                exist = false;
            }
        }

        if (!exist) {
            Log.e("FileIOUtils", "create file <" + file + "> failed.");
            return false;
        }

        BufferedWriter bufferedWriter = null;
        try {
            // With append false the file's content is replaced; with true the text is added at the
            // end.
            bufferedWriter = new BufferedWriter(new FileWriter(file, append));
            bufferedWriter.write(text);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * Any existing file is deleted first. The bitmap is written as JPEG at quality 100 and the
     * absolute path is returned, or "" on any exception.
     */
    public static String saveBitmap(Bitmap bitmap, File imgFile){

        try{
            if(imgFile.exists()){
                imgFile.delete();
            }

            imgFile.createNewFile();

            FileOutputStream out = new FileOutputStream(imgFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

            out.close();

            return imgFile.getAbsolutePath();
        }
        catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies in 1 KB chunks. The target is created if missing and otherwise truncated by
     * FileOutputStream. The source is deleted only when delSrc is true and after both streams are
     * closed.
     */
    public static void copyFile(String fromFile, String toFile , boolean delSrc) throws IOException {
        File file1 = new File(fromFile);
        File file2 = new File(toFile);
        if(!file2.exists()) {
            file2.createNewFile();
        }

        FileInputStream fis = new FileInputStream(file1);
        FileOutputStream fos = new FileOutputStream(file2);

        int len =0;

        //创建一个字节数组，当做缓冲区
        byte[] b = new byte[1024];
        while((len=fis.read(b))!=-1){
            fos.write(b, 0, len);
        }

        fos.flush();


        FileUtils.closeQuietly(fis);
        FileUtils.closeQuietly(fos);

        if (delSrc) {
            file1.delete();
        }
    }
}
