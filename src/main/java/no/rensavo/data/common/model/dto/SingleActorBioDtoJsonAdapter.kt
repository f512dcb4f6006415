/*
 * Converts the wrapper object whose single required key "bio" holds an actor bio. In both
 * directions it hands the inner object to the ActorBioDto adapter taken from the same Moshi
 * instance.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import no.rensavo.sdk.android.apiclient.data.model.dto.ActorBioDto

/**
 * Generated-style Moshi adapter of [SingleActorBioDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class SingleActorBioDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SingleActorBioDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bio")

  /**
   * The adapter is resolved once, at construction, and reused for every read and write.
   */
  private val bioAdapter: JsonAdapter<ActorBioDto> = moshi.adapter(ActorBioDto::class.java, emptySet(), "bio")

  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(SingleActorBioDto)") }

  override fun fromJson(reader: JsonReader): SingleActorBioDto {
    var bio: ActorBioDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // This throw fires only when the inner adapter returns null, as it does for a JSON null;
        // an absent key is caught after endObject instead.
        0 -> bio = bioAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bio", "bio", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"other":1} skips "other", leaves bio null, and fails here as the missing
    // property bio.
    return SingleActorBioDto(
      bio = bio ?: throw Util.missingProperty("bio", "bio", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: SingleActorBioDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bio")
    bioAdapter.toJson(writer, value_.bio)
    writer.endObject()
  }
}
