/*
 * Converts the one-key JSON object {"bookmark": …} to and from SingleBookmarkResultDto. In both
 * directions it hands the inner value to Moshi's BookmarkDto adapter. fromJson finds the key
 * anywhere among other keys; toJson writes exactly that one key.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [SingleBookmarkResultDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class SingleBookmarkResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SingleBookmarkResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bookmark")

  private val bookmarkAdapter: JsonAdapter<BookmarkDto> = moshi.adapter(BookmarkDto::class.java, emptySet(), "bookmark")

  /**
   * The capacity of 45 is exactly the length of the text appended.
   */
  override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(SingleBookmarkResultDto)") }

  override fun fromJson(reader: JsonReader): SingleBookmarkResultDto {
    var bookmark: BookmarkDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "bookmark" appears twice, the second value replaces the first.
        0 -> bookmark = bookmarkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmark", "bookmark", reader)
        -1 -> {
          // selectName does not consume names it fails to match, so the entry is skipped
          // explicitly.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The DTO is built only after endObject, so a missing key is reported once the whole object
    // has been consumed.
    return SingleBookmarkResultDto(
      bookmark = bookmark ?: throw Util.missingProperty("bookmark", "bookmark", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: SingleBookmarkResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bookmark")
    bookmarkAdapter.toJson(writer, value_.bookmark)
    writer.endObject()
  }
}
