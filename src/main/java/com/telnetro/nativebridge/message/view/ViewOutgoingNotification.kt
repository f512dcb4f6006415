/*
 * Defines the notifications the view sends across the native bridge. There is one final subclass
 * per message, and each pairs a serialize method with a companion parse function, so a message can
 * be written with a Jackson JsonGenerator and rebuilt from an ObjectNode. Every serialize override
 * first calls the base serializer and then writes its own fields as name/value pairs, so the
 * caller must already have opened the enclosing JSON object. Nested values such as renderer
 * configurations, view options and document indexes are wrapped in writeStartObject/writeEndObject
 * around their own serialize call. Parsing goes the other way: it looks up fields by name, throws
 * IOException when a required one is absent, and converts values with Jackson's asText, asInt and
 * asBoolean.
 */
package com.telnetro.nativebridge.message.view

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReaderViewGestureType
import com.telnetro.readingsystem.base.ReaderViewOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Notifications emitted by the view. Each subtype writes its message type and fields to JSON
 * and has a companion parser that reads it back.
 */
sealed class ViewOutgoingNotification(type: String) : NativeBridgeMessage(type) {

  /**
   * Only delegates to NativeBridgeMessage, which received the type string through the constructor;
   * subclasses call this before writing their own fields, so whatever the base writes always comes
   * ahead of the subtype's fields.
   */
  override fun serialize(generator: JsonGenerator) {
    super.serialize(generator)
  }

