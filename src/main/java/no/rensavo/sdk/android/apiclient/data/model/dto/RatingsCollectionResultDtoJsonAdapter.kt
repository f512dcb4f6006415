/*
 * Reads and writes RatingsCollectionResultDto, whose only key is ratings. fromJson ignores every
 * other key and requires ratings to be present and non-null. Each list element is decoded by the
 * adapter the given Moshi supplies for RatingDto.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RatingsCollectionResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RatingsCollectionResultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ratings")

    /**
     * This adapter is built from the parameterized type List<RatingDto>, so Moshi's list handling
     * reads the array and passes each element to the RatingDto adapter.
     */
    private val ratingsAdapter: JsonAdapter<List<RatingDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, RatingDto::class.java), emptySet(), "ratings")

    override fun fromJson(reader: JsonReader): RatingsCollectionResultDto {
        var ratings: List<RatingDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list. Only a JSON null or a
                // missing key fails.
                0 -> ratings = ratingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratings", "ratings", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RatingsCollectionResultDto(ratings ?: throw Util.missingProperty("ratings", "ratings", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RatingsCollectionResultDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ratings")
        ratingsAdapter.toJson(writer, value_.ratings)
        writer.endObject()
    }

    override fun toString() = buildString(48) { append("GeneratedJsonAdapter(RatingsCollectionResultDto)") }
}
