/*
 * Converts RatingDto to and from a JSON object with the keys id, entity_id, entity_type, value and
 * note. fromJson reads the object once, storing each matched key in a nullable local, and builds
 * the DTO only after endObject, so key order in the input does not matter. toJson writes all five
 * keys in a fixed order. Both directions use adapters looked up once from Moshi when the adapter
 * is constructed.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class RatingDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RatingDto>() {
    /**
     * Order matters: selectName returns a position in this list, and the when branches in fromJson
     * rely on id being 0 through note being 4.
     */
    private val options = JsonReader.Options.of("id", "entity_id", "entity_type", "value", "note")

    /**
     * One String adapter serves id, entity_id and entity_type, since all three are non-null
     * strings.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val valueAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "value")
    private val noteAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "note")

    override fun fromJson(reader: JsonReader): RatingDto {
        reader.beginObject()

        var id: String? = null
        var entityId: String? = null
        var entityType: String? = null
        var value: Int? = null
        var note: String? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. Keys not in the list give -1 and are
            // skipped with their value, so {"id":"a","extra":1} ignores extra.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for a required key fails here, before the missing-key checks below
                // run.
                0 ->
                    id =
                        idAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                1 ->
                    entityId =
                        idAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("entityId", "entity_id", reader)

                2 ->
                    entityType =
                        idAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("entityType", "entity_type", reader)

                3 ->
                    value =
                        valueAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("value__", "value", reader)

                4 -> note = noteAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required local that is still null means its key never appeared, so missingProperty
        // reports both the property and its JSON key.
        return RatingDto(
            id
                ?: throw Util.missingProperty("id", "id", reader),
            entityId
                ?: throw Util.missingProperty("entityId", "entity_id", reader),
            entityType
                ?: throw Util.missingProperty("entityType", "entity_type", reader),
            value
                ?: throw Util.missingProperty("value__", "value", reader),
            note,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RatingDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("entity_id")
        idAdapter.toJson(writer, value.entityId)
        writer.name("entity_type")
        idAdapter.toJson(writer, value.entityType)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.name("note")
        noteAdapter.toJson(writer, value.note)
        writer.endObject()
    }

    /**
     * The capacity 31 equals the text's length: 21 for "GeneratedJsonAdapter(", 9 for RatingDto
     * and 1 for ")".
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(RatingDto)") }
}
