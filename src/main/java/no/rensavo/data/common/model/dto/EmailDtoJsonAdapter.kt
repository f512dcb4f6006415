/*
 * Reads and writes EmailDto, whose type property has a Kotlin default value. While parsing, a bit
 * mask records which defaulted properties were seen. If all were seen, the primary constructor is
 * called directly. Otherwise the Kotlin defaults constructor is looked up once by reflection,
 * cached, and called with the mask so that the class's own default fills any gap.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class EmailDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EmailDto>() {
  /**
   * Volatile makes a cached constructor visible to other threads; if two threads race, the lookup
   * simply runs twice.
   */
  @Volatile
  private var constructorCache: Constructor<EmailDto>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("credential", "type")

  private val emailAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val typeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "type")

  public override fun fromJson(reader: JsonReader): EmailDto {
    var email: String? = null
    // This placeholder 0 never ends up in the DTO when "type" is absent, because the mask then
    // makes the constructor substitute the default.
    var type: Int = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = emailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
            "credential", reader)
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          // Clearing bit 1 (value 2) marks type as present: the mask goes from -1 to 0xfffffffd,
          // which is the value checked below.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were present, so the primary constructor can be used.
    if (mask0 == 0xfffffffd.toInt()) {
      return EmailDto(
          email = email ?: throw Util.missingProperty("email", "credential", reader),
          type = type
      )
    } else {
      var constructorLocal = constructorCache
      if (constructorLocal == null) {
        // The signature matches Kotlin's defaults constructor: the declared parameters, then an
        // Int mask, then a marker argument that is passed as null.
        constructorLocal = EmailDto::class.java.getDeclaredConstructor(String::class.java,
            Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorCache = constructorLocal
      }
      return constructorLocal!!.newInstance(
          email ?: throw Util.missingProperty("email", "credential", reader),
          type,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: EmailDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // toJson always writes type, even when it holds the default 6.
    writer.name("credential")
    emailAdapter.toJson(writer, value_.email)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("EmailDto").append(')') }
}
