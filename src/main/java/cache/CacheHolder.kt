/*
 * Chooses a screen factory from the FeatureFlags held in cache, either an onboarding fragment or
 * the navigation default. cache must be set before buildCache, since the cast throws on null or
 * any other type.
 */
package cache

import app.features.FeatureFlags
import app.navigation5.LazyScreenFactory
import app.navigation5.NavigationFactory
import app.onboarding.OnboardingFragment

class CacheHolder {
    var cache: Any? = null

    constructor()

    fun buildCache(): LazyScreenFactory {
        val cache = cache as FeatureFlags
        return if (cache.onboardingEnabled) {
            LazyScreenFactory { OnboardingFragment() }
        } else {
            NavigationFactory.forDefault()
        }
    }
}
