/*
 * Reads a release group change object into ReleaseGroupBaseInfoDto and writes it back, mapping the
 * JSON key "name" to the property label. One String adapter serves both required strings. A
 * nullable list adapter reads "releases", whose elements go through the adapter Moshi holds for
 * ReleaseEntryDto. Reading tracks each property in a local and builds the DTO after endObject;
 * writing emits id, name and releases in that order.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * Reads and writes ReleaseGroupBaseInfoDto, as moshi's code generator would. id and name are
 * required; releases may be absent or null.
 */
public class ReleaseGroupBaseInfoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReleaseGroupBaseInfoDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "releases")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableListOfReleaseEntryDtoAdapter: JsonAdapter<List<ReleaseEntryDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReleaseEntryDto::class.java),
      emptySet(), "releases")

  override fun fromJson(reader: JsonReader): ReleaseGroupBaseInfoDto {
    var id: String? = null
    var label: String? = null
    var releases: List<ReleaseEntryDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The -1 branch is listed first here, but when matches by value, so branch order has no
      // effect; only the indices in options matter.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Error messages carry both names: a null "name" reports the property label and the JSON
        // key name.
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "name",
            reader)
        2 -> releases = nullableListOfReleaseEntryDtoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ReleaseGroupBaseInfoDto(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      label = label ?: throw Util.missingProperty("label", "name", reader),
      releases = releases
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReleaseGroupBaseInfoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.label)
    writer.name("releases")
    nullableListOfReleaseEntryDtoAdapter.toJson(writer, value_.releases)
    writer.endObject()
  }

  /**
   * 21 characters of prefix, 23 of the class name and the closing parenthesis give the capacity of
   * 45.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ReleaseGroupBaseInfoDto").append(')') }
}
