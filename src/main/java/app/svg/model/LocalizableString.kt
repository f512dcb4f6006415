/*
 * Represents a text value with an optional direction and language. It is written as an object body
 * where an absent dir or lang becomes JSON null. The parser requires all three keys and turns JSON
 * null back into Kotlin null.
 */
package app.svg.model

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class LocalizableString(
    val dir: TextDirection?,
    val lang: String?,
    val value: String
) {
  /**
   * Keeps dir and lang unchanged and replaces only the text.
   */
  fun withValue(value: String): LocalizableString {
    return LocalizableString(dir = dir, lang = lang, value = value)
  }

  fun writeTo(generator: JsonGenerator) {
    if (dir != null) {
      generator.writeFieldName("dir")
      generator.writeString(dir.value)
    }
    else {
      generator.writeNullField("dir")
    }
    if (lang != null) {
      generator.writeFieldName("lang")
      generator.writeString(lang)
    }
    else {
      generator.writeNullField("lang")
    }
    generator.writeFieldName("value")
    generator.writeString(value)
  }

  object LocalizableStringParser {
    fun parse(node: ObjectNode): LocalizableString {
      // A present, non-null dir must match a TextDirection name such as "RTL", or IOException is
      // thrown; JSON null yields no direction.
      val dir = (node["dir"] ?: throw IOException("JsonParser: Property missing when parsing LocalizableString: 'dir'")).let{ if (it.isNull) null else TextDirection.lookup[it.asText()] ?: throw IOException("JsonParser: Unexpected enum value for TextDirection: '${it}'") }
      val lang = (node["lang"] ?: throw IOException("JsonParser: Property missing when parsing LocalizableString: 'lang'")).let{ if (it.isNull) null else it.asText() }
      val value = node["value"]?.asText() ?: throw IOException("JsonParser: Property missing when parsing LocalizableString: 'value'")
      return LocalizableString(dir, lang, value)
    }
  }
}
