/*
 * Unwraps and wraps the "stream" object of a SignedStreamResultDto. The nested object is handed to
 * the adapter Moshi resolves for SignedStreamDto, which parses the stream's own fields. The key
 * must be present and non-null; other keys are skipped.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SignedStreamResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SignedStreamResultDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "stream",
    )

    private val streamAdapter: JsonAdapter<SignedStreamDto> = moshi.adapter(
        SignedStreamDto::class.java,
        emptySet(),
        "stream",
    )

    override fun fromJson(reader: JsonReader): SignedStreamResultDto {
        // This stays null until "stream" is read, so a missing key can be detected after the loop.
        var stream: SignedStreamDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here is rejected right away, while errors inside the object come
                // from the nested adapter.
                0 -> stream = streamAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stream", "stream", reader)
                -1 -> {
                    // The name and value of any key other than "stream" are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When "stream" was absent, the missingProperty exception is thrown instead of building
        // the DTO.
        return SignedStreamResultDto(
            stream = stream ?: throw Util.missingProperty("stream", "stream", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SignedStreamResultDto?) {
        // Null DTOs are refused; nullSafe() is needed to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stream")
        streamAdapter.toJson(writer, value.stream)
        writer.endObject()
    }

    /**
     * The capacity is 43 = 21 + 21 for "SignedStreamResultDto" + 1.
     */
    override fun toString() = buildString(43) {
        append("GeneratedJsonAdapter(").append("SignedStreamResultDto").append(')')
    }
}
