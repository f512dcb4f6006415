/*
 * Converts a content stream source to the model StreamSource, mapping its type and keeping its
 * offset; null yields null.
 */
package app.mapping

import app.model.StreamSource

object NullableItemMapper : (app.content.StreamSource?) ->  StreamSource? {
    override fun invoke(source: app.content.StreamSource?): StreamSource? {
        return if(source == null) {
            null
        } else {
            StreamSource(
                ContentMappers.resourceTypeMapper.mapper.invoke(source.type),
                source.offset)
        }
    }

}
