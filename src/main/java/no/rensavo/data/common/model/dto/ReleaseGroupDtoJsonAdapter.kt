/*
 * Converts ReleaseGroupDto to and from a JSON object with the keys id, name, description, releases
 * and image, using one Moshi delegate adapter per value type. The delegates are resolved once,
 * from the supplied Moshi instance, when the adapter is built. fromJson reads the keys in any
 * order into local variables. After the object closes, it checks that both required strings were
 * found before building the result. toJson writes all five keys in a fixed order.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class ReleaseGroupDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReleaseGroupDto>() {
  /**
   * The order of these keys fixes the indexes that selectName returns in fromJson: 0 is id and 4
   * is image.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "releases", "image")

  /**
   * This one adapter serves both id and name, the two non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableListOfReleaseDtoAdapter: JsonAdapter<List<ReleaseDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReleaseDto::class.java),
      emptySet(), "releases")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "image")

  override fun fromJson(reader: JsonReader): ReleaseGroupDto {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var releases: List<ReleaseDto>? = null
    var image: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1, and the key and its value are skipped; a repeated known key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for id or name throws at once, while a missing key is only caught
        // after the object ends.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> releases = nullableListOfReleaseDtoAdapter.fromJson(reader)
        4 -> image = nullableMapOfStringStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ReleaseGroupDto(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      description = description,
      releases = releases,
      image = image
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReleaseGroupDto?) {
    // A null input throws instead of writing JSON null; nullable output is left to the caller.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("releases")
    nullableListOfReleaseDtoAdapter.toJson(writer, value_.releases)
    writer.name("image")
    nullableMapOfStringStringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  /**
   * The capacity of 37 equals the result length: 21 characters for the prefix, 15 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ReleaseGroupDto").append(')') }
}
