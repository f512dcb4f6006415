/*
 * Converts SingleRadioProgramResultDto to and from a JSON object whose only used key is "program".
 * That value goes to a RadioProgramDto adapter fetched from Moshi when this adapter is built.
 * Unknown keys are skipped on read, and a missing or null "program" makes fromJson throw instead
 * of returning.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SingleRadioProgramResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SingleRadioProgramResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("program")

  private val programAdapter: JsonAdapter<RadioProgramDto> =
      moshi.adapter(RadioProgramDto::class.java, emptySet(), "program")

  override fun fromJson(reader: JsonReader): SingleRadioProgramResultDto {
    var program: RadioProgramDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // With one option, selectName yields only 0 or -1, so these two branches cover every name.
      when (reader.selectName(options)) {
        0 -> program = programAdapter.fromJson(reader) ?: throw Util.unexpectedNull("program", "program",
            reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SingleRadioProgramResultDto(
        program = program ?: throw Util.missingProperty("program", "program", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SingleRadioProgramResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("program")
    programAdapter.toJson(writer, value_.program)
    writer.endObject()
  }

  /**
   * Capacity 49 matches the output: a 21-character prefix, a 27-character type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SingleRadioProgramResultDto").append(')') }
}
