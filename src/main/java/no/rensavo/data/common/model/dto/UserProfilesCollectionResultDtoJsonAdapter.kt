/*
 * Converts UserProfilesCollectionResultDto to and from a JSON object whose one known key, users,
 * holds a list decoded element by element through the Moshi adapter for List of UserProfileDto;
 * other keys are skipped.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserProfilesCollectionResultDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProfilesCollectionResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("users")

  private val usersAdapter: JsonAdapter<List<UserProfileDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserProfileDto::class.java),
      emptySet(), "users")

  override fun fromJson(reader: JsonReader): UserProfilesCollectionResultDto {
    var users: List<UserProfileDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null list throws at once; if users repeats, the last list read wins.
        0 -> users = usersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("users", "users",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object lacking users, such as {}, throws here.
    return UserProfilesCollectionResultDto(
        users = users ?: throw Util.missingProperty("users", "users", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserProfilesCollectionResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("users")
    usersAdapter.toJson(writer, value_.users)
    writer.endObject()
  }

  /**
   * 53 is the exact label length: 21 for the prefix, 31 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("UserProfilesCollectionResultDto").append(')') }
}
