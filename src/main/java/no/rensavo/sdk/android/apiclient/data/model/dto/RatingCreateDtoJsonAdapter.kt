/*
 * Converts between JSON and RatingCreateDto with Moshi, and it is internal like the class it
 * handles. entity_id, entity_type and value are required, while note may be absent or null.
 * fromJson gathers the values into local variables and checks the required ones after endObject
 * before it builds the object. toJson writes the four keys in a fixed order.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class `RatingCreateDtoJsonAdapter`(
    moshi: Moshi
) : JsonAdapter<RatingCreateDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "entity_id",
        "entity_type",
        "value",
        "note"
    )

    private val `stringAdapter`: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "entityId")

    /**
     * Int::class.java is the primitive int type, so this adapter reads a non-null number, unlike
     * the boxed type used elsewhere for nullable ints.
     */
    private val `intAdapter`: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "value")

    private val `nullableStringAdapter`: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "note")

    override fun fromJson(reader: JsonReader): RatingCreateDto {
        var entityId: String? = null
        var entityType: String? = null
        // The backticks only quote the name; this is an ordinary local that is later assigned
        // without them.
        var `value`: Int? = null
        var note: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"entity_id":"a","entity_type":"b","value":5}, indices 0, 1 and 2 fill the
            // required locals and note stays null, so the result has note = null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    entityId = stringAdapter.fromJson(reader)
                    if (entityId == null) {
                        throw unexpectedNull("entityId", "entity_id", reader)
                    }
                }
                1 -> {
                    entityType = stringAdapter.fromJson(reader)
                    if (entityType == null) {
                        throw unexpectedNull("entityType", "entity_type", reader)
                    }
                }
                2 -> {
                    value = intAdapter.fromJson(reader)
                    if (`value` == null) {
                        throw unexpectedNull("value__", "value", reader)
                    }
                }
                3 -> note = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (entityId == null) {
            throw missingProperty("entityId", "entity_id", reader)
        }
        if (entityType == null) {
            throw missingProperty("entityType", "entity_type", reader)
        }
        // value is checked on its own, so each missing key reports its own property name and JSON
        // name.
        if (value == null) {
            throw missingProperty("value__", "value", reader)
        }
        return RatingCreateDto(
            entityId = entityId,
            entityType = entityType,
            value = value,
            note = note
        )
    }

    override fun toJson(writer: JsonWriter, value: RatingCreateDto?) {
        // Null input throws, so this adapter must be wrapped with nullSafe() to write a nullable
        // rating.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entity_id")
        stringAdapter.toJson(writer, value.entityId)
        writer.name("entity_type")
        stringAdapter.toJson(writer, value.entityType)
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value.note)
        writer.endObject()
    }

    /**
     * The capacity 37 is 21 for "GeneratedJsonAdapter(" plus 15 for RatingCreateDto plus 1 for
     * ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RatingCreateDto").append(')')
    }
}
