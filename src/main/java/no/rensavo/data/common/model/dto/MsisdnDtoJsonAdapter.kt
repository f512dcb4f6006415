/*
 * Reads and writes MsisdnDto as the one-key JSON object {"msisdn": ...}, with the string going
 * through Moshi's String adapter. The value is held in a nullable local during the scan and
 * checked after endObject. An absent key therefore fails with the property name and the JSON name
 * both given as "msisdn".
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [MsisdnDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class MsisdnDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MsisdnDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("msisdn")

  private val msisdnAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "msisdn")

  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(MsisdnDto)") }

  override fun fromJson(reader: JsonReader): MsisdnDto {
    var msisdn: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present null throws at once here, before the rest of the object is read.
        0 -> msisdn = msisdnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msisdn", "msisdn", reader)
        -1 -> {
          // For example, {"msisdn":"4712345678","x":1} skips "x" together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MsisdnDto(
      msisdn = msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: MsisdnDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("msisdn")
    msisdnAdapter.toJson(writer, value_.msisdn)
    writer.endObject()
  }
}
