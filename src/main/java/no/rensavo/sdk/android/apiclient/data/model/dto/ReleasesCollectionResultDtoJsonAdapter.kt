/*
 * Converts between JSON and ReleasesCollectionResultDto, whose single required field is the list
 * stored under the JSON key "releases". fromJson scans the object's keys once and hands the
 * "releases" value to a list adapter built from the Moshi instance, which decodes each ReleaseDto.
 * toJson writes the same single key back through that adapter.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ReleasesCollectionResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReleasesCollectionResultDto>() {
  /**
   * selectName returns 0 when the current key is "releases" and -1 for any other key, and the when
   * branches below rely on that numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("releases")

  private val releasesAdapter: JsonAdapter<List<ReleaseDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ReleaseDto::class.java), emptySet(), "releases")

  public override fun fromJson(reader: JsonReader): ReleasesCollectionResultDto {
    var releases: List<ReleaseDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> releases = releasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releases",
            "releases", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws if the object had no "releases" key; an explicit null value has already failed inside
    // the loop with a different error.
    return ReleasesCollectionResultDto(
        releases = releases ?: throw Util.missingProperty("releases", "releases", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ReleasesCollectionResultDto?) {
    if (value_ == null) {
      // Null input is rejected here, so callers that may pass null must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("releases")
    releasesAdapter.toJson(writer, value_.releases)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ReleasesCollectionResultDto").append(')') }
}
