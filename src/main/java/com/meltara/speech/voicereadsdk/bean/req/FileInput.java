package com.meltara.speech.voicereadsdk.bean.req;

import java.io.File;

/**
 * A file to send as a multipart form part: its field name, the file name to give and the file.
 */
public class FileInput {
    public final String key;
    public final String filename;
    public final File file;

    public FileInput(String key, String filename, File file) {
        this.key = key;
        this.filename = filename;
        this.file = file;
    }
}
