package com.bytedance.sdk.dp.core.log;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

import java.util.Map;

/**
 * Builds one applog event: the category, scene and the extra params of the widget, then the
 * fields the caller puts; {@link #send()} hands it to AppLog.
 */
public final class LogEventBuilder {
    private final String event;
    private final JSONObject params = new JSONObject();

    private LogEventBuilder(String event) {
        this.event = event;
    }

    public static LogEventBuilder create(String category, String event, String scene, Map<String, Object> extras) {
        LogEventBuilder builder = new LogEventBuilder(event);
        builder.put("category_name", category);
        builder.put("scene", scene);
        if (extras != null) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                builder.put(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    public LogEventBuilder put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (Exception ignored) {
            // A key is never null here; JSONObject only refuses non-finite numbers.
        }
        return this;
    }

    public LogEventBuilder putString(String key, String value) {
        return put(key, value);
    }

    public LogEventBuilder putInt(String key, int value) {
        return put(key, value);
    }

    /** A numeric id; the feed keeps its item ids as text, which go as they are. */
    public LogEventBuilder putLong(String key, Object value) {
        return put(key, value);
    }

    public LogEventBuilder putParams(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public void send() {
        AppLog.onEventV3(event, params);
    }
}
