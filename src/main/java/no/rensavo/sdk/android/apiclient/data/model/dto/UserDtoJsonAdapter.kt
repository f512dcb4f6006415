/*
 * Reads and writes UserDto as a JSON object where "id" is required and non-null, and "firstname",
 * "lastname" and "username" may be absent or null. fromJson gathers the keys in any order and
 * skips unknown ones; toJson writes all four keys in a fixed order. The JSON key names differ in
 * case from the property names, so the mapping lives in the options and the writer calls.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserDto>() {
  /**
   * Indices 0 to 3 of this list are the branches of the when below; reordering it would fill the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "firstname", "lastname", "username")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * A second adapter for the same String type, used where null is a valid value and must pass
   * through instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")

  override fun fromJson(reader: JsonReader): UserDto {
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var userName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only "id" rejects an explicit null, with a JsonDataException naming it.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // An absent key and a JSON null both leave the field null, so the built object cannot tell
        // them apart.
        1 -> firstName = nullableStringAdapter.fromJson(reader)
        2 -> lastName = nullableStringAdapter.fromJson(reader)
        3 -> userName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the id is checked for presence; {"id":"7"} yields a user whose three names are all
    // null.
    return UserDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName,
        lastName = lastName,
        userName = userName
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("firstname")
    // A null name goes out as a JSON null, and whether the key is kept then depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastname")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.userName)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserDto)"
}
