/*
 * Reads and writes ProgressCollectionResultDto as a JSON object holding one progresses array, and
 * passes every element to the adapter that the Moshi instance supplies for a List of ProgressDto.
 * Unknown keys are skipped, and the DTO is built only after the object closes.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProgressCollectionResultDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProgressCollectionResultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("progresses")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi picks a list adapter that
     * decodes each element as a ProgressDto rather than as a raw map.
     */
    private val progressesAdapter: JsonAdapter<List<ProgressDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProgressDto::class.java),
            emptySet(),
            "progresses"
        )

    override fun fromJson(reader: JsonReader): ProgressCollectionResultDto {
        var progresses: List<ProgressDto>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    progresses =
                        progressesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "progresses",
                            "progresses",
                            reader
                        )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An absent key fails here with missingProperty, while "progresses": null has already
        // failed with unexpectedNull; an empty array gives an empty list and passes.
        return ProgressCollectionResultDto(
            progresses = progresses ?: throw Util.missingProperty("progresses", "progresses", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProgressCollectionResultDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("progresses")
        progressesAdapter.toJson(writer, value.progresses)
        writer.endObject()
    }

    /**
     * The capacity 49 matches the label's length.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(ProgressCollectionResultDto)")
    }
}
