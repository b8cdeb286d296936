package com.jd.ad.sdk.cache;

import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.util.Queue;

/**
 * A cache for values keyed by a model together with a width and a height.
 * Keys are taken from and returned to a shared pool.
 *
 * @param <A> The type of the model part of the key.
 * @param <B> The type of the cached values.
 */
public class LruCache<A, B> {

    public static final int DEFAULT_SIZE = 250;

    public final com.bumptech.glide.util.LruCache<CacheKey<A>, B> cache;

    /**
     * Creates a cache with a maximum size of {@link #DEFAULT_SIZE}.
     */
    public LruCache() {
        this(DEFAULT_SIZE);
    }

    /**
     * Creates a cache with the given maximum size.
     *
     * @param size The maximum size of the cache.
     */
    public LruCache(long size) {
        cache = new KeyedCache(this, size);
    }

    /**
     * Clears the cache.
     */
    public void clear() {
        cache.clearMemory();
    }

    /**
     * Inserts the given object into the cache with the id as part of the
     * combined key and the dimensions as the remaining part of the key.
     *
     * @param model  The id
     * @param width  The width
     * @param height The height
     * @param object The object
     */
    public void put(A model, int width, int height, B object) {
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        cache.put(key, object);
    }

    /**
     * Returns the object stored for the given id and dimensions or
     * null if no such object exists.
     *
     * @param model  The id
     * @param width  The width
     * @param height The height
     */
    @Nullable
    public B get(A model, int width, int height) {
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        B result = cache.get(key);
        // Only the lookup key goes back to the pool. The key built in put is handed to the cache
        // and is not offered back here.
        key.recycle();
        return result;
    }

    /**
     * A hash key based on an object id and dimensions.
     *
     * @param <A> The type of the object used to id the object being
     *            cached.
     */
    @VisibleForTesting
    static final class CacheKey<A> {
        /**
         * This pool is shared by every LruCache instance and is touched only inside synchronized
         * (POOL).
         */
        public static final Queue<CacheKey<?>> POOL =
                com.bumptech.glide.util.Util.createQueue(0);
        public int width;
        public int height;
        public A model;

        @SuppressWarnings("unchecked")
        public static <A> CacheKey<A> obtain(A model, int width, int height) {
            CacheKey<A> key;
            synchronized (POOL) {
                key = (CacheKey<A>) POOL.poll();
            }
            // An empty pool yields a fresh key, so obtain does not return null.
            if (key == null) {
                key = new CacheKey<A>();
            }
            // set overwrites all three fields, so a key taken from the pool keeps nothing from its
            // previous use.
            key.set(model, width, height);
            return key;
        }

        public CacheKey() {
        }

        private void set(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        public void recycle() {
            synchronized (POOL) {
                POOL.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof CacheKey) {
                CacheKey<?> other = (CacheKey<?>) o;
                // The model must not be null, because equals and hashCode call methods on it.
                return width == other.width
                        && height == other.height
                        && model.equals(other.model);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Worked example: height 2 and width 3 give 31*2+3 = 65, then 31*65 + model.hashCode()
            // = 2015 + model.hashCode().
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }
    }
}
