/*
 * Reads and writes the single-key "artists" object. fromJson walks the keys in any order, keeps
 * the list from the List<ActorDto> adapter and checks that it is present only after the object
 * ends. toJson writes that one key.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import no.rensavo.sdk.android.apiclient.data.model.dto.ActorDto

/**
 * Generated-style Moshi adapter of [ActorsCollectionResultDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class ActorsCollectionResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ActorsCollectionResultDto>() {
  /**
   * selectName gives 0 for "artists" and -1 for any other key. So {"artists": [], "total": 5}
   * yields an empty list and skips "total".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("artists")

  private val actorsAdapter: JsonAdapter<List<ActorDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, ActorDto::class.java), emptySet(), "actors")

  /**
   * 47 is the exact text length: 21 characters of prefix, 25 of class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(ActorsCollectionResultDto)") }

  override fun fromJson(reader: JsonReader): ActorsCollectionResultDto {
    var actors: List<ActorDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "artists" key overwrites the earlier list, so the last one wins.
        0 -> actors = actorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actors", "artists", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActorsCollectionResultDto(
      actors = actors ?: throw Util.missingProperty("actors", "artists", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActorsCollectionResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("artists")
    actorsAdapter.toJson(writer, value_.actors)
    writer.endObject()
  }
}
