/*
 * Converts between SinglePartnerLoginContextResultDto and a JSON object holding one "context" key.
 * The value is handed to a PartnerLoginContextDto adapter obtained from Moshi when this adapter is
 * built. fromJson collects the value while walking the object and builds the result only after
 * endObject, and toJson writes the same single key back.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SinglePartnerLoginContextResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SinglePartnerLoginContextResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("context")

  private val contextAdapter: JsonAdapter<PartnerLoginContextDto> =
      moshi.adapter(PartnerLoginContextDto::class.java, emptySet(), "context")

  override fun fromJson(reader: JsonReader): SinglePartnerLoginContextResultDto {
    var context: PartnerLoginContextDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> context = contextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context", "context",
            reader)

        -1 -> {
          // When selectName returns -1 the name is still unread, so both the name and its value
          // must be skipped to reach the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SinglePartnerLoginContextResultDto(
        context = context ?: throw Util.missingProperty("context", "context", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SinglePartnerLoginContextResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("context")
    contextAdapter.toJson(writer, value_.context)
    writer.endObject()
  }

  /**
   * 56 = 21 for "GeneratedJsonAdapter(" + 34 for the type name + 1 for ")".
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SinglePartnerLoginContextResultDto").append(')') }
}
