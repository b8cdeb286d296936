package com.jd.ad.sdk.executor;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ThreadPoolsTest {

    @Test
    public void poolsRunOnNamedThreadsAndAnalyticsInOrder() throws Exception {
        final List<String> seen = new CopyOnWriteArrayList<>();
        ThreadPools.requestExecutor.execute(() -> seen.add(Thread.currentThread().getName()));
        for (int i = 0; i < 5; i++) {
            final int n = i;
            ThreadPools.analyticsExecutor.execute(() -> seen.add(n + " " + Thread.currentThread().getName()));
        }
        for (int i = 0; i < 200 && seen.size() < 6; i++) {
            TimeUnit.MILLISECONDS.sleep(10);
        }
        String request = seen.stream().filter(s -> s.startsWith("$gw")).findFirst().orElse("");
        seen.remove(request);
        assertTrue(request.matches("\\$gw Request #\\d+"));
        assertEquals("[0 $an Request #1, 1 $an Request #1, 2 $an Request #1, 3 $an Request #1, 4 $an Request #1]",
                seen.toString());
    }
}
