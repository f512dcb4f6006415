/*
 * Reads and writes ReleaseGroupsCollectionResultDto as a JSON object with the single key groups.
 * Each list element is handled by the adapter that Moshi returns for List<ReleaseGroupDto>.
 * fromJson ignores any other keys and requires groups to be present and not null.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class ReleaseGroupsCollectionResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReleaseGroupsCollectionResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groups")

  private val groupsAdapter: JsonAdapter<List<ReleaseGroupDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReleaseGroupDto::class.java),
      emptySet(), "groups")

  override fun fromJson(reader: JsonReader): ReleaseGroupsCollectionResultDto {
    var groups: List<ReleaseGroupDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws here, while an empty array is accepted and gives an empty list.
        0 -> groups = groupsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups",
            "groups", reader)
      }
    }
    reader.endObject()
    // This throws when the key never appeared; if the key appears twice, the last value wins.
    return ReleaseGroupsCollectionResultDto(
      groups = groups ?: throw Util.missingProperty("groups", "groups", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReleaseGroupsCollectionResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groups")
    groupsAdapter.toJson(writer, value_.groups)
    writer.endObject()
  }

  /**
   * The capacity of 54 is 21 prefix characters, 32 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ReleaseGroupsCollectionResultDto").append(')') }
}
