/*
 * Maps the features result object to ReleaseFeaturesCollectionResultDto and back. Its only
 * property is nullable, so no property check can fail. An absent "features" key, {"features":null}
 * and {} all give features == null, while an array is decoded element by element through the
 * adapter Moshi holds for FeatureDto.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter of [ReleaseFeaturesCollectionResultDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class ReleaseFeaturesCollectionResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReleaseFeaturesCollectionResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("features")

  private val featuresAdapter: JsonAdapter<List<FeatureDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FeatureDto::class.java), emptySet(), "features")

  override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(ReleaseFeaturesCollectionResultDto)") }

  override fun fromJson(reader: JsonReader): ReleaseFeaturesCollectionResultDto {
    var features: List<FeatureDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the other adapters, this branch has no unexpectedNull check, and the constructor
        // call below has no missingProperty check either.
        0 -> features = featuresAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReleaseFeaturesCollectionResultDto(
      features = features,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReleaseFeaturesCollectionResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("features")
    // A null list reaches the writer as null, and the key's presence then follows the writer's
    // serializeNulls setting.
    featuresAdapter.toJson(writer, value_.features)
    writer.endObject()
  }
}
