/*
 * Serializes SingleRatingResultDto as a JSON object with one "rating" key and parses it back. A
 * RatingDto adapter obtained from Moshi when this adapter is built handles the nested value in
 * both directions. Parsing drops any other keys.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SingleRatingResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SingleRatingResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rating")

  private val ratingAdapter: JsonAdapter<RatingDto> = moshi.adapter(RatingDto::class.java,
      emptySet(), "rating")

  override fun fromJson(reader: JsonReader): SingleRatingResultDto {
    var rating: RatingDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "rating" appears twice, the second value overwrites the first; a null value throws
        // instead.
        0 -> rating = ratingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SingleRatingResultDto(
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SingleRatingResultDto?) {
    // Null input throws NullPointerException rather than writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rating")
    ratingAdapter.toJson(writer, value_.rating)
    writer.endObject()
  }

  /**
   * 43 = 21 + 21 + 1 characters.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SingleRatingResultDto").append(')') }
}
