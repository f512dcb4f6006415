package app.analytics

/**
 * An `AnalyticsEvent` is an event with its type, its own properties and the user's properties.
 * @param eventType - The type of event that occurred
 * @param eventProperties - Additional properties associated with the event
 * @param userProperties - Additional properties associated with the user
 */
data class AnalyticsEvent(
    public val eventType: String,
    public val eventProperties: Map<String, Any?>,
    public val userProperties: Map<String, Any?>
) {
    /**
     * Equal when type and both property maps match entry by entry; insertion order within the maps
     * does not matter.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsEvent) return false
        if (eventType != other.eventType) return false
        if (eventProperties != other.eventProperties) return false
        if (userProperties != other.userProperties) return false
        return true
    }
    public override fun hashCode(): Int {
        // Hashes the same three fields equals compares, so equal events share a hash.
        var result = eventType.hashCode()
        result = 31*result + eventProperties.hashCode()
        result = 31*result + userProperties.hashCode()
        return result
    }
    public override fun toString(): String {
        return "AnalyticsEvent(eventType=${eventType}, eventProperties=${eventProperties}, userProperties=${userProperties})"
    }
}
