package app.analytics

/**
 * `Identity` is a representation of a tracked user
 * @param userId - The "User ID" for the user
 * @param deviceId - The "Device ID" for the user
 * @param userProperties - Map of user properties
 */
data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, Any?> = emptyMap()) {
    /**
     * All three fields must match; a default Identity() equals any other with no ids and an empty
     * map.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Identity) return false
        if (userId != other.userId) return false
        if (deviceId != other.deviceId) return false
        if (userProperties != other.userProperties) return false
        return true
    }
    override fun hashCode(): Int {
        // Null ids hash as 0, keeping hashCode consistent with equals.
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + userProperties.hashCode()
        return result
    }
    override fun toString(): String {
        return "Identity(userId=$userId, deviceId=$deviceId, userProperties=$userProperties)"
    }
}
