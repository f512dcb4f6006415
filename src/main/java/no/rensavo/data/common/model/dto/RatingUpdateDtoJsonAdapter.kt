/*
 * Reads and writes RatingUpdateDto as a JSON object with the keys value and note, following the
 * same steps as the other adapters here. Unknown keys are skipped. A null or absent value fails,
 * while note may be null or missing. toJson always writes both keys in the same order.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class RatingUpdateDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RatingUpdateDto>() {
    /**
     * Position 0 must stay value and 1 must stay note to match the branches in fromJson.
     */
    private val options = JsonReader.Options.of("value", "note")

    private val valueAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "value")
    private val noteAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "note")

    override fun fromJson(reader: JsonReader): RatingUpdateDto {
        reader.beginObject()

        var value: Int? = null
        var note: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    value =
                        valueAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("value__", "value", reader)

                // note stays null both when its key is absent and when its value is JSON null.
                1 -> note = noteAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // value is checked only after the whole object is read, so {"note":"x"} fails with a
        // missing-property error and not an unexpected-null one.
        return RatingUpdateDto(
            value
                ?: throw Util.missingProperty("value__", "value", reader),
            note,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RatingUpdateDto?,
    ) {
        // Passing null throws, so callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.name("note")
        noteAdapter.toJson(writer, value.note)
        writer.endObject()
    }

    /**
     * 37 is the exact text length: 21 for the prefix, 15 for RatingUpdateDto and 1 for ")".
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(RatingUpdateDto)") }
}
