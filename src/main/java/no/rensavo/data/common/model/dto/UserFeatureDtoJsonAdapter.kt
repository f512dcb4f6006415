/*
 * Converts UserFeatureDto to and from a JSON object keyed name, enabled and properties. fromJson
 * gathers each field into a local while scanning keys, skipping unknown ones. It then builds the
 * object directly when properties was present, and otherwise through the reflective Kotlin
 * defaults constructor cached in cachedConstructor. toJson writes the three keys in that fixed
 * order.
 */
package no.rensavo.data.common.model.dto

import no.rensavo.data.common.api.typeadapters.JsonString
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UserFeatureDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserFeatureDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled",
      "properties")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  private val nullableStringAtJsonStringAdapterAnnotation: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf(JsonString()),
      "rawProperties")

  @Volatile
  private var cachedConstructor: Constructor<UserFeatureDto>? = null

  override fun fromJson(reader: JsonReader): UserFeatureDto {
    var name: String? = null
    var enabled: Boolean? = null
    var rawProperties: String? = null
    // Bit value 4 stands for rawProperties, the only parameter with a default; it stays set,
    // meaning use the default, unless the properties key appears, even with a null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for name or enabled fails here, while an absent key fails only after
        // the object is closed.
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> {
          enabled = enabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
        }
        2 -> {
          rawProperties = nullableStringAtJsonStringAdapterAnnotation.fromJson(reader)
          // $mask = $mask and 0x00000004.inv()
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with properties present the mask is -1 and 4.inv(), that is -5, so the plain
    // constructor runs; otherwise it stays -1 and the set bit tells the defaults constructor to
    // supply rawProperties.
    return if (mask0 == 0xFFFFFFFB.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UserFeatureDto(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
          rawProperties = rawProperties)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = cachedConstructor ?:
          UserFeatureDto::class.java.getDeclaredConstructor(String::class.java,
              Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { cachedConstructor = it }
      // The final null fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
          rawProperties,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserFeatureDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("enabled")
    enabledAdapter.toJson(writer, value_.enabled)
    writer.name("properties")
    nullableStringAtJsonStringAdapterAnnotation.toJson(writer, value_.rawProperties)
    writer.endObject()
  }

  /**
   * 36 is the exact label length: 21 for the prefix, 14 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserFeatureDto").append(')') }
}
