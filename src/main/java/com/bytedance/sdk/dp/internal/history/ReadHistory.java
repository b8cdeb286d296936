package com.bytedance.sdk.dp.internal.history;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The items read in this run of the app.
 */
public final class ReadHistory {
    private static final ReadHistory INSTANCE = new ReadHistory();
    private final Set<Long> read = Collections.synchronizedSet(new HashSet<Long>());

    public static ReadHistory getInstance() {
        return INSTANCE;
    }

    public boolean isRead(long groupId) {
        return read.contains(groupId);
    }

    public void markRead(long groupId) {
        read.add(groupId);
    }
}
