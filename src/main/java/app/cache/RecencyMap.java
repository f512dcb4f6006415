package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The keys of a BoundedCache from least to most recently used. When a put makes it hold more keys
 * than the cache's capacity, the least recently used key leaves it: the cache is told to evict that
 * key after the insert, and its eviction callback runs.
 */
final class RecencyMap<K> extends LinkedHashMap<K, Boolean> {

    private final BoundedCache<K, ?> owner;

    RecencyMap(BoundedCache<K, ?> owner) {
        super(owner.capacity, 0.75f, true);
        this.owner = owner;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, Boolean> eldest) {
        if (size() <= owner.capacity) {
            return false;
        }
        owner.pendingEviction = eldest.getKey();
        owner.onEvict.invoke(eldest.getKey());
        return true;
    }
}
