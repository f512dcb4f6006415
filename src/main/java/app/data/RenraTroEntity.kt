/*
 * Pairs a user with an Action and optional extra text, as a value object comparing all three
 * fields.
 */
package app.data

import app.model.Action

class RenraTroEntity(
    val userId: String,
    val action: Action,
    val actionInfo: String?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is RenraTroEntity)
            return false
        if (userId != other.userId)
            return false
        if (action != other.action)
            return false
        if (actionInfo != other.actionInfo)
            return false

        return true
    }

    /**
     * A null actionInfo hashes to zero, so two null infos hash alike, as equals requires.
     */
    override fun hashCode() = userId.hashCode().times(other = 31).plus(action.hashCode()).times(31).plus(actionInfo.hashCode())

    override fun toString() = "RenraTroEntity(userId=$userId, action=$action, actionInfo=$actionInfo)"
}
