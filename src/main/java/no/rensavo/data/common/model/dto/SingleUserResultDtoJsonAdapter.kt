/*
 * Converts SingleUserResultDto to and from a JSON object whose only recognized key is "user". The
 * nested value goes to the UserProfileDto adapter that Moshi supplies at construction. Reading
 * throws if "user" is null or missing, and any other keys are skipped.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SingleUserResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleUserResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user")

  private val userAdapter: JsonAdapter<UserProfileDto> = moshi.adapter(UserProfileDto::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): SingleUserResultDto {
    var user: UserProfileDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "user" and -1 for any other key. If "user" appears twice, the
      // value read last is kept.
      when (reader.selectName(options)) {
        0 -> {
          user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SingleUserResultDto(
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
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

  /**
   * The capacity of 41 equals the label's length: 21 for the prefix and opening parenthesis, 19
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(SingleUserResultDto)")
  }
}
