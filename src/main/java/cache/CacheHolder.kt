package cache

import app.support.FeatureAdapter
import connection.ContentLocationImpl
import app.features.FeatureFlags
import app.navigation5.LazyScreenFactory
import app.navigation5.NavigationFactory
import tasks.TaskDefaults
import java.util.concurrent.TimeUnit

class CacheHolder {
    var cache: Any? = null

    /**
     * Leaves cache null, so buildCache throws until cache is assigned a FeatureFlags.
     */
    constructor()

    constructor(kind: Int) {
        // Only kind 5 initializes the cache.
        if (kind == 5) {
            cache = ContentLocationImpl(TaskDefaults.timeout, TimeUnit.MINUTES)
        }
    }

    fun buildCache(): LazyScreenFactory {
        // The cast throws when cache is null or holds anything that is not a FeatureFlags.
        val cache = cache as FeatureFlags
        return if (cache.onboardingEnabled) {
            LazyScreenFactory { FeatureAdapter() }
        } else {
            NavigationFactory.forDefault()
        }
    }
}
