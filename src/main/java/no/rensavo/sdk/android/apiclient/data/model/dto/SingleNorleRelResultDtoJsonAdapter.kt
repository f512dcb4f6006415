/*
 * Converts SingleNorleRelResultDto to and from a JSON object with a "group" key, handing the
 * nested value to the adapter Moshi resolves for NorleRelDto. The group is required: a missing key
 * or a null value throws while parsing. Unknown keys are skipped, and only "group" is written.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SingleNorleRelResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SingleNorleRelResultDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "group",
    )

    /**
     * The adapter is resolved once, when this class is built, and reused on every call.
     */
    private val groupAdapter: JsonAdapter<NorleRelDto> = moshi.adapter(
        NorleRelDto::class.java,
        emptySet(),
        "group",
    )

    override fun fromJson(reader: JsonReader): SingleNorleRelResultDto {
        var group: NorleRelDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null group is rejected at once instead of being stored.
                0 -> group = groupAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("group", "group", reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If the loop ended without a "group" key, this throws before any DTO is built.
        return SingleNorleRelResultDto(
            group = group ?: throw Util.missingProperty("group", "group", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SingleNorleRelResultDto?) {
        // A null DTO is refused, so nullable use needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        groupAdapter.toJson(writer, value.group)
        writer.endObject()
    }

    /**
     * 48 = 21 + 26 for "SingleNorleRelResultDto" + 1.
     */
    override fun toString() = buildString(48) {
        append("GeneratedJsonAdapter(").append("SingleNorleRelResultDto").append(')')
    }
}
