/*
 * Defines the notifications a view sends across the native bridge, each one a subclass of a single
 * sealed type that carries a fixed message type string and its own payload fields. Every subclass
 * pairs a serialize method, which writes its fields into a Jackson generator after the base
 * class's output, with a companion parse method that reads the same keys back from an ObjectNode.
 * Nested payloads are handed to the matching Data type's own serialize and parse. This code writes
 * the surrounding braces and checks that the node is an object before passing it on. Parsing
 * throws IOException when a required key is absent or an object payload is not an object, so no
 * partially built notification is returned.
 */
package com.telnetro.nativebridge.message.view

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ActiveGestureTypeChangedEngineEventData
import com.telnetro.readingsystem.base.KeyboardEngineEventData
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.NavigationEndedEngineEventData
import com.telnetro.readingsystem.base.NavigationIntentEngineEventData
import com.telnetro.readingsystem.base.NavigationStartedEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimelineData
import com.telnetro.readingsystem.base.PageProgressionTimelineRangeData
import com.telnetro.readingsystem.base.PointerEngineEventData
import com.telnetro.readingsystem.base.PublicationMediaElementEngineEventData
import com.telnetro.readingsystem.base.ReaderViewStateData
import com.telnetro.readingsystem.base.RendererScrollEngineEventData
import com.telnetro.readingsystem.base.SelectionChangedEngineEventData
import com.telnetro.readingsystem.base.SwipeNavigationGestureProgressEngineEventData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * The private constructor limits instances to the nested subclasses below. Each subclass passes
 * its own type string, for example "IViewKeyboardEngineEventNotification", to NativeBridgeMessage.
 * Because the class is sealed, a when over a ViewIncomingNotification can be exhaustive across
 * these subclasses.
 */
sealed class ViewIncomingNotification private constructor(type: String) : NativeBridgeMessage(type) {
  /**
   * Adds nothing to NativeBridgeMessage.serialize. Every subclass calls super first, so the
   * inherited output always precedes the subclass fields. None of these serialize methods writes
   * the start or end of the message's own object, so the caller must already have that object
   * open.
   */
  override fun serialize(generator: JsonGenerator) {
    super.serialize(generator)
  }

