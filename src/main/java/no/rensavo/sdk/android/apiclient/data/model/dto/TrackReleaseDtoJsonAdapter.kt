/*
 * Reads and writes TrackReleaseDto, an object whose only known key, "release", is parsed by
 * Moshi's ReleaseDto adapter. Other keys are skipped. The release must be present and non-null, or
 * fromJson throws.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TrackReleaseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackReleaseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("release")

    /**
     * This adapter is looked up once, when the outer adapter is built, and every call reuses it.
     */
    private val releaseAdapter: JsonAdapter<ReleaseDto> = moshi.adapter(ReleaseDto::class.java, emptySet(),
        "release")

    /**
     * The capacity 37 is 20 + 1 + 15 + 1, the length of "GeneratedJsonAdapter(TrackReleaseDto)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("TrackReleaseDto")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): TrackReleaseDto {
        var release: ReleaseDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null release throws at once. A duplicate key keeps the last value.
                0 -> release = releaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("release",
                    "release", reader)
            }
        }
        reader.endObject()
        // If "release" never appeared, this throws instead of building a DTO.
        return TrackReleaseDto(
            release = release ?: throw Util.missingProperty("release", "release", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TrackReleaseDto?) {
        // A null value is rejected; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("release")
        releaseAdapter.toJson(writer, value.release)
        writer.endObject()
    }
}
