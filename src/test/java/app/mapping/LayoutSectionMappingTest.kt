/*
 * Checks the two steps of a home layout section. ContentMappers turns a fetched LayoutSectionDto
 * into an entity tagged with the user id. ProductDetailMapper then builds the section's style and
 * link from the stored record.
 */
package app.mapping

import app.data.LayoutSectionEntity
import app.data.LayoutSectionRecord
import app.model.Link
import app.model.SectionType
import no.rensavo.data.common.model.dto.LayoutSectionDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The home layout's sections: stored for the user they were fetched for, then read back as sections. */
class LayoutSectionMappingTest {
    @Test
    fun aSectionIsStoredForItsUserAndReadBackWithStyleAndLink() {
        val dto = LayoutSectionDto("b1", "image_large", "releases-by-banner-group", "b1")

        val entity = ContentMappers.layoutSectionMapper(dto, "u1")

        // The entity reorders the DTO's values: the style follows the link type, and the user id
        // comes last after a leading 0L.
        assertEquals(LayoutSectionEntity(0L, "b1", "b1", "releases-by-banner-group", "image_large", "u1"), entity)
        // The record is built from the entity's own fields, as they would be read back.
        val section = ProductDetailMapper(LayoutSectionRecord("Featured", entity.norleRelId, entity.linkValue, entity.linkType, entity.style), emptyList())
        assertEquals(SectionType.IMAGE_LARGE, section.style)
        assertEquals(Link(ContentMappers.entityTypeMapper("releases-by-banner-group"), "b1"), section.link)
    }

    @Test
    fun anUnknownStyleOrALinkWithoutValueIsDropped() {
        // carousel matches no SectionType, and the null link value leaves nothing to link to.
        val section = ProductDetailMapper(LayoutSectionRecord("Collections", "b2", null, "release-group", "carousel"), emptyList())

        assertNull(section.style)
        assertNull(section.link)
    }
}
