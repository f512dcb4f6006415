/*
 * Reads and writes ReleaseNoteDto as a JSON object with the keys "id", "summary" and "text", all
 * three required and non-null. fromJson collects the fields in any order, skips unknown keys and
 * builds the object once the object closes, while toJson writes the same three keys in a fixed
 * order.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReleaseNoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReleaseNoteDto>() {
  /**
   * The position of each key here is the number that selectName returns, so the branches 0, 1 and
   * 2 below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "summary", "text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): ReleaseNoteDto {
    var id: String? = null
    var summary: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with a JsonDataException naming the field; if a key
        // repeats, the later value replaces the earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "summary", reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        -1 -> {
          // Unknown keys such as "extra" are dropped with their whole value, nested or not.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared stays null and fails here: {"id":"a","summary":"s"} throws for
    // "text".
    return ReleaseNoteDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReleaseNoteDto?) {
    // Only a non-null value can be written; a nullable field needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("summary")
    stringAdapter.toJson(writer, value_.summary)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReleaseNoteDto)"
}
