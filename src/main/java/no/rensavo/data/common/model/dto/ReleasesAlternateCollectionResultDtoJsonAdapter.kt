/*
 * Reads and writes ReleasesAlternateCollectionResultDto as a JSON object with one key, releases,
 * whose array elements go through the Moshi adapter for ReleaseAlternateDto. fromJson skips
 * unknown keys and throws if releases is null or absent. toJson writes the list under the same
 * key.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class ReleasesAlternateCollectionResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReleasesAlternateCollectionResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("releases")

  private val releasesAdapter: JsonAdapter<List<ReleaseAlternateDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReleaseAlternateDto::class.java),
      emptySet(), "releases")

  override fun fromJson(reader: JsonReader): ReleasesAlternateCollectionResultDto {
    var releases: List<ReleaseAlternateDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A null value fails here with the key named, before the end-of-object check for a missing
        // key runs.
        0 -> releases = releasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releases",
            "releases", reader)
      }
    }
    reader.endObject()
    return ReleasesAlternateCollectionResultDto(
      releases = releases ?: throw Util.missingProperty("releases", "releases", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReleasesAlternateCollectionResultDto?) {
    // A null input throws, so callers that need nullable output must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("releases")
    releasesAdapter.toJson(writer, value_.releases)
    writer.endObject()
  }

  /**
   * The capacity of 58 is 21 prefix characters, 36 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ReleasesAlternateCollectionResultDto").append(')')
      }
}
