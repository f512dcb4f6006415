package app.mapping

import app.data.LayoutSectionRecord
import app.model.Banner
import app.model.LayoutSection
import app.model.Link

/**
 * Combines a [LayoutSectionRecord] with a list of [Banner] objects to create a complete
 * [LayoutSection] domain model.
 *
 * This mapper orchestrates the construction of a [LayoutSection], parsing stored string
 * values for section style and entity type using dedicated mappers.
 */
object ProductDetailMapper: (LayoutSectionRecord, List<Banner>) -> LayoutSection {

    /**
     * A link is built only when the link type is present, entityTypeMapper accepts it and a link
     * value exists. Otherwise the section gets no link.
     */
    override fun invoke(
        record: LayoutSectionRecord,
        banners: List<Banner>,
    ): LayoutSection = LayoutSection(
        norleRelId = record.norleRelId,
        norleRelName = record.norleRelName,
        style = ContentMappers.imageTypeParser(record.style),
        link = record.linkType
            ?.let { ContentMappers.entityTypeMapper(it) }
            ?.let { type ->
                Link(
                    value = record.linkValue ?: return@let null,
                    type = type,
                )
            },
        banners = banners,
    )
}
