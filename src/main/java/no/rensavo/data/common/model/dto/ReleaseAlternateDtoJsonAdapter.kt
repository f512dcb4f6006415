/*
 * Converts ReleaseAlternateDto to and from a two-key JSON object, id and type, where both keys are
 * required non-null strings. fromJson skips keys it does not know. A JSON null fails as soon as it
 * is read, and a missing key fails only after endObject. toJson writes id and then type.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class ReleaseAlternateDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReleaseAlternateDto>() {
    /**
     * id must stay at position 0 and type at 1 to match the branches below.
     */
    private val options = JsonReader.Options.of("id", "type")

    /**
     * One String adapter reads and writes both id and type.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ReleaseAlternateDto {
        reader.beginObject()

        var id: String? = null
        var type: String? = null

        while (reader.hasNext()) {
            // For example, {"type":"x","id":"1","rank":2} gives id 1 and type x, and rank is
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    id =
                        idAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                1 ->
                    type =
                        idAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()
        // {"id":"1"} reaches this point with type still null and fails with a missing-property
        // error for type.
        return ReleaseAlternateDto(
            id
                ?: throw Util.missingProperty("id", "id", reader),
            type
                ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ReleaseAlternateDto?,
    ) {
        // Null input is rejected. Wrap with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        idAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 41 is the text's length: 21 for the prefix, 19 for ReleaseAlternateDto and 1 for ")".
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(ReleaseAlternateDto)") }
}
