/*
 * An immutable section model holding a group's id and name, an optional style and link, and its
 * banners.
 */
package app.model

data class LayoutSection(
    val norleRelId: String,
    val norleRelName: String,
    val style: SectionType?,
    val link: Link?,
    val banners: List<Banner>,
)
