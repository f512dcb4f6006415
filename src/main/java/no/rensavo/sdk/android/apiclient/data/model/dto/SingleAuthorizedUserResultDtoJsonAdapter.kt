/*
 * Reads and writes SingleAuthorizedUserResultDto, whose one "user" object goes to the adapter
 * Moshi resolves for AuthorizedUserDto. Parsing skips unknown keys and fails when "user" is
 * missing or null. Writing refuses a null DTO unless the adapter is wrapped with nullSafe().
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SingleAuthorizedUserResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SingleAuthorizedUserResultDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "user",
    )

    private val userAdapter: JsonAdapter<AuthorizedUserDto> = moshi.adapter(
        AuthorizedUserDto::class.java,
        emptySet(),
        "user",
    )

    override fun fromJson(reader: JsonReader): SingleAuthorizedUserResultDto {
        // This stays null until "user" is read, so its absence can be reported after the loop.
        var user: AuthorizedUserDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "user" is turned right away into the exception from
                // unexpectedNull.
                0 -> user = userAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("user", "user", reader)
                -1 -> {
                    // Other keys are skipped whole, so the reader stays in step with the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, the input {} reaches this line with user still null and throws the
        // missingProperty exception.
        return SingleAuthorizedUserResultDto(
            user = user ?: throw Util.missingProperty("user", "user", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SingleAuthorizedUserResultDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    /**
     * The capacity is 51 = 21 + 29 + 1.
     */
    override fun toString() = buildString(51) {
        append("GeneratedJsonAdapter(").append("SingleAuthorizedUserResultDto").append(')')
    }
}
