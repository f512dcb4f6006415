/*
 * Maps a series result object to SeriesCollectionResultDto and back, with one required "series"
 * array whose elements are decoded through the adapter Moshi holds for SeriesDto. The list is kept
 * in a nullable local while the object is scanned and is checked once the object is closed. An
 * absent key is therefore reported only after every other key has been skipped.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [SeriesCollectionResultDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class SeriesCollectionResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesCollectionResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("series")

  private val seriesAdapter: JsonAdapter<List<SeriesDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, SeriesDto::class.java), emptySet(), "series")

  /**
   * The capacity 47 equals the length of the appended text.
   */
  override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(SeriesCollectionResultDto)") }

  override fun fromJson(reader: JsonReader): SeriesCollectionResultDto {
    var series: List<SeriesDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"series":null} fails here, while {"series":[]} gives an empty list.
        0 -> series = seriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series", "series", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeriesCollectionResultDto(
      series = series ?: throw Util.missingProperty("series", "series", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: SeriesCollectionResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("series")
    seriesAdapter.toJson(writer, value_.series)
    writer.endObject()
  }
}
