/*
 * Describes a series by id, name and optional description, compared field by field.
 */
package app.data

class SeriesEntity(
    val seriesId: String,
    val name: String,
    val description: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is SeriesEntity)
            return false
        if (seriesId != other.seriesId)
            return false
        if (name != other.name)
            return false
        // A null description equals only another null description.
        if (description != other.description)
            return false

        return true
    }

    /**
     * A null description contributes zero to the hash.
     */
    override fun hashCode() = seriesId.hashCode().times(other = 31).plus(name.hashCode()).times(31).plus(description.hashCode())

    override fun toString() = "SeriesEntity(seriesId=$seriesId, name=$name, description=$description)"
}
