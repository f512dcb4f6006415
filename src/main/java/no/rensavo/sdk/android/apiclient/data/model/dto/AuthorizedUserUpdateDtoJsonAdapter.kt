/*
 * Converts between AuthorizedUserUpdateDto and a JSON object with six keys, in both directions, on
 * top of Moshi. fromJson reads each known key into a local variable. It also records in a bitmask
 * which of four keys appeared. It then builds the object in one of two ways: through the primary
 * constructor, or through a synthetic defaults constructor found by reflection and cached in a
 * volatile field. toJson writes all six keys in a fixed order through two shared delegate
 * adapters.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorizedUserUpdateDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorizedUserUpdateDto>() {
  /**
   * selectName returns a key's position in this list, so this order must match the numbered
   * branches in fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstname", "lastname",
      "username", "email", "facebook_access_token", "privacy_profile_private")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "firstname")
  /**
   * The boxed Boolean type is requested so that a JSON null reads as null instead of failing,
   * which suits the nullable privateProfile.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "privateProfile")

  /**
   * Holds the defaults constructor after the first lookup. Volatile makes the stored reference
   * visible to other threads, and two threads racing on the first call each store an equivalent
   * constructor.
   */
  @Volatile
  private var nullableStringAtFirstname_Nullable_String_At_Lastname_Nullable_String_At_Username_Nullable_String_At_Email_Nullable_String_At_FacebookAccessTokenNullable_String_At_PrivateProfileNullableBooleanOptions: Constructor<AuthorizedUserUpdateDto>? = null

  override fun fromJson(reader: JsonReader): AuthorizedUserUpdateDto {
    var firstname: String? = null
    var lastname: String? = null
    var username: String? = null
    var email: String? = null
    var facebookAccessToken: String? = null
    var privateProfile: Boolean? = null
    // Starts with every bit set. Each default-bearing key that is read clears its own bit, so a
    // bit that stays set marks a parameter for the defaults constructor to fill in.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // firstname
                    firstname = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // lastname
                    lastname = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // The username and privacy_profile_private branches leave the mask unchanged.
                2 -> {
                    // username
                    username = stringAdapter.fromJson(reader)
                }
                3 -> {
                    // email
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // facebook_access_token
                    facebookAccessToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // privacy_profile_private
                    privateProfile = booleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
    reader.endObject()
    // All properties with defaults were present, so the primary constructor can be used
    if (mask0 == 0xffffffe4.toInt()) {
            // 0xffffffe4 is -1 with bits 0, 1, 3 and 4 cleared, that is, with firstname, lastname,
            // email and facebook_access_token all read. Example: a body holding only firstname and
            // email leaves 0xfffffff6, so the reflective branch runs.
            @Suppress("UNCHECKED_CAST")
            return AuthorizedUserUpdateDto(firstname, lastname, username, email,
        facebookAccessToken, privateProfile)
        } else {
      // Reuses the cached constructor, or else looks up the one that takes the six properties, an
      // Int mask and a marker argument; the lookup runs only while the field is still null.
      val localNullableStringAtFirstname_Nullable_String_At_Lastname_Nullable_String_At_Username_Nullable_String_At_Email_Nullable_String_At_FacebookAccessTokenNullable_String_At_PrivateProfileNullableBooleanOptions = nullableStringAtFirstname_Nullable_String_At_Lastname_Nullable_String_At_Username_Nullable_String_At_Email_Nullable_String_At_FacebookAccessTokenNullable_String_At_PrivateProfileNullableBooleanOptions
          ?: AuthorizedUserUpdateDto::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        nullableStringAtFirstname_Nullable_String_At_Lastname_Nullable_String_At_Username_Nullable_String_At_Email_Nullable_String_At_FacebookAccessTokenNullable_String_At_PrivateProfileNullableBooleanOptions =
            it
          }
      // The mask tells the constructor which arguments to replace with their declared defaults,
      // and the trailing null fills the marker slot.
      return localNullableStringAtFirstname_Nullable_String_At_Lastname_Nullable_String_At_Username_Nullable_String_At_Email_Nullable_String_At_FacebookAccessTokenNullable_String_At_PrivateProfileNullableBooleanOptions.newInstance(firstname, lastname
      , username, email, facebookAccessToken, privateProfile,
                mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: AuthorizedUserUpdateDto?) {
    // A null DTO throws instead of writing JSON null; wrapping the adapter with nullSafe() deals
    // with null before this method runs.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options. Every property goes to its delegate even when
    // null, so how nulls appear in the output is up to the writer.
    writer.beginObject()
    writer.name("firstname")
    stringAdapter.toJson(writer, value.firstname)
    writer.name("lastname")
    stringAdapter.toJson(writer, value.lastname)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("facebook_access_token")
    stringAdapter.toJson(writer, value.facebookAccessToken)
    writer.name("privacy_profile_private")
    booleanAdapter.toJson(writer, value.privateProfile)
    writer.endObject()
  }

  /**
   * Capacity 45 is 21 for "GeneratedJsonAdapter(", 23 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AuthorizedUserUpdateDto").append(')') }
}
