/*
 * Converts UsersCollectionResultDto to and from a JSON object whose only recognised key is
 * "users". The list itself is handed to a List<UserDto> adapter obtained from the Moshi instance.
 * fromJson scans the keys and skips any unknown ones, and it requires "users" to be present and
 * non-null. toJson writes that single key.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UsersCollectionResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UsersCollectionResultDto>() {
    /**
     * selectName returns 0 for "users" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("users")

    private val usersAdapter: JsonAdapter<List<UserDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserDto::class.java), emptySet(), "users")

    override fun fromJson(reader: JsonReader): UsersCollectionResultDto {
        // This stays null until the "users" key is read, which is how a missing key is detected
        // after the loop.
        var users: List<UserDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    users = usersAdapter.fromJson(reader)
                    // An explicit JSON null for "users" fails here at once, so it is reported as
                    // unexpected null rather than as missing.
                    if (users == null) {
                        throw Util.unexpectedNull("users", "users", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If the key appears more than once, the last value wins. If it never appears, this
        // throws.
        if (users == null) {
            throw Util.missingProperty("users", "users", reader)
        }
        return UsersCollectionResultDto(
            users = users,
        )
    }

    override fun toJson(writer: JsonWriter, value: UsersCollectionResultDto?) {
        if (value == null) {
            // Null values are rejected here; wrap the adapter in nullSafe to write them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("users")
        usersAdapter.toJson(writer, value.users)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UsersCollectionResultDto").append(')')
    }
}
