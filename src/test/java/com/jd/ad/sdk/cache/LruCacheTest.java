package com.jd.ad.sdk.cache;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LruCacheTest {

    @Test
    public void keysByModelAndSizeAndEvictsLeastRecentlyUsed() {
        LruCache<String, String> cache = new LruCache<>(2);
        cache.put("a", 1, 2, "a 1x2");
        cache.put("a", 2, 1, "a 2x1");
        assertEquals("a 1x2", cache.get("a", 1, 2));
        assertEquals("a 2x1", cache.get("a", 2, 1));
        assertNull(cache.get("b", 1, 2));

        int pooled = LruCache.CacheKey.POOL.size();
        cache.put("c", 1, 1, "c");
        // put took a key from the pool; the evicted entry's key went back
        assertEquals(pooled, LruCache.CacheKey.POOL.size());
        assertNull(cache.get("a", 1, 2));
        assertEquals("a 2x1", cache.get("a", 2, 1));
        cache.clear();
        assertNull(cache.get("c", 1, 1));
    }
}
