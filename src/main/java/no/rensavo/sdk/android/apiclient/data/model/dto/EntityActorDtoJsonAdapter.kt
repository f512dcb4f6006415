/*
 * Converts EntityActorDto to and from a JSON object keyed id, name, sort_name and role. fromJson
 * takes keys in any order and skips unknown ones. It enforces the three required strings twice: an
 * explicit null fails at once, and an absent key fails after endObject. toJson writes the four
 * keys in a fixed order.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityActorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EntityActorDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "sort_name", "role")
  /**
   * Shared by id, name and role, which are all required strings; its null results are checked at
   * each use.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  private val sortNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "sortName")

  override fun fromJson(reader: JsonReader): EntityActorDto {
    var id: String? = null
    var name: String? = null
    var sortName: String? = null
    var role: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Branch numbers follow options: 0 is id, 1 is name, 2 is sort_name and 3 is role.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> sortName = sortNameAdapter.fromJson(reader)
        3 -> role = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"a","name":"b"} passes the loop but fails here with a missing-property error
    // for role.
    return EntityActorDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        sortName = sortName,
        role = role ?: throw Util.missingProperty("role", "role", reader)
    )
  }

  /**
   * A null DTO throws; callers that need JSON null must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: EntityActorDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    idAdapter.toJson(writer, value.name)
    writer.name("sort_name")
    sortNameAdapter.toJson(writer, value.sortName)
    writer.name("role")
    idAdapter.toJson(writer, value.role)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("EntityActorDto").append(')') }
}
