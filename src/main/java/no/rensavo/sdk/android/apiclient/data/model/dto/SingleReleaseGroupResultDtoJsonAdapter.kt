/*
 * Maps a JSON object carrying a "group" key to SingleReleaseGroupResultDto and back. The
 * ReleaseGroupDto adapter is resolved from Moshi once, when this adapter is built. fromJson walks
 * every key, keeping "group" and skipping the rest, and builds the result only after the object
 * has closed.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SingleReleaseGroupResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SingleReleaseGroupResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("group")

  private val groupAdapter: JsonAdapter<ReleaseGroupDto> = moshi.adapter(ReleaseGroupDto::class.java,
      emptySet(), "group")

  override fun fromJson(reader: JsonReader): SingleReleaseGroupResultDto {
    var group: ReleaseGroupDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> group = groupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group", reader)
        -1 -> {
          // A -1 result leaves the unknown name unread, so skipName must come before skipValue.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SingleReleaseGroupResultDto(
        group = group ?: throw Util.missingProperty("group", "group", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SingleReleaseGroupResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group")
    groupAdapter.toJson(writer, value_.group)
    writer.endObject()
  }

  /**
   * 49 = a 21-character prefix + a 27-character type name + 1 for ")".
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SingleReleaseGroupResultDto").append(')') }
}
