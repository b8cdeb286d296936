package com.jd.ad.sdk.cache;

/** The LRU cache behind an {@link LruCache}: an evicted entry's key goes back to the key pool. */
class KeyedCache<A, B> extends com.bumptech.glide.util.LruCache<LruCache.CacheKey<A>, B> {

    KeyedCache(LruCache<A, B> owner, long size) {
        super(size);
    }

    @Override
    protected void onItemEvicted(LruCache.CacheKey<A> key, B item) {
        key.recycle();
    }
}
