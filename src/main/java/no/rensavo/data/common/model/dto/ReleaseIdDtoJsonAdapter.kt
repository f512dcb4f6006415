/*
 * Maps ReleaseIdDto to and from a JSON object whose only key is release_id, stored in the property
 * releaseId. Other keys are skipped on read. A missing or null release_id makes fromJson throw.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ReleaseIdDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReleaseIdDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("release_id")

  private val releaseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "releaseId")

  override fun fromJson(reader: JsonReader): ReleaseIdDto {
    var releaseId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Errors give the property name first and the JSON key second, so messages show both
        // releaseId and release_id.
        0 -> releaseId = releaseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseId",
            "release_id", reader)
      }
    }
    reader.endObject()
    return ReleaseIdDto(
      releaseId = releaseId ?: throw Util.missingProperty("releaseId", "release_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReleaseIdDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("release_id")
    releaseIdAdapter.toJson(writer, value_.releaseId)
    writer.endObject()
  }

  /**
   * The capacity of 34 is 21 prefix characters, plus 12 for the class name, plus 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ReleaseIdDto").append(')') }
}
