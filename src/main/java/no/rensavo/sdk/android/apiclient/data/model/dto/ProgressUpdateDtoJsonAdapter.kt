/*
 * Converts between JSON and ProgressUpdateDto with Moshi, using the changed key and the four
 * position keys. The constructor fetches the delegate adapters once and reuses them. fromJson
 * requires only changed, and the four position fields default to null when they are absent. toJson
 * writes all five keys in a fixed order.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import app.dto.LocalDateTimeDto

class `ProgressUpdateDtoJsonAdapter`(
    moshi: Moshi
) : JsonAdapter<ProgressUpdateDto>() {
    /**
     * The position of each name here is the index selectName returns, so "changed" is 0 and
     * "reader_position_ratio" is 4, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "changed",
        "position_type",
        "stop_position",
        "reader_position_selector",
        "reader_position_ratio",
    )

    private val `localDateTimeDtoAdapter`: JsonAdapter<LocalDateTimeDto> =
            moshi.adapter<LocalDateTimeDto>(LocalDateTimeDto::class.java, emptySet(),
            "changed")

    private val `nullableStringAdapter`: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "positionType")

    private val `nullableIntAdapter`: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "stopPosition")

    private val `nullableFloatAdapter`: JsonAdapter<Float?> =
            moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(),
            "positionRatio")

    override fun fromJson(reader: JsonReader): ProgressUpdateDto {
        var changed: LocalDateTimeDto? = null
        var positionType: String? = null
        var stopPosition: Int? = null
        var positionSelector: String? = null
        var positionRatio: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"changed": …, "extra": 1, "stop_position": null}, the loop reads changed,
            // skips extra through the -1 branch and leaves stopPosition null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    changed = localDateTimeDtoAdapter.fromJson(reader)
                    // An explicit null for changed fails here, while a missing changed key fails
                    // after the loop through missingProperty.
                    if (changed == null) {
                        throw unexpectedNull("changed", "changed", reader)
                    }
                }
                1 -> positionType = nullableStringAdapter.fromJson(reader)
                2 -> stopPosition = nullableIntAdapter.fromJson(reader)
                3 -> positionSelector = nullableStringAdapter.fromJson(reader)
                4 -> positionRatio = nullableFloatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (changed == null) {
            throw missingProperty("changed", "changed", reader)
        }
        return ProgressUpdateDto(
            changed = changed,
            positionType = positionType,
            stopPosition = stopPosition,
            positionSelector = positionSelector,
            positionRatio = positionRatio
        )
    }

    override fun toJson(writer: JsonWriter, value: ProgressUpdateDto?) {
        // Writing null throws, so this adapter must be wrapped with nullSafe() to handle nullable
        // values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("changed")
        localDateTimeDtoAdapter.toJson(writer, value.changed)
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
     * The capacity 39 equals 21 for "GeneratedJsonAdapter(" plus 17 for ProgressUpdateDto plus 1
     * for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ProgressUpdateDto").append(')')
    }
}
