/*
 * Reads and writes CommonErrorDto as a JSON object through Moshi, passing each field to one shared
 * String adapter. While walking the object, reading keeps both fields in nullable locals, then
 * requires both at the end, so a missing or null field fails instead of producing a partial
 * object.
 */
package no.rensavo.data.common.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CommonErrorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CommonErrorDto>() {
    /**
     * Option order sets the indexes selectName returns: 0 for error, 1 for error_description, -1
     * for any other name.
     */
    private val options = JsonReader.Options.of("error", "error_description")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): CommonErrorDto {
        var error: String? = null
        var errorDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws right away, naming both the Kotlin property and the
                // JSON key.
                0 -> error = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("error", "error", reader)
                1 -> errorDescription = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorDescription", "error_description", reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, which throws missingProperty here; duplicates
        // simply keep the last value.
        return CommonErrorDto(
            error = error ?: throw Util.missingProperty("error", "error", reader),
            errorDescription = errorDescription ?: throw Util.missingProperty("errorDescription", "error_description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CommonErrorDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.name("error_description")
        stringAdapter.toJson(writer, value.errorDescription)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CommonErrorDto").append(')')
    }
}
