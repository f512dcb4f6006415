/*
 * Converts between a JSON object and ProgressDto with Moshi, reading and writing snake_case keys
 * such as entity_type and reader_position_ratio while the Kotlin side uses camelCase names. The
 * constructor asks Moshi once for one delegate adapter per value type and reuses them on every
 * call. fromJson fills local variables key by key and checks the four required values before it
 * builds the object. toJson writes all eight keys in a fixed order. id, entity_type, entity_id and
 * changed must be present and non-null, while the four position fields may be absent or null.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import app.dto.LocalDateTimeDto

class `ProgressDtoJsonAdapter`(
    moshi: Moshi
) : JsonAdapter<ProgressDto>() {
    /**
     * The position of each name here is the index selectName returns: "id" is 0 and
     * "reader_position_ratio" is 7, which must match the when branches in fromJson; any other key
     * gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "entity_type",
        "entity_id",
        "changed",
        "position_type",
        "stop_position",
        "reader_position_selector",
        "reader_position_ratio",
    )

    /**
     * This one String adapter serves id, entity_type and entity_id; the last argument only names a
     * property for Moshi's error messages.
     */
    private val `stringAdapter`: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val `localDateTimeDtoAdapter`: JsonAdapter<LocalDateTimeDto> =
            moshi.adapter<LocalDateTimeDto>(LocalDateTimeDto::class.java, emptySet(),
            "changed")

    private val `nullableStringAdapter`: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "positionType")

    /**
     * The boxed Integer type lets this adapter read and write JSON null, which an adapter for
     * primitive int would reject.
     */
    private val `nullableIntAdapter`: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "stopPosition")

    private val `nullableFloatAdapter`: JsonAdapter<Float?> =
            moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(),
            "positionRatio")

    override fun fromJson(reader: JsonReader): ProgressDto {
        var id: String? = null
        var entityType: String? = null
        var entityId: String? = null
        var changed: LocalDateTimeDto? = null
        var positionType: String? = null
        var stopPosition: Int? = null
        var positionSelector: String? = null
        var positionRatio: Float? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins; a later null
        // for a required key still throws.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Catches an explicit JSON null for a required key and throws an error that
                    // names both the Kotlin property and the JSON key.
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    entityType = stringAdapter.fromJson(reader)
                    if (entityType == null) {
                        throw unexpectedNull("entityType", "entity_type", reader)
                    }
                }
                2 -> {
                    entityId = stringAdapter.fromJson(reader)
                    if (entityId == null) {
                        throw unexpectedNull("entityId", "entity_id", reader)
                    }
                }
                3 -> {
                    changed = localDateTimeDtoAdapter.fromJson(reader)
                    if (changed == null) {
                        throw unexpectedNull("changed", "changed", reader)
                    }
                }
                4 -> positionType = nullableStringAdapter.fromJson(reader)
                5 -> stopPosition = nullableIntAdapter.fromJson(reader)
                6 -> positionSelector = nullableStringAdapter.fromJson(reader)
                7 -> positionRatio = nullableFloatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // These checks catch required keys that never appeared in the object, unlike keys present
        // with null, which fail inside the loop.
        if (id == null) {
            throw missingProperty("id", "id", reader)
        }
        if (entityType == null) {
            throw missingProperty("entityType", "entity_type", reader)
        }
        if (entityId == null) {
            throw missingProperty("entityId", "entity_id", reader)
        }
        if (changed == null) {
            throw missingProperty("changed", "changed", reader)
        }
        return ProgressDto(
            id = id,
            entityType = entityType,
            entityId = entityId,
            changed = changed,
            positionType = positionType,
            stopPosition = stopPosition,
            positionSelector = positionSelector,
            positionRatio = positionRatio
        )
    }

    override fun toJson(writer: JsonWriter, value: ProgressDto?) {
        // Null input is rejected, so a null ProgressDto can only be written through this adapter's
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("entity_type")
        stringAdapter.toJson(writer, value.entityType)
        writer.name("entity_id")
        stringAdapter.toJson(writer, value.entityId)
        writer.name("changed")
        localDateTimeDtoAdapter.toJson(writer, value.changed)
        // Nullable fields are always named here; whether a null one is written as null or dropped
        // depends on the writer's serializeNulls setting.
        writer.name("position_type")
        nullableStringAdapter.toJson(writer, value.positionType)
        writer.name("stop_position")
        nullableIntAdapter.toJson(writer, value.stopPosition)
        writer.name("reader_position_selector")
        nullableStringAdapter.toJson(writer, value.positionSelector)
        writer.name("reader_position_ratio")
        nullableFloatAdapter.toJson(writer, value.positionRatio)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 11 for ProgressDto and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ProgressDto").append(')')
    }
}
