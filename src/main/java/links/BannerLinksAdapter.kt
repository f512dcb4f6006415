/*
 * Converts BannerLinkDto to and from a one-entry JSON object whose key is the entity type and
 * whose value is read by the IdDto adapter. For example, {"<type>": <IdDto>} becomes
 * BannerLinkDto(id, "<type>"). The nested Factory gives this adapter to Moshi only for
 * BannerLinkDto.
 */
package links

import app.dto.BannerLinkDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.rensavo.sdk.android.apiclient.data.model.dto.IdDto
import java.lang.reflect.Type

internal class BannerLinksAdapter(moshi: Moshi) : JsonAdapter<BannerLinkDto>() {
    private val idDtoAdapter = moshi.adapter(IdDto::class.java)

    @Suppress("NestedBlockDepth")
    override fun fromJson(reader: JsonReader): BannerLinkDto? {
        var entityType: String? = null
        var entityId: IdDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Only the first key is read as the entity type; the rest are skipped
            when (val name = reader.nextName().takeIf { entityType == null }) {
                // Later keys still go through nextName, so skipValue drops only their values and
                // the reader stays aligned for the next hasNext.
                null -> reader.skipValue()
                else -> {
                    entityType = name
                    entityId = idDtoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // An empty object fails here; a first key whose value parses to null fails on the next
        // check.
        if (entityType == null) throw JsonDataException("No banner links found")
        if (entityId == null) throw JsonDataException("Entity id is null")
        // A present IdDto with a null id yields null instead of an error.
        val id = entityId.id ?: return null

        return BannerLinkDto(id, entityType)
    }

    override fun toJson(writer: JsonWriter, value: BannerLinkDto?) {
        writer.beginObject()
        // A null value writes an empty object.
        if (value != null) {
            writer.name(value.entityType)
            idDtoAdapter.toJson(writer, IdDto(value.entityId))
        }
        writer.endObject()
    }

    class Factory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
            return when (type) {
                BannerLinkDto::class.java -> BannerLinksAdapter(moshi)
                else -> null
            }
        }
    }
}
