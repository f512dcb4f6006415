/*
 * Models five renderer setups as a sealed hierarchy that shares a type tag and a renderer id, and
 * each setup can carry an options object of its own kind. Each subclass parses itself from a
 * Jackson object node through its companion. It serializes by first letting the base class write
 * type and rendererId, then adding options in a nested object when they are set. The parse methods
 * never read the type field, so the caller must pick the subclass from it before calling. The
 * serialize methods write only fields, so the caller opens and closes the enclosing object.
 */
package com.telnetro.nativebridge.message.view

import com.telnetro.readingsystem.renderer.FlipBookRendererOptions
import com.telnetro.readingsystem.renderer.SingleDocumentScrollRendererOptions
import com.telnetro.readingsystem.renderer.SinglePageSwipeRendererOptions
import com.telnetro.readingsystem.renderer.SpreadSwipeRendererOptions
import com.telnetro.readingsystem.renderer.StackRendererOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Each subclass constructor fixes the type, so the tag always matches the concrete class and
 * callers cannot set it.
 */
public sealed class RendererConfiguration(
  public val type: RendererType,
  public val rendererId: Int,
) {
  /**
   * Writes type and rendererId as bare fields without starting an object. Overrides call this
   * first, so these two fields always come before options.
   */
  @Throws(IOException::class)
  public open fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("type")
    type.serialize(generator)

    generator.writeFieldName("rendererId")
    generator.writeNumber(rendererId)
  }

  public class SingleDocumentScroll(
    rendererId: Int,
    public val options: SingleDocumentScrollRendererOptions? = null,
  ) : RendererConfiguration(RendererType.SINGLE_DOCUMENT_SCROLL, rendererId) {
    public companion object {
      @Throws(IOException::class)
      public fun parse(node: ObjectNode): SingleDocumentScroll {
        // A missing rendererId throws, while a null or non-numeric value becomes 0 through asInt.
        val rendererId = node["rendererId"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SingleDocumentScroll: 'rendererId'")
        // An absent options key gives null. An options key holding JSON null or any other
        // non-object value is not an ObjectNode, so it throws.
        val options =
          node["options"]?.let { SingleDocumentScrollRendererOptions.parse((it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SingleDocumentScrollRendererOptions. Actual: $it"))) }

        return SingleDocumentScroll(
          rendererId,
          options,
        )
      }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      // Null options write nothing, so parsing the output gives null options again. When options
      // are present, their fields go inside their own object, which keeps the generator nesting
      // balanced.
      options?.let {
        generator.writeFieldName("options")
        generator.writeStartObject()
        it.serialize(generator)
        generator.writeEndObject()
      }
    }
  }

  /**
   * Uses the same parse and serialize pattern as SingleDocumentScroll and differs only in its type
   * tag and options class.
   */
  public class SinglePageSwipe(
    rendererId: Int,
    public val options: SinglePageSwipeRendererOptions? = null,
  ) : RendererConfiguration(RendererType.SINGLE_PAGE_SWIPE, rendererId) {
    public companion object {
      @Throws(IOException::class)
      public fun parse(node: ObjectNode): SinglePageSwipe {
        val rendererId = node["rendererId"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SinglePageSwipe: 'rendererId'")
        val options =
          node["options"]?.let { SinglePageSwipeRendererOptions.parse((it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SinglePageSwipeRendererOptions. Actual: $it"))) }

        return SinglePageSwipe(
          rendererId,
          options,
        )
      }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      options?.let {
        generator.writeFieldName("options")
        generator.writeStartObject()
        it.serialize(generator)
        generator.writeEndObject()
      }
    }
  }

  /**
   * Follows the same layout under the SPREAD_SWIPE tag, with SpreadSwipeRendererOptions as its
   * options class.
   */
  public class SpreadSwipe(
    rendererId: Int,
    public val options: SpreadSwipeRendererOptions? = null,
  ) : RendererConfiguration(RendererType.SPREAD_SWIPE, rendererId) {
    public companion object {
      @Throws(IOException::class)
      public fun parse(node: ObjectNode): SpreadSwipe {
        val rendererId = node["rendererId"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SpreadSwipe: 'rendererId'")
        val options =
          node["options"]?.let { SpreadSwipeRendererOptions.parse((it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SpreadSwipeRendererOptions. Actual: $it"))) }

        return SpreadSwipe(
          rendererId,
          options,
        )
      }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      options?.let {
        generator.writeFieldName("options")
        generator.writeStartObject()
        it.serialize(generator)
        generator.writeEndObject()
      }
    }
  }

  /**
   * Follows the same layout under the STACK tag, with StackRendererOptions as its options class.
   */
  public class Stack(
    rendererId: Int,
    public val options: StackRendererOptions? = null,
  ) : RendererConfiguration(RendererType.STACK, rendererId) {
    public companion object {
      @Throws(IOException::class)
      public fun parse(node: ObjectNode): Stack {
        val rendererId = node["rendererId"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing Stack: 'rendererId'")
        val options =
          node["options"]?.let { StackRendererOptions.parse((it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing StackRendererOptions. Actual: $it"))) }

        return Stack(
          rendererId,
          options,
        )
      }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      options?.let {
        generator.writeFieldName("options")
        generator.writeStartObject()
        it.serialize(generator)
        generator.writeEndObject()
      }
    }
  }

  /**
   * Uses the same pattern again. A new kind also needs a new RendererType constant, because the
   * base constructor takes the tag.
   */
  public class FlipBook(
    rendererId: Int,
    public val options: FlipBookRendererOptions? = null,
  ) : RendererConfiguration(RendererType.FLIP_BOOK, rendererId) {
    public companion object {
      @Throws(IOException::class)
      public fun parse(node: ObjectNode): FlipBook {
        val rendererId = node["rendererId"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing FlipBook: 'rendererId'")
        val options =
          node["options"]?.let { FlipBookRendererOptions.parse((it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing FlipBookRendererOptions. Actual: $it"))) }

        return FlipBook(
          rendererId,
          options,
        )
      }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      // The start-object and end-object calls must stay paired around it.serialize, or any later
      // fields would be written inside the options object.
      options?.let {
        generator.writeFieldName("options")
        generator.writeStartObject()
        it.serialize(generator)
        generator.writeEndObject()
      }
    }
  }
}
