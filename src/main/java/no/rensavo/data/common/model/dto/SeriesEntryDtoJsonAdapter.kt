/*
 * Converts a SeriesEntryDto to and from a JSON object with a required string "id" and an optional
 * integer "release_number". fromJson collects both keys into local variables in any order and
 * builds the DTO after the closing brace. toJson writes id first and then release_number.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [SeriesEntryDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class SeriesEntryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesEntryDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "release_number")

  private val seriesIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "seriesId")
  /**
   * javaObjectType selects the boxed Integer, so a JSON null yields a null releaseNumber instead
   * of failing.
   */
  private val releaseNumberAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "releaseNumber")

  /**
   * The capacity of 36 is exactly the length of the text appended.
   */
  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(SeriesEntryDto)") }

  override fun fromJson(reader: JsonReader): SeriesEntryDto {
    var seriesId: String? = null
    var releaseNumber: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> seriesId = seriesIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seriesId", "id", reader)
        // An absent key and a JSON null both leave releaseNumber null; if the key is repeated, the
        // last value is kept.
        1 -> releaseNumber = releaseNumberAdapter.fromJson(reader)
        -1 -> {
          // selectName returned -1 without consuming the name, so both skipName and skipValue are
          // needed to drop the whole unknown entry.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeriesEntryDto(
      seriesId = seriesId ?: throw Util.missingProperty("seriesId", "id", reader),
      releaseNumber = releaseNumber,
    )
  }

  override fun toJson(writer: JsonWriter, value_: SeriesEntryDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    seriesIdAdapter.toJson(writer, value_.seriesId)
    writer.name("release_number")
    releaseNumberAdapter.toJson(writer, value_.releaseNumber)
    writer.endObject()
  }
}
