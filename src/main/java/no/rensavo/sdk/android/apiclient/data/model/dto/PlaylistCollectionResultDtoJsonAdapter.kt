/*
 * Converts a JSON object that holds a playlists array to and from PlaylistCollectionResultDto. The
 * list adapter is built from a parameterized List<PlaylistDto> type, so Moshi supplies the element
 * adapter and reads each array entry as a PlaylistDto.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlaylistCollectionResultDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaylistCollectionResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("playlists")

  /**
   * The cast from the adapter that Moshi returns to List<PlaylistDto> is unchecked, hence the
   * suppression.
   */
  @Suppress("UNCHECKED_CAST")
  private val playlistListAdapter: JsonAdapter<List<PlaylistDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlaylistDto::class.java), emptySet(),
      "playlists")

  override fun fromJson(reader: JsonReader): PlaylistCollectionResultDto {
    var playlists: List<PlaylistDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list, while a null value or an absent key
        // fails.
        0 -> playlists = playlistListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlists",
            "playlists", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaylistCollectionResultDto(
        playlists = playlists ?: throw Util.missingProperty("playlists", "playlists", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PlaylistCollectionResultDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlists")
    playlistListAdapter.toJson(writer, value.playlists)
    writer.endObject()
  }

  /**
   * 49 = 21 + 27 + 1, the exact length of the resulting text.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PlaylistCollectionResultDto").append(')') }
}
