/*
 * Converts a releases result object, a wrapper around one "releases" array, to
 * ReleasesCollectionResultDto and back. The array is decoded through a list adapter Moshi builds
 * for ReleaseDto elements, so each element goes through whatever adapter Moshi holds for
 * ReleaseDto. The list is required: a JSON null fails inside the loop and an absent key fails
 * after endObject, while an empty array gives an empty list.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [ReleasesCollectionResultDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class ReleasesCollectionResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReleasesCollectionResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("releases")

  private val releasesAdapter: JsonAdapter<List<ReleaseDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, ReleaseDto::class.java), emptySet(), "releases")

  override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(ReleasesCollectionResultDto)") }

  override fun fromJson(reader: JsonReader): ReleasesCollectionResultDto {
    var releases: List<ReleaseDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A second "releases" key replaces the first list rather than appending to it.
        0 -> releases = releasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releases", "releases", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReleasesCollectionResultDto(
      releases = releases ?: throw Util.missingProperty("releases", "releases", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReleasesCollectionResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("releases")
    // The list is written under the single key "releases", the same name fromJson looks for.
    releasesAdapter.toJson(writer, value_.releases)
    writer.endObject()
  }
}
