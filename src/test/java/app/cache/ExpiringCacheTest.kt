/*
 * Checks that ExpiringCache keeps only the five most recently used entries, where a read counts as
 * use, and that evicting a key also removes its entry from the separate expiries map.
 */
package app.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class ExpiringCacheTest {

    @Test
    fun holdsTheFiveMostRecentlyUsedKeysAndForgetsTheEvictedOnesExpiry() {
        val cache = ExpiringCache<String, Int>()
        (1..5).forEach { cache.set("k$it", it) }
        // Reading k1 makes k2 the least recently used key.
        assertEquals(1, cache.get("k1"))

        cache.set("k6", 6)

        assertNull(cache.get("k2"))
        assertFalse(cache.expiries.containsKey("k2"))
        assertEquals(listOf(1, 3, 4, 5, 6), listOf("k1", "k3", "k4", "k5", "k6").map { cache.get(it) })
    }
}
