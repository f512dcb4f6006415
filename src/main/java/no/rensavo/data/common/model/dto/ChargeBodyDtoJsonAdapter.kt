/*
 * Reads and writes ChargeBodyDto as a flat JSON object. The four string properties share one
 * String adapter, and payment_type uses the primitive Int adapter; both are taken from Moshi when
 * this adapter is built. fromJson scans keys in any order into nullable locals, skips unknown keys
 * and constructs the DTO after endObject. toJson writes the keys in declaration order.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ChargeBodyDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChargeBodyDto>() {
  /**
   * selectName maps these names to indices 0 to 4 in exactly this order, so any reordering here
   * must be matched in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reason", "entity_type",
      "entity_id", "payment_type", "source")

  /**
   * The "reason" label is used only in Moshi's lookup and error text; the same adapter also serves
   * entity_type, entity_id and source.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reason")

  private val paymentTypeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "paymentType")

  public override fun fromJson(reader: JsonReader): ChargeBodyDto {
    var reason: String? = null
    var entityType: String? = null
    var entityId: String? = null
    var paymentType: Int? = null
    var source: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each error helper receives both the Kotlin property name and the JSON key, for example
      // entityType and entity_type, so messages can name both.
      when (reader.selectName(options)) {
        0 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason",
            reader)
        1 -> entityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityType",
            "entity_type", reader)
        2 -> entityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityId",
            "entity_id", reader)
        3 -> paymentType = paymentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "paymentType", "payment_type", reader)
        4 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The missing-key checks run in constructor argument order. If several keys are absent, the
    // error names the earliest of reason, entity_type, entity_id, payment_type and source.
    reader.endObject()
    return ChargeBodyDto(
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
        entityType = entityType ?: throw Util.missingProperty("entityType", "entity_type", reader),
        entityId = entityId ?: throw Util.missingProperty("entityId", "entity_id", reader),
        paymentType = paymentType ?: throw Util.missingProperty("paymentType", "payment_type",
            reader),
        source = source ?: throw Util.missingProperty("source", "source", reader)
    )
  }

  /**
   * Null input throws instead of producing JSON null; use nullSafe when a null value must be
   * written.
   */
  public override fun toJson(writer: JsonWriter, value_: ChargeBodyDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.name("entity_type")
    stringAdapter.toJson(writer, value_.entityType)
    writer.name("entity_id")
    stringAdapter.toJson(writer, value_.entityId)
    writer.name("payment_type")
    paymentTypeAdapter.toJson(writer, value_.paymentType)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ChargeBodyDto").append(')') }
}
