/*
 * Reads and writes AuthorizedUserDto as a JSON object with the eight keys in options, mapping JSON
 * names such as firstname and facebook_id onto the class's property names. Three field adapters
 * are fetched once and shared: one for the required strings id and msisdn, one for the five
 * optional strings and one for the optional privacy flag. Reading fails unless both id and msisdn
 * arrive as non-null strings, and every other field may be absent or null. Writing emits all eight
 * keys in options order.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorizedUserDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorizedUserDto>() {
  /**
   * selectName returns a position in this list, so the when branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "firstname", "lastname", "username", "msisdn", "email", "facebook_id", "privacy_profile_private")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * This is the same String type as stringAdapter. Only the checks that fromJson makes after each
   * read differ: null is kept here but refused for id and msisdn.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "privateProfile")

  override fun fromJson(reader: JsonReader): AuthorizedUserDto {
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var userName: String? = null
    var msisdn: String? = null
    var email: String? = null
    var facebookId: String? = null
    var privateProfile: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id and msisdn are the only required keys. A null value throws at once, and an absent key
        // throws when the DTO is built.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> firstName = nullableStringAdapter.fromJson(reader)
        2 -> lastName = nullableStringAdapter.fromJson(reader)
        3 -> userName = nullableStringAdapter.fromJson(reader)
        4 -> msisdn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msisdn", "msisdn", reader)
        5 -> email = nullableStringAdapter.fromJson(reader)
        6 -> facebookId = nullableStringAdapter.fromJson(reader)
        7 -> privateProfile = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after endObject, so key order in the JSON does not matter;
    // for example, msisdn may come before id.
    return AuthorizedUserDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName,
        lastName = lastName,
        userName = userName,
        msisdn = msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
        email = email,
        facebookId = facebookId,
        privateProfile = privateProfile
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthorizedUserDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("firstname")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastname")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.userName)
    writer.name("msisdn")
    stringAdapter.toJson(writer, value_.msisdn)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("facebook_id")
    nullableStringAdapter.toJson(writer, value_.facebookId)
    writer.name("privacy_profile_private")
    nullableBooleanAdapter.toJson(writer, value_.privateProfile)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AuthorizedUserDto)"
}
