/*
 * Converts PlaylistCreateDto to and from a JSON object with title and tracks. fromJson requires
 * title and leaves tracks null when it is absent. toJson writes title and then tracks, handling
 * each tracks element with the IdDto adapter that Moshi provides.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlaylistCreateDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaylistCreateDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "tracks")

  @Suppress("UNCHECKED_CAST")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Declared nullable so that an absent tracks value is allowed; an empty array still gives an
   * empty list, which is distinct from null.
   */
  private val tracksAdapter: JsonAdapter<List<IdDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IdDto::class.java), emptySet(),
      "tracks")

  override fun fromJson(reader: JsonReader): PlaylistCreateDto {
    var title: String? = null
    var tracks: List<IdDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null title fails here, while an absent title fails only after endObject.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> tracks = tracksAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaylistCreateDto(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        tracks = tracks
    )
  }

  override fun toJson(writer: JsonWriter, value: PlaylistCreateDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("tracks")
    // When tracks is null, whether the key appears as null or is omitted depends on the writer's
    // serializeNulls setting.
    tracksAdapter.toJson(writer, value.tracks)
    writer.endObject()
  }

  /**
   * 39 = 21 + 17 + 1 characters, the exact length of the built text.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PlaylistCreateDto").append(')') }
}
