/*
 * Reads a release entry object into ReleaseEntryDto and writes it back, with "id" as the only
 * recognised key. The loop scans every name until hasNext is false, storing the id and stepping
 * over everything else. The required check runs only after endObject, so an object that lacks "id"
 * is read to its end before failing.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [ReleaseEntryDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class ReleaseEntryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReleaseEntryDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The capacity 37 is exactly the length of the appended text.
   */
  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(ReleaseEntryDto)") }

  override fun fromJson(reader: JsonReader): ReleaseEntryDto {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // With {"id":null} this throws right away, naming both the property and the JSON key as
        // "id".
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReleaseEntryDto(
      id = id ?: throw Util.missingProperty("id", "id", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReleaseEntryDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
