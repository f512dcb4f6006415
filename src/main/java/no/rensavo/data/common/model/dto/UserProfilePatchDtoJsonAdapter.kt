/*
 * Converts UserProfilePatchDto to and from a JSON object keyed username, avatar_id and
 * profile_type. fromJson reads each key into a local and records in mask0 which defaulted
 * parameters were seen. When both were seen it calls the constructor directly; otherwise it calls
 * the Kotlin defaults constructor, found by reflection and cached in cachedConstructor.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UserProfilePatchDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfilePatchDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("username", "avatar_id",
      "profile_type")

  private val usernameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  /**
   * Nullable String adapter used for both avatar_id and profile_type.
   */
  private val avatarIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "avatarId")

  @Volatile
  private var cachedConstructor: Constructor<UserProfilePatchDto>? = null

  override fun fromJson(reader: JsonReader): UserProfilePatchDto {
    var username: String? = null
    var avatarId: String? = null
    var profileType: String? = null
    // Bit value 2 marks avatarId and bit value 4 marks profileType; each starts set, meaning use
    // the default, and is cleared when its key is read, even when the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> username = usernameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        1 -> {
          avatarId = avatarIdAdapter.fromJson(reader)
          // $mask = $mask and 0x00000002.inv()
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          profileType = avatarIdAdapter.fromJson(reader)
          // $mask = $mask and 0x00000004.inv()
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body with only username and avatar_id leaves the mask at -1 and 2.inv(), which is
    // -3, not -7, so the reflective path runs and profileType takes its default.
    return if (mask0 == 0xFFFFFFF9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UserProfilePatchDto(
          username = username ?: throw Util.missingProperty("username", "username", reader),
          avatarId = avatarId,
          profileType = profileType)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = cachedConstructor ?:
          UserProfilePatchDto::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { cachedConstructor = it }
      // The mask decides which arguments the constructor replaces with defaults; the trailing null
      // fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
          username ?: throw Util.missingProperty("username", "username", reader),
          avatarId,
          profileType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserProfilePatchDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    usernameAdapter.toJson(writer, value_.username)
    writer.name("avatar_id")
    avatarIdAdapter.toJson(writer, value_.avatarId)
    writer.name("profile_type")
    avatarIdAdapter.toJson(writer, value_.profileType)
    writer.endObject()
  }

  /**
   * 41 is the exact label length: 21 for the prefix, 19 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserProfilePatchDto").append(')') }
}
