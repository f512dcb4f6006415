/*
 * Holds an id and name pair, compared, hashed and printed by id, name and image.
 */
package app.model

class NorleRel(
    val id: String,
    val name: String
) {
    /**
     * Not a constructor parameter, so every instance starts with an empty map and image never
     * makes two instances unequal.
     */
    val image: Map<Int, String>? = emptyMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NorleRel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NorleRel(id=$id, name=$name, image=$image)"
    }
}
