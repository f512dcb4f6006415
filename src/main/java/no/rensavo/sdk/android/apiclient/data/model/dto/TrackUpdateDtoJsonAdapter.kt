/*
 * Converts TrackUpdateDto to and from a JSON object with one boolean key, "favourite". Reading
 * skips other keys and throws if the flag is absent or null. Writing always emits the key.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TrackUpdateDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackUpdateDto>() {
    /**
     * The JSON spelling "favourite" differs from the property name favorite, so a payload keyed
     * "favorite" is skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("favourite")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "favorite")

    /**
     * The capacity 36 is 20 + 1 + 14 + 1, the length of "GeneratedJsonAdapter(TrackUpdateDto)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append('(').append("TrackUpdateDto")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): TrackUpdateDto {
        var favorite: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The first name passed is the Kotlin property and the second is the JSON key, so
                // the error reports both spellings.
                0 -> favorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorite",
                    "favourite", reader)
            }
        }
        reader.endObject()
        // If "favourite" never appeared, the read fails here rather than defaulting to false.
        return TrackUpdateDto(
            favorite = favorite ?: throw Util.missingProperty("favorite", "favourite", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TrackUpdateDto?) {
        // A null value is rejected; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("favourite")
        booleanAdapter.toJson(writer, value.favorite)
        writer.endObject()
    }
}
