/*
 * Groups a NorleRel with its banners; two bundles are equal only when the NorleRel matches and the
 * banner lists hold equal banners in the same order.
 */
package app.model

class NorleRelBundle(
    val norleRel: NorleRel,
    val banners: List<Banner>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NorleRelBundle) return false

        if (norleRel != other.norleRel) return false
        if (banners != other.banners) return false

        return true
    }

    override fun hashCode(): Int {
        var result = norleRel.hashCode()
        // A list's hash depends on element order, which matches the order-sensitive list equals.
        result = 31 * result + banners.hashCode()
        return result
    }

    override fun toString(): String {
        return "NorleRelBundle(norleRel=$norleRel, banners=$banners)"
    }
}
