/*
 * Maps a JSON object to and from SingleBannerResultDto through its single "banner" key. The
 * BannerDto adapter is looked up from Moshi once, when this adapter is built, and is reused for
 * every read and write. A read fails unless "banner" appears with a non-null value, and any other
 * keys are skipped.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SingleBannerResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SingleBannerResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("banner")

  private val bannerAdapter: JsonAdapter<BannerDto> = moshi.adapter(BannerDto::class.java, emptySet(),
      "banner")

  override fun fromJson(reader: JsonReader): SingleBannerResultDto {
    var banner: BannerDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "banner" and -1 for any other name; if "banner" is repeated, the
      // last value is kept.
      when (reader.selectName(options)) {
        0 -> banner = bannerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banner", "banner", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SingleBannerResultDto(
        banner = banner ?: throw Util.missingProperty("banner", "banner", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SingleBannerResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banner")
    bannerAdapter.toJson(writer, value_.banner)
    writer.endObject()
  }

  /**
   * Capacity 43 equals the result length: "GeneratedJsonAdapter(" is 21 characters, the type name
   * is 21 and ")" is 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SingleBannerResultDto").append(')') }
}
