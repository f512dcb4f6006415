/*
 * Decodes and encodes CollectionRatingResultDto as an object that holds one "ratings" array.
 * Conversion of the elements is left to the List<RatingDto> adapter that Moshi resolves at
 * construction. This class handles only the wrapping object: it skips unrecognised keys and
 * requires "ratings" to be present and non-null.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class CollectionRatingResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CollectionRatingResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ratings")

  /**
   * The parameterized List type makes Moshi return its collection adapter, which applies whatever
   * adapter is registered for RatingDto to each element.
   */
  private val ratingsAdapter: JsonAdapter<List<RatingDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RatingDto::class.java), emptySet(),
      "ratings")

  public override fun fromJson(reader: JsonReader): CollectionRatingResultDto {
    var ratings: List<RatingDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ratings = ratingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratings",
            "ratings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // An empty array is accepted and yields an empty list; only an absent or null "ratings" is an
    // error.
    reader.endObject()
    return CollectionRatingResultDto(
        ratings = ratings ?: throw Util.missingProperty("ratings", "ratings", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CollectionRatingResultDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ratings")
    ratingsAdapter.toJson(writer, value_.ratings)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CollectionRatingResultDto").append(')') }
}
