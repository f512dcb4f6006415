/*
 * Describes one series by id and name, with an optional description and image map, and compares by
 * all four constructor fields. seriesId only mirrors id, so it is not compared separately.
 */
package app.model

class Series(
    val id: String,
    val name: String,
    val description: String?,
    val image: Map<Int, String>?
) {
    /** The id under the name the series lists read it. */
    val seriesId: String get() = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Series) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        // Image maps compare by their entries, whatever the map implementation or insertion order.
        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // A null description adds 0, the same as any description whose hash is 0, which equals
        // still tells apart.
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Series(id=$id, name=$name, description=$description, image=$image)"
    }
}
