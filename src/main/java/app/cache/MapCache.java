/*
 * Stores entries in one plain HashMap with no size or time limit. get returns null for an absent
 * key, and set overwrites any existing value.
 */
package app.cache;

import java.util.HashMap;

/**
 * Simple map-based implementation of {@link Cache}.
 */
public final class MapCache<K, V> implements Cache<K, V> {

    public final HashMap<K, V> map = new HashMap<>();

    @Override
    public V get(K key) {
        return map.get(key);
    }

    @Override
    public V remove(K key) {
        return map.remove(key);
    }

    @Override
    public void set(K key, V value) {
        map.put(key, value);
    }
}
