/*
 * Converts UserFeaturesCollectionResultDto to and from a JSON object whose single known key,
 * features, holds a list decoded element by element through the Moshi adapter for List of
 * UserFeatureDto; other keys are skipped.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserFeaturesCollectionResultDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserFeaturesCollectionResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("features")

  /**
   * Built from a parameterized List type so each element goes through whatever adapter Moshi
   * resolves for UserFeatureDto.
   */
  private val featuresAdapter: JsonAdapter<List<UserFeatureDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserFeatureDto::class.java),
      emptySet(), "features")

  override fun fromJson(reader: JsonReader): UserFeaturesCollectionResultDto {
    var features: List<UserFeatureDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null list throws at once; if the key repeats, the last list read is kept.
        0 -> features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
            "features", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without features, such as {}, throws here.
    return UserFeaturesCollectionResultDto(
        features = features ?: throw Util.missingProperty("features", "features", reader)
    )
  }

  /**
   * Null input throws; callers that need null output must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: UserFeaturesCollectionResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("features")
    featuresAdapter.toJson(writer, value_.features)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("UserFeaturesCollectionResultDto").append(')') }
}
