package app.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forgets the expiry time of a key that its ExpiringCache's bounded store evicted.
 */
final class EvictionCallback implements Function1<Object, Unit> {

    private final ExpiringCache<Object, Object> cache;

    EvictionCallback(ExpiringCache<Object, Object> cache) {
        this.cache = cache;
    }

    @Override
    public Unit invoke(Object key) {
        cache.expiries.remove(key);
        return Unit.INSTANCE;
    }
}
