/*
 * Stores one rating of an entity, an integer value with an optional note, and compares, hashes and
 * prints by all five fields.
 */
package app.model

class Rating(
    val id: String,
    val entityId: String,
    val entityType: String,
    val value: Int,
    val note: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Rating) return false

        if (id != other.id) return false
        if (entityId != other.entityId) return false
        // entityType is a plain String here rather than an EntityType, so the comparison is exact
        // and case-sensitive.
        if (entityType != other.entityType) return false
        if (value != other.value) return false
        if (note != other.note) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + entityId.hashCode()
        result = 31 * result + entityType.hashCode()
        // The int value is added directly; with a prior result of 10 and value 4, this step gives
        // 31*10+4 = 314.
        result = 31 * result + value
        result = 31 * result + (note?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Rating(id=$id, entityId=$entityId, entityType=$entityType, value=$value, note=$note)"
    }
}