  /**
   * Indicates that the active gesture type changed.
   */
  class ActiveGestureTypeChanged(
    val event: ActiveGestureTypeChangedEngineEventData
  ) : ViewIncomingNotification("IViewActiveGestureTypeChangedNotification") {
    /**
     * Writes the payload as a nested object under the key "event", the same key parse reads, so
     * serialized output parses back into the same kind of notification.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("event")
      // The payload's serialize writes only its fields, which is why the braces are opened and
      // closed here; removing either call would leave unbalanced JSON.
      generator.writeStartObject()
      event.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      /**
       * Reading takes three steps: look up the key, require an object node, then delegate to the
       * payload type's parse for any further checks.
       */
      fun parse(node: ObjectNode): ActiveGestureTypeChanged {
        // ObjectNode.get returns null for an absent key, and the elvis turns that into an
        // IOException naming the class and the field. A key present with a JSON null value yields
        // a NullNode, not null, so it passes here and is rejected by the object check below.
        val event = node.get("event") ?: throw IOException("JsonParser: Property missing when " +
            "parsing ActiveGestureTypeChanged: 'event'")
        // Rejects arrays, strings, numbers and null so that the payload parser only ever receives
        // an ObjectNode. The error text embeds the offending node.
        if (event !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing " +
              "ActiveGestureTypeChangedEngineEventData. Actual: ${event}")
        }
        return ActiveGestureTypeChanged(ActiveGestureTypeChangedEngineEventData.parse(event))
      }
    }
  }

  /**
   * A keyboard engine event has been triggered in a view.
   */
  class KeyboardEngineEvent(
    val event: KeyboardEngineEventData
  ) : ViewIncomingNotification("IViewKeyboardEngineEventNotification") {
    /**
     * Same layout as ActiveGestureTypeChanged: the key "event" followed by the payload in its own
     * braces.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("event")
      generator.writeStartObject()
      event.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      /**
       * A missing key or a non-object value raises IOException before
       * KeyboardEngineEventData.parse runs.
       */
      fun parse(node: ObjectNode): KeyboardEngineEvent {
        val event = node.get("event") ?: throw IOException("JsonParser: Property missing when " +
            "parsing KeyboardEngineEvent: 'event'")
        if (event !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing " +
              "KeyboardEngineEventData. Actual: ${event}")
        }
        return KeyboardEngineEvent(KeyboardEngineEventData.parse(event))
      }
    }
  }

  /**
   * A media element in a publication has emitted a status update to the Reading System.
   */
  class MediaElementEvent(
    val `event`: PublicationMediaElementEngineEventData
  ) : ViewIncomingNotification("IViewMediaElementEventNotification") {
    /**
     * The backticked `event` is the same identifier as event, and the JSON key written and read is
     * still "event".
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("event")
      generator.writeStartObject()
      event.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      /**
       * Follows the same missing-key, object-check, delegate sequence, ending in
       * PublicationMediaElementEngineEventData.parse.
       */
      fun parse(node: ObjectNode): MediaElementEvent {
        val `event` = node.get("event") ?: throw IOException("JsonParser: Property missing when " +
            "parsing MediaElementEvent: 'event'")
        if (`event` !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing " +
              "PublicationMediaElementEngineEventData. Actual: ${event}")
        }
        return MediaElementEvent(PublicationMediaElementEngineEventData.parse(event))
      }
    }
  }

  /**
   * Indicates that model state data changed.
   */
  class ModelStateDataChanged(
    val viewData: ReaderViewStateData,
    val activeRendererId: Int?,
    val activeTransformChanged: Boolean,
    val readingPositionChanged: Boolean,
    val visiblePagesChanged: Boolean,
    val visibleRangeChanged: Boolean
  ) : ViewIncomingNotification("IViewModelStateDataChangedNotification") {
    /**
     * Writes six keys in a fixed order: viewData as a nested object, activeRendererId as a number
     * or an explicit null, then the four change flags as booleans. All six keys are written on
     * every call, which matches parse, because parse requires every one of them to be present.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("viewData")
      generator.writeStartObject()
      viewData.serialize(generator)
      generator.writeEndObject()
      // activeRendererId is a val, so the null check smart-casts it to Int for writeNumber.
      if (activeRendererId != null) {
        generator.writeFieldName("activeRendererId")
        generator.writeNumber(activeRendererId)
      } else {
        // writeNullField writes both the key and a JSON null. Keeping the key present prevents
        // parse from rejecting the message for a missing property.
        generator.writeNullField("activeRendererId")
      }
      generator.writeFieldName("activeTransformChanged")
      generator.writeBoolean(activeTransformChanged)
      generator.writeFieldName("readingPositionChanged")
      generator.writeBoolean(readingPositionChanged)
      generator.writeFieldName("visiblePagesChanged")
      generator.writeBoolean(visiblePagesChanged)
      generator.writeFieldName("visibleRangeChanged")
      generator.writeBoolean(visibleRangeChanged)
    }

    companion object {
      /**
       * viewData is fully parsed before the other keys are looked up. If a message has both a bad
       * viewData and a missing flag, the viewData error is the one reported.
       */
      fun parse(node: ObjectNode): ModelStateDataChanged {
        val viewData = node.get("viewData") ?: throw IOException("JsonParser: Property missing " +
            "when parsing ModelStateDataChanged: 'viewData'")
        if (viewData !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing ReaderViewStateData. " +
              "Actual: ${viewData}")
        }
        val parsedViewData = ReaderViewStateData.parse(viewData)
        // This key is required even though its value may be null. An absent key throws, while
        // "activeRendererId": null becomes a Kotlin null at construction.
        val activeRendererId = node.get("activeRendererId") ?: throw IOException("JsonParser: " +
            "Property missing when parsing ModelStateDataChanged: 'activeRendererId'")
        // The four flags are checked only for presence, not for type. Their values are converted
        // at construction by Jackson's lenient as-methods, so a wrong type does not throw.
        val activeTransformChanged = node.get("activeTransformChanged") ?: throw IOException("JsonParser: " +
            "Property missing when parsing ModelStateDataChanged: 'activeTransformChanged'")
        val readingPositionChanged = node.get("readingPositionChanged") ?: throw IOException("JsonParser: " +
            "Property missing when parsing ModelStateDataChanged: 'readingPositionChanged'")
        val visiblePagesChanged = node.get("visiblePagesChanged") ?: throw IOException("JsonParser: " +
            "Property missing when parsing ModelStateDataChanged: 'visiblePagesChanged'")
        val visibleRangeChanged = node.get("visibleRangeChanged") ?: throw IOException("JsonParser: " +
            "Property missing when parsing ModelStateDataChanged: 'visibleRangeChanged'")
        // Example: "activeRendererId": null gives null and "activeRendererId": 7 gives 7. A
        // non-numeric string goes through asInt() and yields 0 rather than an error. For the
        // flags, asBoolean() turns true or the string "true" into true, and null or other text
        // into false.
        return ModelStateDataChanged(
          parsedViewData,
          if (activeRendererId.isNull) null else activeRendererId.asInt(),
          activeTransformChanged.asBoolean(),
          readingPositionChanged.asBoolean(),
          visiblePagesChanged.asBoolean(),
          visibleRangeChanged.asBoolean()
        )
      }
    }
  }

  /**
   * A mouse engine event has been triggered in a view.
   */
  class MouseEngineEvent(
    val mouseEngineEvent: MouseEngineEventData
  ) : ViewIncomingNotification("IViewMouseEngineEventNotification") {
    /**
     * The key here is "mouseEngineEvent" rather than "event". Parse reads the same key, so
     * renaming it means changing both methods.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("mouseEngineEvent")
      generator.writeStartObject()
      mouseEngineEvent.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      /**
       * Throws IOException if "mouseEngineEvent" is absent or not an object; otherwise
       * MouseEngineEventData.parse builds the payload.
       */
      fun parse(node: ObjectNode): MouseEngineEvent {
        val mouseEngineEvent = node.get("mouseEngineEvent") ?: throw IOException("JsonParser: " +
            "Property missing when parsing MouseEngineEvent: 'mouseEngineEvent'")
        if (mouseEngineEvent !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing " +
              "MouseEngineEventData. Actual: ${mouseEngineEvent}")
        }
        return MouseEngineEvent(MouseEngineEventData.parse(mouseEngineEvent))
      }
    }
  }

  /**
   * A navigation has ended in the model.
   */
  class NavigationEndedEngineEvent(
    val navigationEndedEvent: NavigationEndedEngineEventData
  ) : ViewIncomingNotification("IViewNavigationEndedEngineEventNotification") {
    /**
     * Writes the payload under "navigationEndedEvent", wrapped in braces because the payload
     * serializer emits only fields.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("navigationEndedEvent")
      generator.writeStartObject()
      navigationEndedEvent.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      /**
       * Missing or non-object "navigationEndedEvent" values fail here, before
       * NavigationEndedEngineEventData.parse is called.
       */
      fun parse(node: ObjectNode): NavigationEndedEngineEvent {
        val navigationEndedEvent = node.get("navigationEndedEvent") ?: throw IOException("JsonParser: " +
            "Property missing when parsing NavigationEndedEngineEvent: 'navigationEndedEvent'")
        if (navigationEndedEvent !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing " +
              "NavigationEndedEngineEventData. Actual: ${navigationEndedEvent}")
        }
        return NavigationEndedEngineEvent(NavigationEndedEngineEventData.parse(navigationEndedEvent))
      }
    }
  }

  /**
   * Indicates that a navigation intent event occurred.
   */
  class NavigationIntent(
    val navigationIntentEvent: NavigationIntentEngineEventData
  ) : ViewIncomingNotification("IViewNavigationIntentNotification") {
    /**
     * The key "navigationIntentEvent" must stay in step with the lookup in parse below.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("navigationIntentEvent")
      generator.writeStartObject()
      navigationIntentEvent.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      /**
       * Accepts only an object under "navigationIntentEvent"; any other shape raises IOException
       * with the received node in the message.
       */
      fun parse(node: ObjectNode): NavigationIntent {
        val navigationIntentEvent = node.get("navigationIntentEvent") ?: throw IOException("JsonParser: " +
            "Property missing when parsing NavigationIntent: 'navigationIntentEvent'")
        if (navigationIntentEvent !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing " +
              "NavigationIntentEngineEventData. Actual: ${navigationIntentEvent}")
        }
        return NavigationIntent(NavigationIntentEngineEventData.parse(navigationIntentEvent))
      }
    }
  }

  /**
   * A navigation has started in the model.
   */
  class NavigationStartedEngineEvent(
    val navigationStartedEvent: NavigationStartedEngineEventData
  ) : ViewIncomingNotification("IViewNavigationStartedEngineEventNotification") {
    /**
     * Mirrors NavigationEndedEngineEvent, under the key "navigationStartedEvent".
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("navigationStartedEvent")
      generator.writeStartObject()
      navigationStartedEvent.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      /**
       * Uses the same validation sequence as the other object payloads and delegates to
       * NavigationStartedEngineEventData.parse.
       */
      fun parse(node: ObjectNode): NavigationStartedEngineEvent {
        val navigationStartedEvent = node.get("navigationStartedEvent") ?: throw IOException("JsonParser: " +
            "Property missing when parsing NavigationStartedEngineEvent: 'navigationStartedEvent'")
        if (navigationStartedEvent !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing " +
              "NavigationStartedEngineEventData. Actual: ${navigationStartedEvent}")
        }
        return NavigationStartedEngineEvent(NavigationStartedEngineEventData.parse(navigationStartedEvent))
      }
    }
  }

  /**
   * Indicates that the page progression timeline has been recalculated.
   */
  class PageProgressionTimelineRecalculated(
    val pageProgressionTimeline: PageProgressionTimelineData
  ) : ViewIncomingNotification("IViewPageProgressionTimelineRecalculatedNotification") {
    /**
     * Writes the recalculated timeline as a nested object under "pageProgressionTimeline".
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("pageProgressionTimeline")
      generator.writeStartObject()
      pageProgressionTimeline.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      /**
       * The timeline must arrive as an object. Its contents are checked only by
       * PageProgressionTimelineData.parse.
       */
      fun parse(node: ObjectNode): PageProgressionTimelineRecalculated {
        val pageProgressionTimeline = node.get("pageProgressionTimeline") ?: throw IOException("JsonParser: " +
            "Property missing when parsing PageProgressionTimelineRecalculated: " +
            "'pageProgressionTimeline'")
        if (pageProgressionTimeline !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelineData. " +
              "Actual: ${pageProgressionTimeline}")
        }
        return PageProgressionTimelineRecalculated(PageProgressionTimelineData.parse(pageProgressionTimeline))
      }
    }
  }

  /**
   * Indicates that the page progression timeline is being recalculated.
   */
  class PageProgressionTimelineRecalculating(
    val progress: Double
  ) : ViewIncomingNotification("IViewPageProgressionTimelineRecalculatingNotification") {
    /**
     * progress is a bare number, not an object, so no braces are written here and parse skips the
     * object check.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("progress")
      generator.writeNumber(progress)
    }

    companion object {
      /**
       * Only the presence of "progress" is enforced.
       */
      fun parse(node: ObjectNode): PageProgressionTimelineRecalculating {
        val progress = node.get("progress") ?: throw IOException("JsonParser: Property missing " +
            "when parsing PageProgressionTimelineRecalculating: 'progress'")
        // asDouble is lenient: a number or a numeric string such as "0.5" gives its value, while
        // null or non-numeric text gives 0.0 instead of an error. No range check is applied.
        return PageProgressionTimelineRecalculating(progress.asDouble())
      }
    }
  }

  /**
   * Indicates that the page progression timeline visible range has changed.
   */
  class PageProgressionTimelineVisibleRangeChanged(
    val visibleRange: PageProgressionTimelineRangeData
  ) : ViewIncomingNotification("IViewPageProgressionTimelineVisibleRangeChangedNotification") {
    /**
     * Writes the new range as a nested object under "visibleRange".
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("visibleRange")
      generator.writeStartObject()
      visibleRange.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      /**
       * Requires "visibleRange" to be an object and then delegates to
       * PageProgressionTimelineRangeData.parse.
       */
      fun parse(node: ObjectNode): PageProgressionTimelineVisibleRangeChanged {
        val visibleRange = node.get("visibleRange") ?: throw IOException("JsonParser: Property " +
            "missing when parsing PageProgressionTimelineVisibleRangeChanged: 'visibleRange'")
        if (visibleRange !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing " +
              "PageProgressionTimelineRangeData. Actual: ${visibleRange}")
        }
        return PageProgressionTimelineVisibleRangeChanged(PageProgressionTimelineRangeData.parse(visibleRange))
      }
    }
  }

  /**
   * A pointer engine event has been triggered in a view.
   */
  class PointerEngineEvent(
    val pointerEngineEvent: PointerEngineEventData
  ) : ViewIncomingNotification("IViewPointerEngineEventNotification") {
    /**
     * Same pattern as MouseEngineEvent, with the key "pointerEngineEvent".
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("pointerEngineEvent")
      generator.writeStartObject()
      pointerEngineEvent.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      /**
       * Absent or non-object "pointerEngineEvent" values raise IOException.
       */
      fun parse(node: ObjectNode): PointerEngineEvent {
        val pointerEngineEvent = node.get("pointerEngineEvent") ?: throw IOException("JsonParser: " +
            "Property missing when parsing PointerEngineEvent: 'pointerEngineEvent'")
        if (pointerEngineEvent !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing " +
              "PointerEngineEventData. Actual: ${pointerEngineEvent}")
        }
        return PointerEngineEvent(PointerEngineEventData.parse(pointerEngineEvent))
      }
    }
  }

  /**
   * This event is posted when the renderer scroll has ended.
   */
  class RendererScrollEndedEvent(
    val `event`: RendererScrollEngineEventData
  ) : ViewIncomingNotification("IViewRendererScrollEndedEventNotification") {
    /**
     * Like MediaElementEvent, this writes to the key "event" despite the backticked property name.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("event")
      generator.writeStartObject()
      event.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      /**
       * Validation order is unchanged: presence first, then object type, then
       * RendererScrollEngineEventData.parse.
       */
      fun parse(node: ObjectNode): RendererScrollEndedEvent {
        val `event` = node.get("event") ?: throw IOException("JsonParser: Property missing when " +
            "parsing RendererScrollEndedEvent: 'event'")
        if (`event` !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing " +
              "RendererScrollEngineEventData. Actual: ${event}")
        }
        return RendererScrollEndedEvent(RendererScrollEngineEventData.parse(event))
      }
    }
  }

  /**
   * The renderer has scrolled.
   */
  class RendererScrollEvent(
    val eventType: ViewRendererScrollEventNotificationEventType
  ) : ViewIncomingNotification("IViewRendererScrollEventNotification") {
    /**
     * eventType writes its own value immediately after the key, so no braces are opened here.
     * ViewRendererScrollEventNotificationEventType.serialize must therefore emit exactly one JSON
     * value.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("eventType")
      eventType.serialize(generator)
    }

    companion object {
      /**
       * The node is passed on without a type check, including a JSON null. Validation of its shape
       * is left to ViewRendererScrollEventNotificationEventType.parse.
       */
      fun parse(node: ObjectNode): RendererScrollEvent {
        val eventType = node.get("eventType") ?: throw IOException("JsonParser: Property missing " +
            "when parsing RendererScrollEvent: 'eventType'")
        return RendererScrollEvent(ViewRendererScrollEventNotificationEventType.parse(eventType))
      }
    }
  }

  /**
   * This event should be posted when there is a change to the selection.
   */
  class SelectionChanged(
    val selectionChangedEvent: SelectionChangedEngineEventData
  ) : ViewIncomingNotification("IViewSelectionChangedNotification") {
    /**
     * Writes the selection payload as a nested object under "selectionChangedEvent".
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("selectionChangedEvent")
      generator.writeStartObject()
      selectionChangedEvent.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      /**
       * A missing key or a non-object value fails before SelectionChangedEngineEventData.parse
       * runs.
       */
      fun parse(node: ObjectNode): SelectionChanged {
        val selectionChangedEvent = node.get("selectionChangedEvent") ?: throw IOException("JsonParser: " +
            "Property missing when parsing SelectionChanged: 'selectionChangedEvent'")
        if (selectionChangedEvent !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing " +
              "SelectionChangedEngineEventData. Actual: ${selectionChangedEvent}")
        }
        return SelectionChanged(SelectionChangedEngineEventData.parse(selectionChangedEvent))
      }
    }
  }

  /**
   * Indicates that swipe navigation gesture progress is being made.
   */
  class SwipeNavigationGestureProgress(
    val event: SwipeNavigationGestureProgressEngineEventData
  ) : ViewIncomingNotification("IViewSwipeNavigationGestureProgressNotification") {
    /**
     * Uses the shared "event" key layout: the field name, then the payload inside its own braces.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("event")
      generator.writeStartObject()
      event.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      /**
       * Rejects a missing "event" key first, then any value that is not an object.
       */
      fun parse(node: ObjectNode): SwipeNavigationGestureProgress {
        val event = node.get("event") ?: throw IOException("JsonParser: Property missing when " +
            "parsing SwipeNavigationGestureProgress: 'event'")
        if (event !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing " +
              "SwipeNavigationGestureProgressEngineEventData. Actual: ${event}")
        }
        // Only a payload parsed successfully by
        // SwipeNavigationGestureProgressEngineEventData.parse produces a notification; any
        // exception it throws propagates to the caller.
        return SwipeNavigationGestureProgress(SwipeNavigationGestureProgressEngineEventData.parse(event))
      }
    }
  }
}
