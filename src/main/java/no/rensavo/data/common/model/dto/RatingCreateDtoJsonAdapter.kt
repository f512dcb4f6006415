/*
 * Reads and writes RatingCreateDto as a JSON object with the keys entity_id, entity_type, value
 * and note. fromJson gathers the keys in any order and skips unknown ones. It then requires the
 * first three keys and leaves note null when it is absent or null. toJson writes the keys in that
 * fixed order.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RatingCreateDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RatingCreateDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("entity_id", "entity_type", "value", "note")

    /**
     * This adapter serves both entity_id and entity_type, since adapters are chosen by Java type
     * and both are strings.
     */
    private val entityIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "entityId")

    /**
     * The primitive int adapter expects a JSON number, so a JSON null in "value" is rejected
     * rather than read as 0.
     */
    private val valueAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "value")

    private val noteAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "note")

    override fun fromJson(reader: JsonReader): RatingCreateDto {
        var entityId: String? = null
        var entityType: String? = null
        var value: Int? = null
        var note: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    entityId = entityIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entityId", "entity_id", reader)
                }
                1 -> {
                    entityType = entityIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entityType", "entity_type", reader)
                }
                2 -> {
                    // The local value is a nullable Int so that a key not yet seen is distinct
                    // from a real 0: {"value": 0} passes, while a missing key fails at
                    // construction.
                    value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                }
                3 -> {
                    note = noteAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys such as "id" are skipped, so a full rating object can also be
                    // read by this adapter.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return RatingCreateDto(
            entityId = entityId ?: throw Util.missingProperty("entityId", "entity_id", reader),
            entityType = entityType ?: throw Util.missingProperty("entityType", "entity_type", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            note = note,
        )
    }

    override fun toJson(writer: JsonWriter, value: RatingCreateDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entity_id")
        entityIdAdapter.toJson(writer, value.entityId)
        writer.name("entity_type")
        entityIdAdapter.toJson(writer, value.entityType)
        // Inside this method, value is the whole DTO, so the rating number is value.value.
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.name("note")
        noteAdapter.toJson(writer, value.note)
        writer.endObject()
    }

    /**
     * The capacity 37 matches the label's length.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(RatingCreateDto)")
    }
}
