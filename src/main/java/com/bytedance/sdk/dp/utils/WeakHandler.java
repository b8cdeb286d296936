package com.bytedance.sdk.dp.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A handler that holds its callback weakly, so a pending message keeps no page alive.
 */
public class WeakHandler extends Handler {

    public interface IHandler {
        void handleMessage(Message msg);
    }

    private final WeakReference<IHandler> callback;

    public WeakHandler(Looper looper, IHandler callback) {
        super(looper);
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = callback.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
