/*
 * Reads and writes SinglePlaylistResultDto as a JSON object with one "playlist" key. The
 * PlaylistDto adapter comes from Moshi when this adapter is built. fromJson keeps the value in a
 * nullable local until the object closes and then requires it, while toJson writes it back under
 * the same key.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SinglePlaylistResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SinglePlaylistResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("playlist")

  private val playlistAdapter: JsonAdapter<PlaylistDto> = moshi.adapter(PlaylistDto::class.java, emptySet(),
      "playlist")

  override fun fromJson(reader: JsonReader): SinglePlaylistResultDto {
    var playlist: PlaylistDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "playlist": null throws through unexpectedNull at once, before the rest of
        // the object is read.
        0 -> playlist = playlistAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlist",
            "playlist", reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SinglePlaylistResultDto(
        playlist = playlist ?: throw Util.missingProperty("playlist", "playlist", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SinglePlaylistResultDto?) {
    // A null value throws here; callers that need null output use nullSafe(), which writes JSON
    // null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlist")
    playlistAdapter.toJson(writer, value_.playlist)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SinglePlaylistResultDto").append(')') }
}
