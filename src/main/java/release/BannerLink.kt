/*
 * Holds an entity id and type, printed under the BannerLinkDto label.
 */
package release

data class BannerLink(
    val entityId: String,
    val entityType: String
) {
    override fun toString() = "BannerLinkDto(entityId=$entityId, entityType=$entityType)"
}
