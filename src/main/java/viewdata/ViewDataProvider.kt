package viewdata

/**
 * The onboarding pages' content that OnboardingFragment hands to OnboardingAdapter. This flavor
 * has no onboarding pages (OnboardingAdapter refuses to be built), so it holds nothing.
 */
class ViewDataProvider
