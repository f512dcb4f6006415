package app.cache;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Wraps a backing cache and records key recency; a key marked as pending eviction
 * is removed from the backing cache after the next insert.
 */
public final class BoundedCache<K, V> implements Cache<K, V> {

    public final Cache<K, V> backing;

    public final int capacity;

    public final Function1<K, Unit> onEvict;

    public final RecencyMap recency;

    public K pendingEviction;

    public BoundedCache(MapCache backing, EvictionCallback onEvict) {
        this.backing = backing;
        // Capacity is fixed at 5, whatever backing cache is supplied.
        this.capacity = 5;
        this.onEvict = (Function1<K, Unit>) (Function1) onEvict;

        recency = new RecencyMap(this);
    }

    @Override
    public V get(K key) {
        // Reads also go through recency, so gets count as uses, not just sets.
        this.recency.get(key);
        return this.backing.get(key);
    }

    @Override
    public V remove(K key) {
        return this.backing.remove(key);
    }

    @Override
    public void set(K key, V value) {
        this.backing.set(key, value);
        this.recency.put(key, Boolean.TRUE);

        // A key marked pending during the put is removed from backing only after the new value is
        // stored, and the mark is then cleared.
        K evictionKey = this.pendingEviction;
        if (evictionKey != null) {
            this.backing.remove(evictionKey);
        }
        this.pendingEviction = null;
    }
}
