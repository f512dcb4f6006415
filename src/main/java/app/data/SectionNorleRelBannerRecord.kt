/*
 * Joins a BannerEntity with a LayoutSectionRecord, leaving equality and hashing to those two
 * objects.
 */
package app.data

class SectionNorleRelBannerRecord(
    val banner: BannerEntity,
    val layoutSection: LayoutSectionRecord,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is SectionNorleRelBannerRecord)
            return false
        if (banner != other.banner)
            return false
        if (layoutSection != other.layoutSection)
            return false

        return true
    }

    /**
     * Equal records hash alike only while both parts keep their own equals and hashCode
     * consistent.
     */
    override fun hashCode() = banner.hashCode().times(other = 31).plus(layoutSection.hashCode())

    override fun toString() = "SectionNorleRelBannerRecord(banner=$banner, layoutSection=$layoutSection)"
}
