package com.meltara.speech.voicereadsdk.utils;

import android.content.Context;
import android.media.AudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone as raw PCM (the caller sets up its {@link AudioRecord}: 16 kHz, mono,
 * 16 bit) into a file of the app's cache, on a thread of its own, until its status is set to
 * {@link Status#STATUS_STOP}; then hands the file to its listener.
 */
public class AudioRecorder {

    public enum Status {
        STATUS_NO_READY, STATUS_READY, STATUS_START, STATUS_STOP
    }

    public volatile Status status = Status.STATUS_NO_READY;
    public AudioRecord audioRecord;
    public int minBufferSize;
    public String fileName;
    public RecordListener listener;
    private final Context context;

    public AudioRecorder(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts a recording; a recorder that is not ready, or already records, starts none. */
    public void start() {
        final AudioRecord record = audioRecord;
        if (record == null || status == Status.STATUS_NO_READY || status == Status.STATUS_START) {
            if (record == null && listener != null) {
                listener.onRecordError("录音未准备好");
            }
            return;
        }
        status = Status.STATUS_START;
        record.startRecording();
        new Thread(() -> record(record), "xlx-voice-record").start();
    }

    private void record(AudioRecord record) {
        File file = new File(context.getCacheDir(), fileName);
        byte[] buffer = new byte[minBufferSize];
        try (FileOutputStream out = new FileOutputStream(file)) {
            while (status == Status.STATUS_START) {
                int read = record.read(buffer, 0, buffer.length);
                if (read < 0) {
                    throw new IOException("AudioRecord.read: " + read);
                }
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // A recorder released by its closing page fails its read: that is no recording error.
            if (status == Status.STATUS_START) {
                status = Status.STATUS_STOP;
                if (listener != null) {
                    listener.onRecordError(String.valueOf(e.getMessage()));
                }
            }
            return;
        } finally {
            if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                record.stop();
            }
        }
        // A recorder released meanwhile (its page closed) hands nothing on.
        if (status == Status.STATUS_STOP && listener != null) {
            listener.onRecordSuccess(file);
        }
    }

    public interface RecordListener {
        void onRecordError(String message);

        void onRecordSuccess(File file);
    }
}
