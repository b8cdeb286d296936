package com.bytedance.sdk.dp.utils.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The services the SDK's parts register for each other, by interface.
 */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
