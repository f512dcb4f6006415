/*
 * Records a bookmark on one entity, with an optional note and date and a position, and compares,
 * hashes and prints by all five constructor fields.
 */
package app.model

import java.time.OffsetDateTime

class Bookmark(
    val id: String,
    val entityId: String,
    val note: String?,
    val date: OffsetDateTime?,
    val position: Position2
) {
    /** The id under the name the lists and the player read it. */
    val bookmarkId: String get() = id

    /**
     * bookmarkId is not compared, because it always returns id, which is already checked.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bookmark) return false

        if (id != other.id) return false
        if (entityId != other.entityId) return false
        if (note != other.note) return false
        // OffsetDateTime equality needs the same local time and the same offset, so one instant
        // saved with two offsets makes the bookmarks unequal.
        if (date != other.date) return false
        // The position is compared through Position2's own equals.
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + entityId.hashCode()
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return "Bookmark(id=$id, entityId=$entityId, note=$note, date=$date, position=$position)"
    }
}
