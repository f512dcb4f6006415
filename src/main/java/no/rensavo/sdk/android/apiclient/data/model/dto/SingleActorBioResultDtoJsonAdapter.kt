/*
 * Reads and writes SingleActorBioResultDto, whose single "bio" value is passed to the adapter
 * Moshi resolves for ActorBioDto. bio is nullable, so parsing never fails for a missing or null
 * key. It differs from the sibling wrappers in having no required-field checks.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SingleActorBioResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SingleActorBioResultDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "bio",
    )

    private val bioAdapter: JsonAdapter<ActorBioDto?> = moshi.adapter(
        ActorBioDto::class.java,
        emptySet(),
        "bio",
    )

    override fun fromJson(reader: JsonReader): SingleActorBioResultDto {
        // The value stays null unless a "bio" key is read; a repeated key keeps the last value.
        var bio: ActorBioDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check is made here, so a JSON null simply leaves bio null.
                0 -> bio = bioAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, name first and then value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // No missingProperty check is made, so an object without "bio" yields a DTO with a null
        // bio.
        return SingleActorBioResultDto(
            bio = bio,
        )
    }

    override fun toJson(writer: JsonWriter, value: SingleActorBioResultDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bio")
        bioAdapter.toJson(writer, value.bio)
        writer.endObject()
    }

    /**
     * The capacity is 45 = 21 + 23 + 1.
     */
    override fun toString() = buildString(45) {
        append("GeneratedJsonAdapter(").append("SingleActorBioResultDto").append(')')
    }
}
