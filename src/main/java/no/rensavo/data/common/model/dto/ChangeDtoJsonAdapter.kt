/*
 * Converts ChangeDto to and from a JSON object with the keys "id", "method" and "body", using one
 * delegate adapter per property that is taken from the Moshi instance at construction. Reading
 * collects each value into a nullable local while keys arrive in any order, and builds the DTO
 * only after the object is closed. Writing emits the three keys in a fixed order.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class ChangeDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChangeDto>() {
  /**
   * The order here fixes the indices that selectName returns below: 0 is id, 1 is method and 2 is
   * body.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "method", "body")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "id")

  private val methodAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "method")

  /**
   * Body values go through Moshi's adapter for Any, so nested objects become maps, arrays become
   * lists and numbers become Double.
   */
  private val bodyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "body")

  public override fun fromJson(reader: JsonReader): ChangeDto {
    var id: Long? = null
    var method: String? = null
    var body: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit JSON null fails at once, while a
      // key that never appears fails only after endObject.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> method = methodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method",
            reader)
        2 -> body = bodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangeDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        method = method ?: throw Util.missingProperty("method", "method", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  /**
   * Null input is rejected rather than written as JSON null; a caller that needs null output must
   * wrap the adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: ChangeDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("method")
    methodAdapter.toJson(writer, value_.method)
    writer.name("body")
    bodyAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ChangeDto").append(')') }
}