  /**
   * The string passed to the base constructor is this message's type name, and every subclass in
   * this file passes a distinct one.
   */
  class AddCustomCss(val css: String) : ViewOutgoingNotification("IViewAddCustomCssNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("css")
      generator.writeString(css)
    }
    companion object {

      fun parse(node: ObjectNode): AddCustomCss {
        // get returns null only when the key is absent; a JSON null is a NullNode, so it passes
        // this check and asText turns it into the text null rather than a Kotlin null.
        val objCss = node.get("css")
        if (objCss == null) {
          throw IOException("JsonParser: Property missing when parsing AddCustomCss: 'css'")
        }
        val css = objCss.asText()
        return AddCustomCss(css)
      }
    }
  }


  /**
   * mediaQueryRule is optional and defaults to null, while configuration is always required.
   */
  class AddRenderer(val configuration: RendererConfiguration, val mediaQueryRule: String? = null) : ViewOutgoingNotification("IViewAddRendererNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("configuration")
      // The configuration is written as a nested object: the braces are opened and closed here,
      // and configuration.serialize only fills in its fields, from which parse later reads a type
      // field to choose the subtype.
      generator.writeStartObject()
      configuration.serialize(generator)
      generator.writeEndObject()

      // Unlike the nullable fields of the other notifications here, a null rule is left out
      // entirely instead of written as a JSON null; parse accepts the missing field and yields
      // null, so the round trip still holds.
      if (this.mediaQueryRule != null) {
        generator.writeFieldName("mediaQueryRule")
        generator.writeString(mediaQueryRule)
      }
    }
    companion object {

      fun parse(node: ObjectNode): AddRenderer {
        val objConfiguration = node.get("configuration")
        if (objConfiguration == null) {
          throw IOException("JsonParser: Property missing when parsing AddRenderer: 'configuration'")
        }
        // Rejects arrays and scalars before dispatch, so the subtype parsers below are only ever
        // handed an ObjectNode.
        if (objConfiguration !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing RendererConfiguration. Actual: " + objConfiguration)
        }
        // The type field picks the concrete configuration by exact, case-sensitive match: a type
        // of FLIP_BOOK goes to FlipBook.parse, while flip_book or any other value falls to the
        // else branch and throws an IOException quoting it. SetRendererOptions.parse repeats this
        // table, so a new RendererConfiguration subtype has to be added in both places.
        val configuration = when (val discriminator = objConfiguration["type"].asText()) {
          "STACK" -> RendererConfiguration.Stack.parse(objConfiguration)
          "FLIP_BOOK" -> RendererConfiguration.FlipBook.parse(objConfiguration)
          "SINGLE_DOCUMENT_SCROLL" -> RendererConfiguration.SingleDocumentScroll.parse(objConfiguration)
          "SPREAD_SWIPE" -> RendererConfiguration.SpreadSwipe.parse(objConfiguration)
          "SINGLE_PAGE_SWIPE" -> RendererConfiguration.SinglePageSwipe.parse(objConfiguration)
          else -> throw IOException("JsonParser: Unknown subtype value when parsing RendererConfiguration: '" + discriminator + "'")
        }

        val objMediaQueryRule = node.get("mediaQueryRule")
        // run is only reached when the field exists, so an absent mediaQueryRule gives null
        // instead of failing like the required configuration.
        val mediaQueryRule = objMediaQueryRule?.run { asText() }

        return AddRenderer(configuration, mediaQueryRule)
      }
    }
  }


  /**
   * Has no payload; the message consists only of what the base serializer writes.
   */
  class ClearContentSelection() : ViewOutgoingNotification("IViewClearContentSelectionNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
    }
    companion object {

      /**
       * The node is ignored, so any extra fields in the input are dropped without error.
       */
      fun parse(node: ObjectNode): ClearContentSelection {
        return ClearContentSelection()
      }
    }
  }


  class CreateAnnotationLayer(val layerId: Int) : ViewOutgoingNotification("IViewCreateAnnotationLayerNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("layerId")
      generator.writeNumber(layerId)
    }
    companion object {

      fun parse(node: ObjectNode): CreateAnnotationLayer {
        val objLayerId = node.get("layerId")
        if (objLayerId == null) {
          throw IOException("JsonParser: Property missing when parsing CreateAnnotationLayer: 'layerId'")
        }
        // asInt coerces rather than validates: a numeric text such as "7" becomes 7, a fractional
        // 7.9 is truncated to 7, and a value that cannot be read as a number becomes 0.
        val layerId = objLayerId.asInt()
        return CreateAnnotationLayer(layerId)
      }
    }
  }


  class DestroyAnnotationLayer(val layerId: Int) : ViewOutgoingNotification("IViewDestroyAnnotationLayerNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("layerId")
      generator.writeNumber(layerId)
    }
    companion object {

      fun parse(node: ObjectNode): DestroyAnnotationLayer {
        val objLayerId = node.get("layerId")
        if (objLayerId == null) {
          throw IOException("JsonParser: Property missing when parsing DestroyAnnotationLayer: 'layerId'")
        }
        // Same coercion as CreateAnnotationLayer.parse, so a malformed id becomes 0 instead of
        // making the parse fail.
        val layerId = objLayerId.asInt()
        return DestroyAnnotationLayer(layerId)
      }
    }
  }


  /**
   * forced is always written and required on parse, so a message without it is rejected rather
   * than defaulted.
   */
  class Refresh(val forced: Boolean) : ViewOutgoingNotification("IViewRefreshNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("forced")
      generator.writeBoolean(forced)
    }
    companion object {

      fun parse(node: ObjectNode): Refresh {
        val objForced = node.get("forced")
        if (objForced == null) {
          throw IOException("JsonParser: Property missing when parsing Refresh: 'forced'")
        }
        // asBoolean yields true for a JSON true or the text true and false for most other values,
        // so a present but malformed flag is read as false instead of being rejected.
        val forced = objForced.asBoolean()
        return Refresh(forced)
      }
    }
  }


  class RemoveRenderer(val rendererId: Int) : ViewOutgoingNotification("IViewRemoveRendererNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("rendererId")
      generator.writeNumber(rendererId)
    }
    companion object {

      fun parse(node: ObjectNode): RemoveRenderer {
        val objRendererId = node.get("rendererId")
        if (objRendererId == null) {
          throw IOException("JsonParser: Property missing when parsing RemoveRenderer: 'rendererId'")
        }
        val rendererId = objRendererId.asInt()
        return RemoveRenderer(rendererId)
      }
    }
  }


  /**
   * rendererId is nullable, and a null id is sent as an explicit JSON null rather than omitted.
   */
  class SetActiveRenderer(val rendererId: Int?) : ViewOutgoingNotification("IViewSetActiveRendererNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      if (this.rendererId != null) {
        generator.writeFieldName("rendererId")
        generator.writeNumber(rendererId)
      } else {
        // Writing the field even when null matters: parse below treats a missing rendererId as an
        // error, so omitting it would make the message unreadable by this parser.
        generator.writeNullField("rendererId")
      }
    }
    companion object {

      fun parse(node: ObjectNode): SetActiveRenderer {
        val objRendererId = node.get("rendererId")
        if (objRendererId == null) {
          throw IOException("JsonParser: Property missing when parsing SetActiveRenderer: 'rendererId'")
        }
        // Separates the two empty cases: a missing key has already thrown, and only an explicit
        // JSON null maps to a null id. For example, {"rendererId":null} gives
        // SetActiveRenderer(null), {"rendererId":3} gives SetActiveRenderer(3), and {} throws.
        val rendererId = if (objRendererId.isNull) {
          null
        } else {
          objRendererId.asInt()
        }
        return SetActiveRenderer(rendererId)
      }
    }
  }


  class SetAllowedGestureTypes(val allowedGestureTypes: List<ReaderViewGestureType>) : ViewOutgoingNotification("IViewSetAllowedGestureTypesNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("allowedGestureTypes")
      generator.writeStartArray()
      // Each gesture type serializes itself straight into the array without an enclosing
      // writeStartObject, unlike the entries of SetReaderDocuments, so the element form is decided
      // entirely by ReaderViewGestureType.serialize.
      allowedGestureTypes.forEach { value ->
        value.serialize(generator)
      }
      generator.writeEndArray()
    }
    companion object {

      fun parse(node: ObjectNode): SetAllowedGestureTypes {
        val objAllowedGestureTypes = node.get("allowedGestureTypes")
        if (objAllowedGestureTypes == null) {
          throw IOException("JsonParser: Property missing when parsing SetAllowedGestureTypes: 'allowedGestureTypes'")
        }
        // JsonNode is iterable, so map walks the array elements in order and hands each to
        // ReaderViewGestureType.parse without an object check. An empty array gives an empty list,
        // and a scalar node has no elements and also gives an empty list.
        val allowedGestureTypes = objAllowedGestureTypes.run {
          map { node ->
            ReaderViewGestureType.parse(node)
          }
        }
        return SetAllowedGestureTypes(allowedGestureTypes)
      }
    }
  }


  class SetContentDocumentEventHandlersEnabled(val enabled: Boolean) : ViewOutgoingNotification("IViewSetContentDocumentEventHandlersEnabledNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("enabled")
      generator.writeBoolean(enabled)
    }
    companion object {

      fun parse(node: ObjectNode): SetContentDocumentEventHandlersEnabled {
        val objEnabled = node.get("enabled")
        if (objEnabled == null) {
          throw IOException("JsonParser: Property missing when parsing SetContentDocumentEventHandlersEnabled: 'enabled'")
        }
        // Same asBoolean coercion as Refresh.parse: a present value that is not a recognisable
        // true is read as false.
        val enabled = objEnabled.asBoolean()
        return SetContentDocumentEventHandlersEnabled(enabled)
      }
    }
  }


  /**
   * html is nullable but always written, with null as an explicit JSON null, so the field is
   * present on every serialized message as parse requires.
   */
  class SetContentOnActiveRendererMissing(val html: String?) : ViewOutgoingNotification("IViewSetContentOnActiveRendererMissingNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      if (this.html != null) {
        generator.writeFieldName("html")
        generator.writeString(html)
      } else {
        generator.writeNullField("html")
      }
    }
    companion object {

      fun parse(node: ObjectNode): SetContentOnActiveRendererMissing {
        val objHtml = node.get("html")
        if (objHtml == null) {
          throw IOException("JsonParser: Property missing when parsing SetContentOnActiveRendererMissing: 'html'")
        }
        val html = if (objHtml.isNull) {
          null
        } else {
          objHtml.asText()
        }
        return SetContentOnActiveRendererMissing(html)
      }
    }
  }


  /**
   * Same html contract as SetContentOnActiveRendererMissing: the field must be present, and a JSON
   * null is parsed back to a null html.
   */
  class SetContentOnEmptyPage(val html: String?) : ViewOutgoingNotification("IViewSetContentOnEmptyPageNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      if (this.html != null) {
        generator.writeFieldName("html")
        generator.writeString(html)
      } else {
        generator.writeNullField("html")
      }
    }
    companion object {

      fun parse(node: ObjectNode): SetContentOnEmptyPage {
        val objHtml = node.get("html")
        if (objHtml == null) {
          throw IOException("JsonParser: Property missing when parsing SetContentOnEmptyPage: 'html'")
        }
        val html = if (objHtml.isNull) {
          null
        } else {
          objHtml.asText()
        }
        return SetContentOnEmptyPage(html)
      }
    }
  }


  /**
   * Same present-but-nullable html contract as the other SetContentOn notifications.
   */
  class SetContentOnLicenseGracePeriodExpired(val html: String?) : ViewOutgoingNotification("IViewSetContentOnLicenseGracePeriodExpiredNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      if (this.html != null) {
        generator.writeFieldName("html")
        generator.writeString(html)
      } else {
        generator.writeNullField("html")
      }
    }
    companion object {

      fun parse(node: ObjectNode): SetContentOnLicenseGracePeriodExpired {
        val objHtml = node.get("html")
        if (objHtml == null) {
          throw IOException("JsonParser: Property missing when parsing SetContentOnLicenseGracePeriodExpired: 'html'")
        }
        val html = if (objHtml.isNull) {
          null
        } else {
          objHtml.asText()
        }
        return SetContentOnLicenseGracePeriodExpired(html)
      }
    }
  }


  /**
   * Both html and buttonText follow the present-but-nullable rule independently, so any
   * combination of null and non-null values round-trips.
   */
  class SetContentOnLoadError(val html: String?, val buttonText: String?) : ViewOutgoingNotification("IViewSetContentOnLoadErrorNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      if (this.html != null) {
        generator.writeFieldName("html")
        generator.writeString(html)
      } else {
        generator.writeNullField("html")
      }

      if (this.buttonText != null) {
        generator.writeFieldName("buttonText")
        generator.writeString(buttonText)
      } else {
        generator.writeNullField("buttonText")
      }
    }
    companion object {

      /**
       * Fields are checked in order, so input missing both html and buttonText reports only html.
       */
      fun parse(node: ObjectNode): SetContentOnLoadError {
        val objHtml = node.get("html")
        if (objHtml == null) {
          throw IOException("JsonParser: Property missing when parsing SetContentOnLoadError: 'html'")
        }
        val html = if (objHtml.isNull) {
          null
        } else {
          objHtml.asText()
        }

        val objButtonText = node.get("buttonText")
        if (objButtonText == null) {
          throw IOException("JsonParser: Property missing when parsing SetContentOnLoadError: 'buttonText'")
        }
        val buttonText = if (objButtonText.isNull) {
          null
        } else {
          objButtonText.asText()
        }

        return SetContentOnLoadError(html, buttonText)
      }
    }
  }


  /**
   * Same present-but-nullable html contract as the other SetContentOn notifications.
   */
  class SetContentOnLoading(val html: String?) : ViewOutgoingNotification("IViewSetContentOnLoadingNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      if (this.html != null) {
        generator.writeFieldName("html")
        generator.writeString(html)
      } else {
        generator.writeNullField("html")
      }
    }
    companion object {

      fun parse(node: ObjectNode): SetContentOnLoading {
        val objHtml = node.get("html")
        if (objHtml == null) {
          throw IOException("JsonParser: Property missing when parsing SetContentOnLoading: 'html'")
        }
        val html = if (objHtml.isNull) {
          null
        } else {
          objHtml.asText()
        }
        return SetContentOnLoading(html)
      }
    }
  }


  class SetContentSelectionEnabled(val enabled: Boolean) : ViewOutgoingNotification("IViewSetContentSelectionEnabledNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("enabled")
      generator.writeBoolean(enabled)
    }
    companion object {

      fun parse(node: ObjectNode): SetContentSelectionEnabled {
        val objEnabled = node.get("enabled")
        if (objEnabled == null) {
          throw IOException("JsonParser: Property missing when parsing SetContentSelectionEnabled: 'enabled'")
        }
        val enabled = objEnabled.asBoolean()
        return SetContentSelectionEnabled(enabled)
      }
    }
  }


  /**
   * The four margins are serialized in the fixed order left, top, right, bottom, and no range
   * check is made, so negative values pass through unchanged.
   */
  class SetMargins(val left: Int, val top: Int, val right: Int, val bottom: Int) : ViewOutgoingNotification("IViewSetMarginsNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("left")
      generator.writeNumber(left)

      generator.writeFieldName("top")
      generator.writeNumber(top)

      generator.writeFieldName("right")
      generator.writeNumber(right)

      generator.writeFieldName("bottom")
      generator.writeNumber(bottom)
    }
    companion object {

      /**
       * Each side is required and checked in the same order, so the first missing one is reported:
       * {"left":8,"top":0,"right":8} fails on 'bottom' after the other three have been read.
       */
      fun parse(node: ObjectNode): SetMargins {
        val objLeft = node.get("left")
        if (objLeft == null) {
          throw IOException("JsonParser: Property missing when parsing SetMargins: 'left'")
        }
        val left = objLeft.asInt()

        val objTop = node.get("top")
        if (objTop == null) {
          throw IOException("JsonParser: Property missing when parsing SetMargins: 'top'")
        }
        val top = objTop.asInt()

        val objRight = node.get("right")
        if (objRight == null) {
          throw IOException("JsonParser: Property missing when parsing SetMargins: 'right'")
        }
        val right = objRight.asInt()

        val objBottom = node.get("bottom")
        if (objBottom == null) {
          throw IOException("JsonParser: Property missing when parsing SetMargins: 'bottom'")
        }
        val bottom = objBottom.asInt()

        return SetMargins(left, top, right, bottom)
      }
    }
  }


  /**
   * Carries a list whose element order is kept through both serialize and parse.
   */
  class SetReaderDocuments(val readerPublicationDocumentIndexes: List<ReaderPublicationDocumentIndexes>) : ViewOutgoingNotification("IViewSetReaderDocumentsNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("readerPublicationDocumentIndexes")
      generator.writeStartArray()
      readerPublicationDocumentIndexes.forEach { value ->
        generator.writeStartObject()
        value.serialize(generator)
        generator.writeEndObject()
      }
      generator.writeEndArray()
    }
    companion object {

      fun parse(node: ObjectNode): SetReaderDocuments {
        val objReaderPublicationDocumentIndexes = node.get("readerPublicationDocumentIndexes")
        if (objReaderPublicationDocumentIndexes == null) {
          throw IOException("JsonParser: Property missing when parsing SetReaderDocuments: 'readerPublicationDocumentIndexes'")
        }
        // map keeps the input order. The first element that is not an object aborts the whole
        // parse with an IOException that includes that element's JSON, so no partial list is
        // returned.
        val readerPublicationDocumentIndexes = objReaderPublicationDocumentIndexes.run {
          map { node ->
            if (node !is ObjectNode) {
              throw IOException("JsonParser: Expected an object when parsing ReaderPublicationDocumentIndexes. Actual: " + node)
            }

            ReaderPublicationDocumentIndexes.parse(node)
          }
        }
        return SetReaderDocuments(readerPublicationDocumentIndexes)
      }
    }
  }


  class SetRefreshOnResizeEnabled(val enabled: Boolean) : ViewOutgoingNotification("IViewSetRefreshOnResizeEnabledNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("enabled")
      generator.writeBoolean(enabled)
    }
    companion object {

      fun parse(node: ObjectNode): SetRefreshOnResizeEnabled {
        val objEnabled = node.get("enabled")
        if (objEnabled == null) {
          throw IOException("JsonParser: Property missing when parsing SetRefreshOnResizeEnabled: 'enabled'")
        }
        val enabled = objEnabled.asBoolean()
        return SetRefreshOnResizeEnabled(enabled)
      }
    }
  }


  /**
   * Sends a full configuration like AddRenderer does, but has no media query rule.
   */
  class SetRendererOptions(val configuration: RendererConfiguration) : ViewOutgoingNotification("IViewSetRendererOptionsNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("configuration")
      // Nested the same way as in AddRenderer: the braces are written here, and the configuration
      // writes only its inner fields.
      generator.writeStartObject()
      configuration.serialize(generator)
      generator.writeEndObject()
    }
    companion object {

      fun parse(node: ObjectNode): SetRendererOptions {
        val objConfiguration = node.get("configuration")
        if (objConfiguration == null) {
          throw IOException("JsonParser: Property missing when parsing SetRendererOptions: 'configuration'")
        }
        if (objConfiguration !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing RendererConfiguration. Actual: " + objConfiguration)
        }
        // Same dispatch table as AddRenderer.parse; the type value must exactly match one of the
        // five names or an IOException is thrown.
        val configuration = when (val discriminator = objConfiguration["type"].asText()) {
          "STACK" -> RendererConfiguration.Stack.parse(objConfiguration)
          "FLIP_BOOK" -> RendererConfiguration.FlipBook.parse(objConfiguration)
          "SINGLE_DOCUMENT_SCROLL" -> RendererConfiguration.SingleDocumentScroll.parse(objConfiguration)
          "SPREAD_SWIPE" -> RendererConfiguration.SpreadSwipe.parse(objConfiguration)
          "SINGLE_PAGE_SWIPE" -> RendererConfiguration.SinglePageSwipe.parse(objConfiguration)
          else -> throw IOException("JsonParser: Unknown subtype value when parsing RendererConfiguration: '" + discriminator + "'")
        }
        return SetRendererOptions(configuration)
      }
    }
  }


  /**
   * No payload, and parse ignores the node just as ClearContentSelection does.
   */
  class SetResponsive() : ViewOutgoingNotification("IViewSetResponsiveNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
    }
    companion object {

      fun parse(node: ObjectNode): SetResponsive {
        return SetResponsive()
      }
    }
  }


  /**
   * playerId follows the same explicit-null convention as SetActiveRenderer.rendererId: it is
   * always written, required on parse, and a JSON null means a null id.
   */
  class SetSyncMediaPlayer(val playerId: Int?) : ViewOutgoingNotification("IViewSetSyncMediaPlayerNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      if (this.playerId != null) {
        generator.writeFieldName("playerId")
        generator.writeNumber(playerId)
      } else {
        generator.writeNullField("playerId")
      }
    }
    companion object {

      fun parse(node: ObjectNode): SetSyncMediaPlayer {
        val objPlayerId = node.get("playerId")
        if (objPlayerId == null) {
          throw IOException("JsonParser: Property missing when parsing SetSyncMediaPlayer: 'playerId'")
        }
        val playerId = if (objPlayerId.isNull) {
          null
        } else {
          objPlayerId.asInt()
        }
        return SetSyncMediaPlayer(playerId)
      }
    }
  }


  class SetViewOptions(val options: ReaderViewOptions) : ViewOutgoingNotification("IViewSetViewOptionsNotification") {

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("options")
      // The options are nested in their own object; ReaderViewOptions.serialize writes only the
      // inner fields.
      generator.writeStartObject()
      options.serialize(generator)
      generator.writeEndObject()
    }
    companion object {

      fun parse(node: ObjectNode): SetViewOptions {
        val objOptions = node.get("options")
        if (objOptions == null) {
          throw IOException("JsonParser: Property missing when parsing SetViewOptions: 'options'")
        }
        // Only the object shape is checked here, and the fields inside are read by
        // ReaderViewOptions.parse.
        if (objOptions !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing ReaderViewOptions. Actual: " + objOptions)
        }
        val options = ReaderViewOptions.parse(objOptions)
        return SetViewOptions(options)
      }
    }
  }
}
