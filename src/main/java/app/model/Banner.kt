/*
 * Holds one banner with value equality over all seven fields, so banners sharing an id but
 * differing in title, image or overlays are distinct. The overlays list compares element by
 * element, in order, through the Availability cases' own equals.
 */
package app.model

class Banner(
    val id: String,
    val entityId: String,
    val entityType: EntityType,
    val subtitle: String?,
    val title: String?,
    val image: Map<Int, String>?,
    val overlays: List<Availability>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Banner) return false

        if (id != other.id) return false
        if (entityId != other.entityId) return false
        if (entityType != other.entityType) return false
        if (subtitle != other.subtitle) return false
        if (title != other.title) return false
        // Map equality is by entries, so a null image and an empty map are unequal even though
        // both add 0 to the hash.
        if (image != other.image) return false
        if (overlays != other.overlays) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next field's hash, in the
        // same field order as equals; overflow wraps in Int arithmetic.
        var result = id.hashCode()
        result = 31 * result + entityId.hashCode()
        result = 31 * result + entityType.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (overlays?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Banner(id=$id, entityId=$entityId, entityType=$entityType, subtitle=$subtitle, title=$title, image=$image, overlays=$overlays)"
    }
}
