package app.root

import app.features.FeatureFlags
import app.navigation5.LazyScreenFactory
import app.onboarding.OnboardingFragment
import com.github.terrakok.cicerone.androidx.Creator
import login.LoginFragment

/**
 * The first screen of a signed-out user: the onboarding pages where the product has them, else
 * sign-in.
 */
internal fun FeatureFlags.rootScreen(): LazyScreenFactory = LazyScreenFactory(
    factoryCreator = if (onboardingEnabled) Creator { OnboardingFragment() } else Creator { LoginFragment() },
)
