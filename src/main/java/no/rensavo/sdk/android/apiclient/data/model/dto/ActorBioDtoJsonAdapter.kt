/*
 * Reads and writes ActorBioDto as a JSON object, matching keys by index through a prepared options
 * table and sharing one String adapter across all three fields.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActorBioDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ActorBioDto>() {

    /**
     * Index order here is what selectName returns, so it must match the branches below: summary 0,
     * content 1, url 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("summary", "content", "url")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "summary")

    override fun fromJson(reader: JsonReader): ActorBioDto {
        reader.beginObject()

        var summary: String? = null
        var content: String? = null
        var url: String? = null
        // Missing keys leave their field null, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> summary = stringAdapter.fromJson(reader)
                1 -> content = stringAdapter.fromJson(reader)
                2 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key gives -1, and both its name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return ActorBioDto(summary, content, url)
    }

    override fun toJson(writer: JsonWriter, value: ActorBioDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("summary")
        stringAdapter.toJson(writer, value.summary)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length: 21 for GeneratedJsonAdapter(, 11 for ActorBioDto and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(33)
        .append("GeneratedJsonAdapter(").append("ActorBioDto").append(')')
        .toString()
}
