/*
 * Converts SingleSeriesResultDto to and from a JSON object whose only recognized key is "series".
 * The nested value goes to a SeriesDto adapter, which is fetched from the Moshi instance once, at
 * construction. Reading throws if "series" is null or missing, and any other keys are skipped.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SingleSeriesResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleSeriesResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("series")

  private val seriesAdapter: JsonAdapter<SeriesDto> = moshi.adapter(SeriesDto::class.java, emptySet(), "series")

  override fun fromJson(reader: JsonReader): SingleSeriesResultDto {
    var series: SeriesDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "series" and -1 for any other key. If "series" appears twice, the
      // value read last is kept.
      when (reader.selectName(options)) {
        0 -> {
          series = seriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series", "series", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SingleSeriesResultDto(
        series = series ?: throw Util.missingProperty("series", "series", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SingleSeriesResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("series")
    seriesAdapter.toJson(writer, value_.series)
    writer.endObject()
  }

  /**
   * The capacity of 43 equals the label's length: 21 for the prefix and opening parenthesis, 21
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(SingleSeriesResultDto)")
  }
}
