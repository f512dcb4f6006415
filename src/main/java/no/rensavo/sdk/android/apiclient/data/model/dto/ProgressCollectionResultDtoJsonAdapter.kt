/*
 * Maps ProgressCollectionResultDto to and from a JSON object whose only recognized key is the
 * required "progresses" array; each element passes through the adapter Moshi holds for
 * ProgressDto. Unknown keys are skipped, and a duplicate "progresses" key keeps the last array
 * read.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ProgressCollectionResultDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProgressCollectionResultDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("progresses")

  /**
   * The parameterized List type lets Moshi build a collection adapter that delegates each element
   * to the ProgressDto adapter.
   */
  private val progressesAdapter: JsonAdapter<List<ProgressDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProgressDto::class.java),
      emptySet(), "progresses")

  override fun fromJson(reader: JsonReader): ProgressCollectionResultDto {
    var progresses: List<ProgressDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws unexpectedNull immediately; [] is accepted and yields an empty list.
        0 -> progresses = progressesAdapter.fromJson(reader) ?: throw unexpectedNull("progresses",
            "progresses", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence can only be detected once the whole object is read, so the check comes after
    // endObject.
    return ProgressCollectionResultDto(progresses ?: throw missingProperty("progresses",
        "progresses", reader))
  }

  override fun toJson(writer: JsonWriter, value: ProgressCollectionResultDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("progresses")
    progressesAdapter.toJson(writer, value.progresses)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ProgressCollectionResultDto").append(')') }
}
