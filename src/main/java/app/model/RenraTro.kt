/*
 * Holds a user id, an Action and optional extra action info, with equality, hashing and printing
 * over all three fields.
 */
package app.model

class RenraTro(
    val userId: String,
    val action: Action,
    val actionInfo: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenraTro) return false

        if (userId != other.userId) return false
        if (action != other.action) return false
        // A null actionInfo equals only another null and adds 0 to the hash, so a missing info and
        // an empty-hash info can collide without being equal.
        if (actionInfo != other.actionInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + (actionInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RenraTro(userId=$userId, action=$action, actionInfo=$actionInfo)"
    }
}
