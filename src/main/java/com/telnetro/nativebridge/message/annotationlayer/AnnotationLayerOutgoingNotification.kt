/*
 * Defines the outgoing annotation-layer notifications of the native bridge as a sealed family, in
 * which each subclass carries a layer id plus its own payload. Each subclass writes itself field
 * by field to a Jackson JsonGenerator and rebuilds itself from a Jackson ObjectNode through its
 * companion parse. On the writing side, each subclass first calls the base serialize, which
 * forwards to NativeBridgeMessage, and then appends its own fields. On the reading side, every
 * parse requires each declared property key to be present and throws an IOException naming the
 * class and the field when one is absent. Nested objects are handed to the parse of their own
 * type.
 */
package com.telnetro.nativebridge.message.annotationlayer

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import util.JsonFieldWriter
import java.io.IOException

/**
 * Because the class is sealed, the set of notifications is closed to the subclasses declared here,
 * so a when over an instance can be exhaustive. Each subclass passes its fixed type name up to
 * NativeBridgeMessage.
 */
sealed class AnnotationLayerOutgoingNotification constructor(type: String) : NativeBridgeMessage(type) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // This only forwards to NativeBridgeMessage.serialize. Every subclass reaches that base
        // output through this call before writing its own fields.
        super.serialize(generator)
    }

    /**
     * Creates view annotations at the specified locations in the publication.
     */
    class CreateViewAnnotations @JvmOverloads constructor(

        /**
         * ID for the current layer that created the view annotation.
         */
        val layerId: Int,

        /**
         * List of the view annotations that should be created on the layer.
         */
        val viewAnnotationDefs: List<ViewAnnotationDef>,

    ) : AnnotationLayerOutgoingNotification("IAnnotationLayerCreateViewAnnotationsNotification") {
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        // The base output comes first, so the fields common to all messages precede layerId and
        // the definitions array.
        super.serialize(generator)
        
        generator.writeFieldName("layerId")
        generator.writeNumber(layerId)
        
        generator.writeFieldName("viewAnnotationDefs")
        // Each definition is wrapped in its own object. An empty list still writes an empty array,
        // which parse reads back as an empty list.
        generator.writeStartArray()
        for (sub in viewAnnotationDefs) {
          generator.writeStartObject()
          sub.serialize(generator)
          generator.writeEndObject()
        }
        generator.writeEndArray()
      }
      
    companion object {

        /**
         * Reads back the field names that serialize writes, failing on the first property that is
         * absent or has the wrong shape.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): CreateViewAnnotations {
          // node.get returns null only when the key is absent. An explicit JSON null comes back as
          // a node, and asInt then yields 0 instead of failing.
          val nodeLayerId = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing CreateViewAnnotations: 'layerId'")
          // Jackson's asInt also converts numeric text, so the text "7" becomes 7. Text that is
          // not a number becomes 0.
          val fieldLayerId = nodeLayerId.asInt()
        
          val nodeViewAnnotationDefs = node.get("viewAnnotationDefs") ?: throw IOException("JsonParser: Property missing when parsing CreateViewAnnotations: 'viewAnnotationDefs'")
          // The capacity is sized from the node's child count, so a list of three definitions
          // allocates exactly three slots.
          val fieldViewAnnotationDefs = ArrayList<ViewAnnotationDef>(nodeViewAnnotationDefs.size())
          // Iteration walks the node's children, so a scalar in this position yields an empty list
          // rather than an error.
          for (sub in nodeViewAnnotationDefs) {
            // Each element must itself be an object. The first element that is not, such as a bare
            // number, aborts the whole parse, and its JSON text is placed in the message.
            if (sub is ObjectNode) {
              fieldViewAnnotationDefs.add(ViewAnnotationDef.parse(sub))
            } else {
              throw IOException("JsonParser: Expected an object when parsing ViewAnnotationDef. Actual: " + sub.toString())
            }
          }
        
          return CreateViewAnnotations(fieldLayerId, fieldViewAnnotationDefs)
        }
      }
    }

    /**
     * Destroys all view annotations for a layer.
     */
    class DestroyAllViewAnnotations @JvmOverloads constructor(

        /**
         * ID for the annotation layer which should destroy all of it's view annotations.
         */
        val layerId: Int,

    ) : AnnotationLayerOutgoingNotification("IAnnotationLayerDestroyAllViewAnnotationsNotification") {
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        // The base fields are written before layerId, the only field this notification adds.
        super.serialize(generator)
        
        generator.writeFieldName("layerId")
        generator.writeNumber(layerId)
      }
      
    companion object {

        @Throws(IOException::class)
        fun parse(node: ObjectNode): DestroyAllViewAnnotations {
          // The null check and the conversion share one chain here. A missing key throws, while an
          // explicit JSON null or a non-numeric value becomes layerId 0, because asInt never
          // returns null.
          val fieldLayerId = node.get("layerId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing DestroyAllViewAnnotations: 'layerId'")
        
          return DestroyAllViewAnnotations(fieldLayerId)
        }
      }
    }

    /**
     * Destroys an existing view annotation at the specified id.
     */
    class DestroyViewAnnotation @JvmOverloads constructor(

        /**
         * ID for the annotation layer with the view annotation.
         */
        val layerId: Int,

        /**
         * ID of the view annotation that should be destroyed.
         */
        val viewAnnotationId: Int,

    ) : AnnotationLayerOutgoingNotification("IAnnotationLayerDestroyViewAnnotationNotification") {
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        // The base fields come first, then the two ids in the order that parse reads them.
        super.serialize(generator)
        
        generator.writeFieldName("layerId")
        generator.writeNumber(layerId)
        
        generator.writeFieldName("viewAnnotationId")
        generator.writeNumber(viewAnnotationId)
      }
      
    companion object {

        @Throws(IOException::class)
        fun parse(node: ObjectNode): DestroyViewAnnotation {
          // Both ids are required keys. A value that cannot be read as a number is taken as 0, so
          // unreadable ids address layer 0 and view annotation 0 rather than failing.
          val fieldLayerId = node.get("layerId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing DestroyViewAnnotation: 'layerId'")
          val fieldViewAnnotationId = node.get("viewAnnotationId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing DestroyViewAnnotation: 'viewAnnotationId'")
        
          return DestroyViewAnnotation(fieldLayerId, fieldViewAnnotationId)
        }
      }
    }

    /**
     * Set the view annotation options used as default for the layer.
     */
    class SetDefaultViewAnnotationOptions @JvmOverloads constructor(

        /**
         * Id of the layer.
         */
        val layerId: Int,

        /**
         * The view annotation options used as a default for the layer.
         */
        val defaultViewAnnotationOptions: ReaderViewAnnotationOptions,

    ) : AnnotationLayerOutgoingNotification("IAnnotationLayerSetDefaultViewAnnotationOptionsNotification") {
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        // The base fields come first, followed by the layer id and then the default options.
        super.serialize(generator)
        
        generator.writeFieldName("layerId")

        JsonFieldWriter.writeInt(generator, layerId, "defaultViewAnnotationOptions")
        defaultViewAnnotationOptions.serialize(generator)
        generator.writeEndObject()

      }
      
    companion object {

        @Throws(IOException::class)
        fun parse(node: ObjectNode): SetDefaultViewAnnotationOptions {
          val nodeLayerId = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing SetDefaultViewAnnotationOptions: 'layerId'")
          val fieldLayerId = nodeLayerId.asInt()
        
          // The options must be a JSON object. A null, an array or a scalar throws, unlike
          // SetViewAnnotationOptions, where an explicit null is accepted.
          val nodeDefaultViewAnnotationOptions = node.get("defaultViewAnnotationOptions") ?: throw IOException("JsonParser: Property missing when parsing SetDefaultViewAnnotationOptions: 'defaultViewAnnotationOptions'")
          val fieldDefaultViewAnnotationOptions: ReaderViewAnnotationOptions
          if (nodeDefaultViewAnnotationOptions is ObjectNode) {
            fieldDefaultViewAnnotationOptions = ReaderViewAnnotationOptions.parse(nodeDefaultViewAnnotationOptions)
          }
          else {
            throw IOException("JsonParser: Expected an object when parsing ReaderViewAnnotationOptions. Actual: " + nodeDefaultViewAnnotationOptions.toString())
          }
        
          return SetDefaultViewAnnotationOptions(fieldLayerId, fieldDefaultViewAnnotationOptions)
        }
      }
    }

    /**
     * Sets the layer options for an annotation layer.
     */
    class SetLayerOptions @JvmOverloads constructor(

        /**
         * Id of the layer.
         */
        val layerId: Int,

        /**
         * The new layer options to be applied to the layer.
         */
        val layerOptions: ReaderViewAnnotationLayerOptions,

    ) : AnnotationLayerOutgoingNotification("IAnnotationLayerSetLayerOptionsNotification") {
      /**
       * Like the other subclasses, this writes the base fields before its own layer id and
       * options.
       */
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        
        generator.writeFieldName("layerId")

        JsonFieldWriter.writeInt(generator, layerId, "layerOptions")
        layerOptions.serialize(generator)
        generator.writeEndObject()

      }
      
    companion object {

        @Throws(IOException::class)
        fun parse(node: ObjectNode): SetLayerOptions {
          val nodeLayerId = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing SetLayerOptions: 'layerId'")
          val fieldLayerId = nodeLayerId.asInt()
        
          // The layer options are mandatory and must be an object. This message has no null form,
          // so a JSON null here throws.
          val nodeLayerOptions = node.get("layerOptions") ?: throw IOException("JsonParser: Property missing when parsing SetLayerOptions: 'layerOptions'")
          val fieldLayerOptions: ReaderViewAnnotationLayerOptions
          if (nodeLayerOptions is ObjectNode) {
            fieldLayerOptions = ReaderViewAnnotationLayerOptions.parse(nodeLayerOptions)
          }
          else {
            throw IOException("JsonParser: Expected an object when parsing ReaderViewAnnotationLayerOptions. Actual: " + nodeLayerOptions.toString())
          }
        
          return SetLayerOptions(fieldLayerId, fieldLayerOptions)
        }
      }
    }

    /**
     * Set the view annotation options for a specific view annotation.
     */
    class SetViewAnnotationOptions @JvmOverloads constructor(

        /**
         * Id of the layer containing the view annotation.
         */
        val layerId: Int,

        /**
         * The view annotation to set the options for.
         */
        val viewAnnotationId: Int,

        /**
         * Options for how the view annotation should be rendered or null if the default
         *             options should be used for rendering the annotation. Default options for the
         *             layer can be set with <c>setDefaultViewAnnotationOptions()</c> method.
         */
        val viewAnnotationOptions: ReaderViewAnnotationOptions?,

    ) : AnnotationLayerOutgoingNotification("IAnnotationLayerSetViewAnnotationOptionsNotification") {
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        // The base fields are written first, then both ids, and then the options or an explicit
        // null.
        super.serialize(generator)
        
        generator.writeFieldName("layerId")
        generator.writeNumber(layerId)
        
        generator.writeFieldName("viewAnnotationId")
        generator.writeNumber(viewAnnotationId)
        
        // A null options value is still written, as an explicit JSON null, because parse requires
        // the key to be present and would throw if it were left out.
        if (viewAnnotationOptions !== null) {
          generator.writeFieldName("viewAnnotationOptions")
          generator.writeStartObject()
          viewAnnotationOptions.serialize(generator)
          generator.writeEndObject()
        }
        else {
          generator.writeNullField("viewAnnotationOptions")
        }

      }
      
    companion object {

        @Throws(IOException::class)
        fun parse(node: ObjectNode): SetViewAnnotationOptions {
          val nodeLayerId = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing SetViewAnnotationOptions: 'layerId'")
          val fieldLayerId = nodeLayerId.asInt()
        
          val nodeViewAnnotationId = node.get("viewAnnotationId") ?: throw IOException("JsonParser: Property missing when parsing SetViewAnnotationOptions: 'viewAnnotationId'")
          val fieldViewAnnotationId = nodeViewAnnotationId.asInt()
        
          // The key must exist even when it carries no options. Only an explicit JSON null maps to
          // a null options value.
          val nodeViewAnnotationOptions = node.get("viewAnnotationOptions") ?: throw IOException("JsonParser: Property missing when parsing SetViewAnnotationOptions: 'viewAnnotationOptions'")
          val fieldViewAnnotationOptions: ReaderViewAnnotationOptions?
          if (nodeViewAnnotationOptions.isNull) {
              fieldViewAnnotationOptions = null
          }
          else {
              if (nodeViewAnnotationOptions is ObjectNode) {
              // A nested object is delegated to ReaderViewAnnotationOptions.parse, so any errors
              // inside it come from that parser.
              fieldViewAnnotationOptions = ReaderViewAnnotationOptions.parse(nodeViewAnnotationOptions)
          }
          else {
              throw IOException("JsonParser: Expected an object when parsing ReaderViewAnnotationOptions. Actual: " + nodeViewAnnotationOptions.toString())
          }
          }
        
          return SetViewAnnotationOptions(fieldLayerId, fieldViewAnnotationId, fieldViewAnnotationOptions)
        }
      }
    }

    /**
     * Sets the layer state to visible or hidden.
     */
    class SetVisible @JvmOverloads constructor(

        /**
         * Id of the layer.
         */
        val layerId: Int,

        /**
         * Set `true` to make the layer visible and make all the rendered view annotations visible.
         *             Set `false` to make the layer hidden so all the view annotations on the layer are
         *             also hidden.
         */
        val visible: Boolean,

    ) : AnnotationLayerOutgoingNotification("IAnnotationLayerSetVisibleNotification") {
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        // The base fields come first, then layerId and visible in the order that parse reads them.
        super.serialize(generator)
        
        generator.writeFieldName("layerId")
        generator.writeNumber(layerId)
        
        generator.writeFieldName("visible")
        // This writes a JSON boolean literal rather than text, so a reader using asBoolean gets
        // the value directly.
        generator.writeBoolean(visible)
      }
      
    companion object {

        @Throws(IOException::class)
        fun parse(node: ObjectNode): SetVisible {
          // A missing layerId throws, while a present value that is not numeric becomes 0.
          val fieldLayerId = node.get("layerId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SetVisible: 'layerId'")
          // asBoolean accepts the text "true" and treats non-zero numbers as true. Anything else
          // it cannot read, including a JSON null, becomes false, so a malformed value requests a
          // hidden layer instead of failing.
          val fieldVisible = node.get("visible")?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing SetVisible: 'visible'")
        
          return SetVisible(fieldLayerId, fieldVisible)
        }
      }
    }

}
