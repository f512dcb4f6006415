/*
 * Reads and writes the group wrapper object with Moshi's streaming reader and writer. fromJson
 * walks the object's names, hands the group value to the nested adapter, skips any other name, and
 * fails if group is absent or null. toJson writes the same single-key object back.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SingleReleaseGroupWithReleasesResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleReleaseGroupWithReleasesResultDto>() {

  /**
   * selectName returns index 0 for group, and -1 for any name not listed here.
   */
  internal val options: JsonReader.Options = JsonReader.Options.of("group")

  internal val groupAdapter: JsonAdapter<ReleaseGroupWithReleasesDto> =
      moshi.adapter(ReleaseGroupWithReleasesDto::class.java, emptySet(), "group")

  override fun fromJson(reader: JsonReader): SingleReleaseGroupWithReleasesResultDto {
    var group: ReleaseGroupWithReleasesDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> group = groupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached when no group key appeared, since a null group value would already have thrown
    // above.
    if (group == null) {
      throw Util.missingProperty("group", "group", reader)
    }
    return SingleReleaseGroupWithReleasesResultDto(group)
  }

  override fun toJson(writer: JsonWriter, value_: SingleReleaseGroupWithReleasesResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group")
    groupAdapter.toJson(writer, value_.group)
    writer.endObject()
  }

  /**
   * The 61 passed to buildString is only the builder's initial capacity and does not limit the
   * result.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(")
      append("SingleReleaseGroupWithReleasesResultDto")
      append(')')
  }
}
