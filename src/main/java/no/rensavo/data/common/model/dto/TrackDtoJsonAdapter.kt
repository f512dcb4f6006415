/*
 * Reads and writes TrackDto as a JSON object with the keys id, duration, title and release. Names
 * are matched against a single prebuilt options table, and values go to String, primitive Int and
 * ReleaseDto adapters fetched from Moshi at construction. The id, duration and title fields must
 * be present and non-null, while release may be missing or null. Unknown keys are skipped, and
 * writing emits all four names in a fixed order.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrackDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TrackDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "duration", "title", "release")

  /**
   * This one adapter serves both id and title, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "duration")

  private val releaseAdapter: JsonAdapter<ReleaseDto> = moshi.adapter(ReleaseDto::class.java, emptySet(), "release")

  override fun fromJson(reader: JsonReader): TrackDto {
    var id: String? = null
    var duration: Int? = null
    var title: String? = null
    var release: ReleaseDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indices follow the options order: 0 is id, 1 is duration, 2 is title, 3 is release and
      // -1 is anything else. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
        3 -> {
          // Release has no null check, so an explicit null in the JSON just leaves release null,
          // the same as when the key is missing.
          release = releaseAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrackDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        release = release
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrackDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("release")
    releaseAdapter.toJson(writer, value_.release)
    writer.endObject()
  }

  /**
   * The capacity of 30 equals the label's length: 21 for the prefix and opening parenthesis, 8 for
   * TrackDto and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(TrackDto)")
  }
}
