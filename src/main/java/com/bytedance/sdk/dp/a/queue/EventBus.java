package com.bytedance.sdk.dp.a.queue;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's event bus: events added from any thread reach every registered listener on the main
 * thread.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    public void add(final Event event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                event.markDequeued();
                for (EventListener listener : listeners) {
                    listener.onItemDequeued(event);
                }
            }
        });
    }
}
