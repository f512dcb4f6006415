package availability

/**
 * Tells whether a service is ready for use (ResourceProviderWebHandler.isAvailable asks it).
 */
interface AvailabilityProvider {
    fun isReady(): Boolean
}
