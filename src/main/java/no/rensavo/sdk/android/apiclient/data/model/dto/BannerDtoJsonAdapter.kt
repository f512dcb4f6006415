/*
 * Reads and writes BannerDto as a JSON object keyed id, subtitle, title, link and image. fromJson
 * collects each known key into a nullable local. It rejects a null id or link as soon as one is
 * read, and rejects an absent id or link once the object closes. toJson writes all five keys in
 * order through the same delegates.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.dto.BannerLinkDto

class BannerDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BannerDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "subtitle", "title", "link",
      "image")
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * One String? delegate serves both subtitle and title, since both are plain nullable strings.
   */
  private val subtitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "subtitle")
  private val linkAdapter: JsonAdapter<BannerLinkDto> = moshi.adapter(BannerLinkDto::class.java,
      emptySet(), "link")
  private val imageAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "image")

  override fun fromJson(reader: JsonReader): BannerDto {
    var id: String? = null
    var subtitle: String? = null
    var title: String? = null
    var link: BannerLinkDto? = null
    var image: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The String delegate still returns null for a JSON null, so the non-null id is enforced
        // here with an unexpected-null error rather than a missing-property error.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> subtitle = subtitleAdapter.fromJson(reader)
        2 -> title = subtitleAdapter.fromJson(reader)
        3 -> link = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        4 -> image = imageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null. For id and link that raises a
    // missing-property error, while subtitle, title and image simply stay null.
    return BannerDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        subtitle = subtitle,
        title = title,
        link = link ?: throw Util.missingProperty("link", "link", reader),
        image = image
    )
  }

  override fun toJson(writer: JsonWriter, value: BannerDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value.subtitle)
    writer.name("title")
    subtitleAdapter.toJson(writer, value.title)
    writer.name("link")
    linkAdapter.toJson(writer, value.link)
    writer.name("image")
    imageAdapter.toJson(writer, value.image)
    writer.endObject()
  }

  /**
   * 31 is 21 for the prefix, 9 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("BannerDto").append(')') }
}
