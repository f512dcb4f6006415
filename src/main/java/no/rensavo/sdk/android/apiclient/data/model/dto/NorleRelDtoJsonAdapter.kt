/*
 * Translates NorleRelDto to and from a JSON object keyed id, name and banners. fromJson requires a
 * non-null id and name and treats banners as optional. It hands the banners array to a list
 * adapter that Moshi assembles for BannerDto elements. toJson writes the three keys in order.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NorleRelDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NorleRelDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "banners")
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * Built from the parameterized type List<BannerDto>, so each element goes through whatever
   * adapter the Moshi instance supplies for BannerDto.
   */
  private val bannersAdapter: JsonAdapter<List<BannerDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BannerDto::class.java), emptySet(),
      "banners")

  override fun fromJson(reader: JsonReader): NorleRelDto {
    var id: String? = null
    var name: String? = null
    var banners: List<BannerDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        // An absent or null banners key leaves null, while an empty array gives an empty list. An
        // error raised while reading any element ends the whole read.
        2 -> banners = bannersAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NorleRelDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        banners = banners
    )
  }

  /**
   * A null DTO throws; a nullSafe() wrapper is needed to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value: NorleRelDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    idAdapter.toJson(writer, value.name)
    writer.name("banners")
    bannersAdapter.toJson(writer, value.banners)
    writer.endObject()
  }

  /**
   * Capacity 36 = 21 + 14 for "NorleRelDto" + 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("NorleRelDto").append(')') }
}
