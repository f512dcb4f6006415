/*
 * Reads an id-list result into ReleasesIdCollectionResultDto and writes it back. The JSON array
 * sits under "releases" but lands in the property ids. Each element is decoded as an IdDto, so an
 * array such as [{"id":"a"},{"id":"b"}] yields two IdDto objects in array order. The list is
 * required, but an empty array passes.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [ReleasesIdCollectionResultDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class ReleasesIdCollectionResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReleasesIdCollectionResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("releases")

  /**
   * The last argument is the property name ids, not the JSON key.
   */
  private val idsAdapter: JsonAdapter<List<IdDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, IdDto::class.java), emptySet(), "ids")

  override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(ReleasesIdCollectionResultDto)") }

  override fun fromJson(reader: JsonReader): ReleasesIdCollectionResultDto {
    var ids: List<IdDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name both sides: the property ids and the JSON key releases.
        0 -> ids = idsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "releases", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReleasesIdCollectionResultDto(
      ids = ids ?: throw Util.missingProperty("ids", "releases", reader),
    )
  }

  /**
   * Writing puts the ids list back under the "releases" key, so a read followed by a write keeps
   * the same JSON name.
   */
  override fun toJson(writer: JsonWriter, value_: ReleasesIdCollectionResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("releases")
    idsAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }
}
