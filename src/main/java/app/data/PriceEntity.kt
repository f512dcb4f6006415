/*
 * Holds one price of a release in one currency as a value object, with equality, hashing and text
 * form written by hand over all three fields.
 */
package app.data

class PriceEntity(
    val releaseId: String,
    val currency: String,
    val price: Float,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is PriceEntity)
            return false
        if (releaseId != other.releaseId)
            return false
        if (currency != other.currency)
            return false
        // total ordering, so NaN equals NaN and 0.0 differs from -0.0
        if (price.compareTo(other.price) != 0)
            return false

        return true
    }

    /**
     * Float hashCode follows the same bit rule as compareTo, so equal prices always hash alike.
     */
    override fun hashCode() = releaseId.hashCode().times(other = 31).plus(currency.hashCode()).times(31).plus(price.hashCode())

    override fun toString() = "PriceEntity(releaseId=$releaseId, currency=$currency, price=$price)"
}
