/*
 * Converts a SeriesDto to and from its JSON object. fromJson reads the keys in whatever order they
 * come and matches each against options by index. It keeps the values in local variables and
 * builds the DTO only after endObject, so a missing id or name is reported after the whole object
 * has been read. toJson writes all five keys in a fixed order: id, slug, name, description, image.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [SeriesDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class SeriesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesDto>() {
  /**
   * The when branches in fromJson depend on this order: index 0 is id, 1 is slug, 2 is name, 3 is
   * description and 4 is image.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "name", "description", "image")

  /**
   * seriesIdAdapter also reads and writes name, and slugAdapter also serves description, because
   * each pair has the same String type.
   */
  private val seriesIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "seriesId")
  private val slugAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "slug")
  private val imageAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "image")

  /**
   * The capacity of 31 is exactly the length of the text appended.
   */
  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(SeriesDto)") }

  override fun fromJson(reader: JsonReader): SeriesDto {
    var seriesId: String? = null
    var slug: String? = null
    var name: String? = null
    var description: String? = null
    var image: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key is repeated, the later value overwrites the earlier one, so the last occurrence
        // wins.
        0 -> seriesId = seriesIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seriesId", "id", reader)
        1 -> slug = slugAdapter.fromJson(reader)
        2 -> name = seriesIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> description = slugAdapter.fromJson(reader)
        4 -> image = imageAdapter.fromJson(reader)
        -1 -> {
          // selectName does not consume a name it returned -1 for, so the name has to be skipped
          // before its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // slug, description and image stay null whether their keys are absent or hold JSON null.
    return SeriesDto(
      seriesId = seriesId ?: throw Util.missingProperty("seriesId", "id", reader),
      slug = slug,
      name = name ?: throw Util.missingProperty("name", "name", reader),
      description = description,
      image = image,
    )
  }

  override fun toJson(writer: JsonWriter, value_: SeriesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    seriesIdAdapter.toJson(writer, value_.seriesId)
    writer.name("slug")
    // A null slug, description or image is passed to the adapter as a JSON null; the writer's
    // serializeNulls setting decides whether the key appears at all.
    slugAdapter.toJson(writer, value_.slug)
    writer.name("name")
    seriesIdAdapter.toJson(writer, value_.name)
    writer.name("description")
    slugAdapter.toJson(writer, value_.description)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
