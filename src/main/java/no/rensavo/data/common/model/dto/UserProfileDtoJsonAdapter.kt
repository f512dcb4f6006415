/*
 * Converts UserProfileDto to and from a JSON object with eight known keys. fromJson reads each key
 * into a nullable local and skips unknown keys. It then checks that id and profile_type were both
 * present and non-null before building the object; the six optional fields stay null when their
 * keys are missing. toJson writes all eight keys in a fixed order.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserProfileDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "firstname", "lastname",
      "username", "profile_type", "avatar", "email", "msisdn")

  /**
   * Non-null String adapter shared by the two required fields, id and profile_type.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Nullable String adapter shared by firstname, lastname, username, email and msisdn.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val avatarAdapter: JsonAdapter<AvatarDto?> = moshi.adapter(AvatarDto::class.java,
      emptySet(), "avatar")

  override fun fromJson(reader: JsonReader): UserProfileDto {
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var username: String? = null
    var profileType: String? = null
    var avatar: AvatarDto? = null
    var email: String? = null
    var msisdn: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for id fails here; an absent id fails only once the object is closed.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> firstName = stringAdapter.fromJson(reader)
        2 -> lastName = stringAdapter.fromJson(reader)
        3 -> username = stringAdapter.fromJson(reader)
        4 -> profileType = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileType",
            "profile_type", reader)
        // Avatar objects go through whatever adapter Moshi resolves for AvatarDto, and a JSON null
        // leaves avatar null.
        5 -> avatar = avatarAdapter.fromJson(reader)
        6 -> email = stringAdapter.fromJson(reader)
        7 -> msisdn = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"a","profile_type":"b"} yields a profile whose other six fields are null.
    return UserProfileDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName,
        lastName = lastName,
        username = username,
        profileType = profileType ?: throw Util.missingProperty("profileType", "profile_type",
            reader),
        avatar = avatar,
        email = email,
        msisdn = msisdn
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserProfileDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("firstname")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastname")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("profile_type")
    // profile_type reuses the non-null adapter, matching the non-null profileType property.
    idAdapter.toJson(writer, value_.profileType)
    writer.name("avatar")
    avatarAdapter.toJson(writer, value_.avatar)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("msisdn")
    stringAdapter.toJson(writer, value_.msisdn)
    writer.endObject()
  }

  /**
   * 36 is the exact label length: 21 for the prefix, 14 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("UserProfileDto").append(')') }
}
