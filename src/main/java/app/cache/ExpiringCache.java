/*
 * Wraps a BoundedCache over a MapCache and gives every entry a one-hour lifetime. set records each
 * deadline as milliseconds since this instance was created. get drops an entry once its deadline
 * is reached, and remove clears both the deadline and the value. All three methods lock this
 * instance.
 */
package app.cache;

import java.util.HashMap;

/**
 * A cache implementation that wraps another cache with time-based expiration.
 * Expired entries are removed on access.
 */
public final class ExpiringCache<K, V> implements Cache<K, V> {

    public final long ttlMillis;

    public final long createdAt;

    public final HashMap expiries;

    public final BoundedCache<K, V> delegate;

    public ExpiringCache() {
        this.ttlMillis = 3600000L;
        this.createdAt = System.currentTimeMillis();
        this.expiries = new HashMap(5);

        // This object is passed to the eviction callback as it is constructed.
        delegate = new BoundedCache<>(new MapCache<K, V>(), new EvictionCallback((ExpiringCache<Object, Object>) this));
    }

    @Override
    public synchronized V get(K key) {
        V value = this.delegate.get(key);
        if (value != null) {
            long elapsed = System.currentTimeMillis() - this.createdAt;
            Object expiry = this.expiries.get(key);
            Long expiryTime = (Long) expiry;
            // An entry with no recorded deadline counts as expired. For example, an entry set at
            // 1,000 ms stores 3,601,000, so a get at elapsed 3,601,000 removes it and returns
            // null.
            if (elapsed >= (expiryTime != null ? expiryTime : 0L)) {
                this.remove(key);
                return null;
            }
        }
        return value;
    }

    @Override
    public synchronized V remove(K key) {
        this.expiries.remove(key);
        return (V) this.delegate.remove(key);
    }

    @Override
    public synchronized void set(K key, V value) {
        this.delegate.set(key, value);
        this.expiries.put(key, System.currentTimeMillis() - this.createdAt + this.ttlMillis);
    }
}
