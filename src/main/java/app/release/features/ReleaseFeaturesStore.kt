package app.release.features

/**
 * Keeps the features (entitlements) of the user's downloaded releases up to date in the
 * background: schedule starts the periodic sync, cancel stops it.
 */
interface ReleaseFeaturesStore {

    fun schedule()

    fun cancel()
}
