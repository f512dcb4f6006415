/*
 * Associates an entity id and its ContentType with a MIME type string.
 */
package app.data

import app.model.ContentType

data class MimeTypeEntity(
    val entityId: String,
    val entityType: ContentType,
    val mimeType: String
)
