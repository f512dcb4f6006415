/*
 * Reads and writes RatingUpdateDto as a JSON object. fromJson collects both keys in any order,
 * skips any other key, and checks after the object closes that value appeared. toJson always
 * writes value, then note.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RatingUpdateDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RatingUpdateDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "note")

    /**
     * The primitive int type is requested, so value must be an integer number, and a JSON null for
     * it is rejected in fromJson.
     */
    private val valueAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "value")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "note")

    override fun fromJson(reader: JsonReader): RatingUpdateDto {
        var value: Int? = null
        var note: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                // Absence and an explicit null read the same, so {"value":2} and
                // {"value":2,"note":null} both give a null note.
                1 -> note = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RatingUpdateDto(
            value ?: throw Util.missingProperty("value__", "value", reader),
            note,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RatingUpdateDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        // A null note is still handed to the writer, and its serializeNulls setting decides
        // whether the key appears.
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.endObject()
    }

    override fun toString() = buildString(37) { append("GeneratedJsonAdapter(RatingUpdateDto)") }
}
