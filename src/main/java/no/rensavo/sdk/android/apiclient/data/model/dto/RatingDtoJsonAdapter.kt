/*
 * Maps JSON objects to RatingDto and back for Moshi. fromJson reads keys in any order into local
 * nullable variables, then builds the RatingDto only after endObject, because only then can it
 * tell which required keys were absent. toJson writes all five keys in a fixed order. The field
 * adapters are looked up once from the given Moshi and reused on every call.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RatingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RatingDto>() {
    /**
     * Each name's position in this list is the number matched in fromJson's when branches, so
     * reordering the list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "entity_id", "entity_type", "value", "note")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The primitive int type is requested, so value must be a JSON number that fits an Int, and a
     * fraction such as 4.5 fails to read.
     */
    private val valueAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "value")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "note")

    override fun fromJson(reader: JsonReader): RatingDto {
        var id: String? = null
        var entityId: String? = null
        var entityType: String? = null
        var value: Int? = null
        var note: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognised keys give -1 and are discarded together with their value. A repeated
            // key overwrites the earlier value, so {"value":3,"value":5} yields 5.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> entityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityId", "entity_id", reader)
                2 -> entityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityType", "entity_type", reader)
                3 -> value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                4 -> note = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required key that never appeared fails here through missingProperty, while an absent
        // note simply stays null.
        return RatingDto(
            id ?: throw Util.missingProperty("id", "id", reader),
            entityId ?: throw Util.missingProperty("entityId", "entity_id", reader),
            entityType ?: throw Util.missingProperty("entityType", "entity_type", reader),
            value ?: throw Util.missingProperty("value__", "value", reader),
            note,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RatingDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("entity_id")
        stringAdapter.toJson(writer, value_.entityId)
        writer.name("entity_type")
        stringAdapter.toJson(writer, value_.entityType)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.endObject()
    }

    override fun toString() = buildString(31) { append("GeneratedJsonAdapter(RatingDto)") }
}
