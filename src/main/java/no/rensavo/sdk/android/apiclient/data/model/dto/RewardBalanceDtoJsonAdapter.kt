/*
 * Converts RewardBalanceDto to and from a JSON object with the keys "id", "value" and "metric".
 * fromJson reads the keys in any order into nullable locals, decoding the nested metric object
 * with Moshi's adapter for MetricDto, then requires all three once the object is closed. toJson
 * writes the three keys in fixed order with the same adapters.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RewardBalanceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RewardBalanceDto>() {
  /**
   * Indices 0, 1 and 2 match the when branches in fromJson; any other key gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "metric")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "value")

  /**
   * The nested metric format is defined by whatever adapter Moshi provides for MetricDto; this
   * class only delegates to it.
   */
  private val metricAdapter: JsonAdapter<MetricDto> = moshi.adapter(MetricDto::class.java,
      emptySet(), "metric")

  public override fun fromJson(reader: JsonReader): RewardBalanceDto {
    var id: String? = null
    var value_: Int? = null
    var metric: MetricDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A JSON null for "value" fails here instead of being stored, because the property is a
        // non-null Int.
        1 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        2 -> metric = metricAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metric", "metric",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three fields are required, so an object missing any one key throws after it has been
    // fully read. For example, {"id":"a","value":3} fails on metric.
    return RewardBalanceDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        metric = metric ?: throw Util.missingProperty("metric", "metric", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RewardBalanceDto?) {
    // Null input throws; use nullSafe() when null must be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.name("metric")
    metricAdapter.toJson(writer, value_.metric)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RewardBalanceDto").append(')') }
}
