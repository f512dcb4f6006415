/*
 * Converts the user wrapper to and from JSON, reading and writing one nested user object through
 * the user adapter that is built from the given moshi instance. Reading accepts extra names and
 * keys in any order, but fails on a null or missing user. Writing refuses a null wrapper and emits
 * only the user key.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SingleUserResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleUserResultDto>() {

  internal val options: JsonReader.Options = JsonReader.Options.of("user")

  internal val userAdapter: JsonAdapter<UserDto> =
      moshi.adapter(UserDto::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): SingleUserResultDto {
    var user: UserDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for user throws here instead of leaving the local null.
        0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only a name key skips that key and fails here, since user never
    // matched.
    if (user == null) {
      throw Util.missingProperty("user", "user", reader)
    }
    return SingleUserResultDto(user)
  }

  override fun toJson(writer: JsonWriter, value_: SingleUserResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(")
      append("SingleUserResultDto")
      append(')')
  }
}
