/*
 * Defines the requests sent to a reader view over the native bridge. Each nested class passes a
 * fixed type string to NativeBridgeMessage, writes its fields through a Jackson JsonGenerator, and
 * rebuilds itself from an ObjectNode in its companion parse. Every serialize calls the base
 * serialize first and then emits only name/value pairs, so the caller opens and closes the
 * enclosing JSON object. parse throws IOException when a required key is absent or when an
 * object-valued key holds a non-object. Nullable values follow two conventions: some are written
 * as JSON null and their key is required, while others are omitted and may be absent.
 */
package com.telnetro.nativebridge.message.view

import app.locator.SimpleLocatorData
import app.svg.model.Length
import app.svg.model.LengthUnit
import app.svg.model.Rect2
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.FocusOnReadingPositionOptions
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.ReaderViewGotoOptions
import com.telnetro.readingsystem.base.TransformAnimationOptions
import com.telnetro.readingsystem.base.TransformData
import com.telnetro.readingsystem.base.TransformRectZoomOptions
import com.telnetro.readingsystem.base.VisibleContentRectsOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Because the class is sealed, the compiler can check a when over a ViewOutgoingRequest for
 * exhaustiveness. The type argument is forwarded unchanged to NativeBridgeMessage, and each nested
 * class hardcodes its own value.
 */
sealed class ViewOutgoingRequest(type: String) :
    NativeBridgeMessage(type) {
    /**
     * Adds nothing to the base output. Every subclass calls this first, so whatever
     * NativeBridgeMessage writes comes before the subclass's own fields in the same object.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Asks the view to apply a transform, optionally animated.
     */
    class ApplyTransform(
        private val transformData: TransformData?,
        private val animationOptions: TransformAnimationOptions? = null
    ) : ViewOutgoingRequest("IViewApplyTransformRequest") {
        /**
         * transformData is always written, as JSON null when it is null, but animationOptions is
         * left out entirely when null. parse mirrors this: it requires the transformData key and
         * accepts a missing animationOptions key. Example: ApplyTransform(null) produces only the
         * base fields plus "transformData":null.
         */
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            if (transformData != null) {
                generator.writeFieldName("transformData")
                // The nested object is opened and closed here, around TransformData.serialize, so
                // that call only contributes the fields inside the braces. Every nested value in
                // this file is bracketed the same way.
                generator.writeStartObject()
                transformData.serialize(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("transformData")
            }
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        /**
         * Plain accessors are needed here because both constructor values are private vals, unlike
         * the other requests, which expose theirs as public properties.
         */
        fun getAnimationOptions(): TransformAnimationOptions? {
            return animationOptions
        }

        fun getTransformData(): TransformData? {
            return transformData
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ApplyTransform {
                // The key must be present even when its value is JSON null. A missing key throws,
                // a null node gives a null transformData, an object goes to TransformData.parse,
                // and anything else, such as a number or an array, throws. Example:
                // {"transformData":null} parses to ApplyTransform(null, null).
                val transformDataProp = node.get("transformData") ?: throw java.io.IOException("JsonParser: Property missing when parsing ApplyTransform: 'transformData'")
                val transformData: TransformData? = if (transformDataProp.isNull()) {
                    null
                } else if (transformDataProp is ObjectNode) {
                    TransformData.parse(transformDataProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing TransformData. Actual: " + "$transformDataProp")
                }
                // Leaving the key out is the only way to get null here. Jackson returns a NullNode
                // for an explicit JSON null, and a NullNode is not an ObjectNode, so
                // {"animationOptions":null} reaches the throw below.
                val animationOptionsProp = node.get("animationOptions")
                val animationOptions: TransformAnimationOptions? = if (animationOptionsProp != null) {
                    if (animationOptionsProp is ObjectNode) {
                        TransformAnimationOptions.parse(animationOptionsProp)
                    } else {
                        throw java.io.IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: " + "$animationOptionsProp")
                    }
                } else {
                    null
                }
                return ApplyTransform(transformData, animationOptions)
            }
        }
    }

    /**
     * Carries an integer page index. It is written as a plain JSON number with no range check, so
     * negative or out-of-range indices pass through to the receiver unchanged.
     */
    class FetchLocatorFromPageIndex(
        val pageIndex: Int
    ) : ViewOutgoingRequest("IViewFetchLocatorFromPageIndexRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("pageIndex")
            generator.writeNumber(this.pageIndex.toInt())
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchLocatorFromPageIndex {
                val pageIndexProp = node.get("pageIndex") ?: throw java.io.IOException("JsonParser: Property missing when parsing FetchLocatorFromPageIndex: 'pageIndex'")
                // asInt converts rather than rejects. A double such as 3.7 becomes 3 and a numeric
                // string "3" becomes 3. A value that cannot be converted, such as "abc" or a JSON
                // null, becomes 0 instead of throwing.
                val pageIndex: Int = pageIndexProp.asInt()
                return FetchLocatorFromPageIndex(pageIndex)
            }
        }
    }

    /**
     * Sends a required, non-null PageProgressionTimelinePositionData. That type's own serialize
     * and parse handle the fields inside the nested object.
     */
    class FetchLocatorFromPosition(
        val position: PageProgressionTimelinePositionData
    ) : ViewOutgoingRequest("IViewFetchLocatorFromPositionRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("position")
            generator.writeStartObject()
            this.position.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchLocatorFromPosition {
                // A missing key and a non-object value both throw. Since only ObjectNode is
                // accepted, an explicit JSON null also throws rather than producing a null
                // position.
                val positionProp = node.get("position") ?: throw java.io.IOException("JsonParser: Property missing when parsing FetchLocatorFromPosition: 'position'")
                val position: PageProgressionTimelinePositionData = if (positionProp is ObjectNode) {
                    PageProgressionTimelinePositionData.parse(positionProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: " + "$positionProp")
                }
                return FetchLocatorFromPosition(position)
            }
        }
    }

    /**
     * Uses SimpleLocatorData.writeTo and SimpleLocatorDataParser.fromJson instead of serialize and
     * parse. This same pair handles every locator in this file, so a change to the locator format
     * goes through those two methods.
     */
    class FetchPositionFromLocator(
        val locator: SimpleLocatorData
    ) : ViewOutgoingRequest("IViewFetchPositionFromLocatorRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            this.locator.writeTo(generator)
            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchPositionFromLocator {
                // The locator key is required and must hold an object; a JSON null here throws,
                // unlike the nullable locator in FetchRectsForVisibleContent.
                val locatorProp = node.get("locator") ?: throw java.io.IOException("JsonParser: Property missing when parsing FetchPositionFromLocator: 'locator'")
                val locator: SimpleLocatorData = if (locatorProp is ObjectNode) {
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(locatorProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + "$locatorProp")
                }
                return FetchPositionFromLocator(locator)
            }
        }
    }

    /**
     * Combines a required page index, a nullable locator and required options. The locator follows
     * the explicit-null convention: it is always written, as JSON null when absent, and parse
     * requires the key. Example: visiblePageIndex 2 with no locator yields
     * "visiblePageIndex":2,"locator":null, followed by the options object.
     */
    class FetchRectsForVisibleContent(
        val visiblePageIndex: Int,
        val locator: SimpleLocatorData?,
        val options: VisibleContentRectsOptions
    ) : ViewOutgoingRequest("IViewFetchRectsForVisibleContentRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("visiblePageIndex")
            generator.writeNumber(this.visiblePageIndex.toInt())
            if (locator != null) {
                generator.writeFieldName("locator")
                generator.writeStartObject()
                locator.writeTo(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("locator")
            }
            generator.writeFieldName("options")
            generator.writeStartObject()
            this.options.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchRectsForVisibleContent {
                val visiblePageIndexProp = node.get("visiblePageIndex") ?: throw java.io.IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'visiblePageIndex'")
                // asInt applies the same lenient conversion as in FetchLocatorFromPageIndex, so a
                // non-numeric value becomes 0 rather than an error.
                val visiblePageIndex: Int = visiblePageIndexProp.asInt()
                // Leaving out the locator key throws even though the locator is nullable. Senders
                // must write "locator":null, which the isNull branch turns into a null locator.
                val locatorProp = node.get("locator") ?: throw java.io.IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'locator'")
                val locator: SimpleLocatorData? = if (locatorProp.isNull()) {
                    null
                } else if (locatorProp is ObjectNode) {
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(locatorProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + "$locatorProp")
                }
                // Keys are checked in the order visiblePageIndex, locator, options. A message
                // missing several keys therefore reports only the first one reached.
                val optionsProp = node.get("options") ?: throw java.io.IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'options'")
                val options: VisibleContentRectsOptions = if (optionsProp is ObjectNode) {
                    VisibleContentRectsOptions.parse(optionsProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing VisibleContentRectsOptions. Actual: " + "$optionsProp")
                }
                return FetchRectsForVisibleContent(visiblePageIndex, locator, options)
            }
        }
    }

    /**
     * Wraps a single required FocusOnReadingPositionOptions object. Nothing here looks at its
     * contents; that type's serialize and parse write and read them.
     */
    class FocusOnReadingPosition(
        val options: FocusOnReadingPositionOptions
    ) : ViewOutgoingRequest("IViewFocusOnReadingPositionRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("options")
            generator.writeStartObject()
            this.options.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FocusOnReadingPosition {
                val optionsProp = node.get("options") ?: throw java.io.IOException("JsonParser: Property missing when parsing FocusOnReadingPosition: 'options'")
                val options: FocusOnReadingPositionOptions = if (optionsProp is ObjectNode) {
                    FocusOnReadingPositionOptions.parse(optionsProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing FocusOnReadingPositionOptions. Actual: " + "$optionsProp")
                }
                return FocusOnReadingPosition(options)
            }
        }
    }

    /**
     * The locator and the options are both required, non-null, and written in that order. parse
     * checks the locator first, so a message lacking both keys fails on 'locator'.
     */
    class GoTo(
        val locator: SimpleLocatorData,
        val options: ReaderViewGotoOptions
    ) : ViewOutgoingRequest("IViewGoToRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            this.locator.writeTo(generator)
            generator.writeEndObject()
            generator.writeFieldName("options")
            generator.writeStartObject()
            this.options.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): GoTo {
                // The locator is read with SimpleLocatorDataParser.fromJson, matching the writeTo
                // call in serialize above.
                val locatorProp = node.get("locator") ?: throw java.io.IOException("JsonParser: Property missing when parsing GoTo: 'locator'")
                val locator: SimpleLocatorData = if (locatorProp is ObjectNode) {
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(locatorProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + "$locatorProp")
                }
                val optionsProp = node.get("options") ?: throw java.io.IOException("JsonParser: Property missing when parsing GoTo: 'options'")
                val options: ReaderViewGotoOptions = if (optionsProp is ObjectNode) {
                    ReaderViewGotoOptions.parse(optionsProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing ReaderViewGotoOptions. Actual: " + "$optionsProp")
                }
                return GoTo(locator, options)
            }
        }
    }

    /**
     * Asks the view to go to the start.
     */
    class GoToStart : ViewOutgoingRequest("IViewGoToStartRequest") {
        /**
         * This request carries no fields, so it writes only what the base serialize writes. Next
         * and Previous below have the same shape and differ only in the type string.
         */
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            /**
             * The node is never read, so any extra properties are ignored and no IOException can
             * arise here. Each call returns a new instance.
             */
            fun parse(node: ObjectNode): GoToStart {
                return GoToStart()
            }
        }
    }

    /**
     * Asks the view to go to the next position.
     */
    class Next : ViewOutgoingRequest("IViewNextRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            /**
             * Like GoToStart, this ignores the node entirely and always succeeds.
             */
            fun parse(node: ObjectNode): Next {
                return Next()
            }
        }
    }

    /**
     * Asks the view to go to the previous position.
     */
    class Previous : ViewOutgoingRequest("IViewPreviousRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): Previous {
                return Previous()
            }
        }
    }

    /**
     * Asks the view to remove the active transform.
     */
    class RemoveActiveTransform(val animationOptions: TransformAnimationOptions? = null) : ViewOutgoingRequest("IViewRemoveActiveTransformRequest") {
        /**
         * The only field is an optional animationOptions, which is left out when null. With null,
         * the output is just the base fields, the same shape as GoToStart apart from the type
         * string.
         */
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): RemoveActiveTransform {
                val animationOptionsProp = node.get("animationOptions")
                // A missing key gives null and an object is parsed. Every other value throws,
                // including an explicit JSON null, because Jackson represents that null as a
                // NullNode rather than a Kotlin null.
                val animationOptions: TransformAnimationOptions? = if (animationOptionsProp == null) {
                    null
                } else if (animationOptionsProp is ObjectNode) {
                    TransformAnimationOptions.parse(animationOptionsProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: " + "$animationOptionsProp")
                }
                return RemoveActiveTransform(animationOptions)
            }
        }
    }

    /**
     * Asks the view to scroll by the given length.
     */
    class ScrollBy(val length: Length) : ViewOutgoingRequest("IViewScrollByRequest") {
        /**
         * The length is written as a nested object through Length.writeTo, while parse below reads
         * it inline instead of through Length.LengthParser. For a round trip, writeTo's output
         * must contain the value and unit keys that parse reads.
         */
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("length")
            generator.writeStartObject()
            this.length.writeTo(generator)
            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ScrollBy {
                val lengthProp = node.get("length") ?: throw java.io.IOException("JsonParser: Property missing when parsing ScrollBy: 'length'")
                val length: Length = if (lengthProp is ObjectNode) {
                    // value and unit are both required. value goes through asDouble, so a numeric
                    // string such as "1.5" becomes 1.5, while a non-numeric value such as "abc"
                    // becomes 0.0 rather than throwing.
                    val valueProp = lengthProp.get("value") ?: throw java.io.IOException("JsonParser: Property missing when parsing Length: 'value'")
                    val value: Double = valueProp.asDouble()
                    val unitProp = lengthProp.get("unit") ?: throw java.io.IOException("JsonParser: Property missing when parsing Length: 'unit'")
                    // The raw unit node is handed to LengthUnitParser.parse, so that parser decides
                    // what happens with an unknown or non-string unit.
                    val unit: LengthUnit = LengthUnit.LengthUnitParser.parse(unitProp)
                    Length(value, unit)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing Length. Actual: " + "$lengthProp")
                }
                return ScrollBy(length)
            }
        }
    }

    /**
     * Zooms to a point given by client coordinates and a scale. All three numbers are required and
     * written as JSON numbers, and animationOptions is left out when null.
     */
    class ZoomToClientPosition(
        val clientX: Double,
        val clientY: Double,
        val scale: Double,
        val animationOptions: TransformAnimationOptions? = null
    ) : ViewOutgoingRequest("IViewZoomToClientPositionRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("clientX")
            generator.writeNumber(this.clientX.toDouble())
            generator.writeFieldName("clientY")
            generator.writeNumber(this.clientY.toDouble())
            generator.writeFieldName("scale")
            generator.writeNumber(this.scale.toDouble())
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ZoomToClientPosition {
                // Each number is read with asDouble, so the key must be present but a non-numeric
                // value becomes 0.0. For example, a scale given as "abc" parses to 0.0 instead of
                // failing.
                val clientXProp = node.get("clientX") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToClientPosition: 'clientX'")
                val clientX: Double = clientXProp.asDouble()
                val clientYProp = node.get("clientY") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToClientPosition: 'clientY'")
                val clientY: Double = clientYProp.asDouble()
                val scaleProp = node.get("scale") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToClientPosition: 'scale'")
                val scale: Double = scaleProp.asDouble()
                // Follows the same absent-or-object rule as RemoveActiveTransform: a missing key
                // gives null, while an explicit JSON null throws.
                val animationOptionsProp = node.get("animationOptions")
                val animationOptions: TransformAnimationOptions? = if (animationOptionsProp == null) {
                    null
                } else if (animationOptionsProp is ObjectNode) {
                    TransformAnimationOptions.parse(animationOptionsProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: " + "$animationOptionsProp")
                }
                return ZoomToClientPosition(clientX, clientY, scale, animationOptions)
            }
        }
    }

    /**
     * Asks the view to zoom to a client rect.
     */
    class ZoomToClientRect(
        val rect: Rect2,
        val options: TransformRectZoomOptions? = null
    ) : ViewOutgoingRequest("IViewZoomToClientRectRequest") {
        /**
         * The rect is written through Rect2.writeTo, and options is left out when null. parse
         * reads the rect with Rect2.RectParser, so the two must agree on the rect's fields for a
         * round trip.
         */
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("rect")
            generator.writeStartObject()
            this.rect.writeTo(generator)
            generator.writeEndObject()
            if (options != null) {
                generator.writeFieldName("options")
                generator.writeStartObject()
                options.serialize(generator)
                generator.writeEndObject()
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ZoomToClientRect {
                val rectProp = node.get("rect") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToClientRect: 'rect'")
                val rect: Rect2 = if (rectProp is ObjectNode) {
                    Rect2.RectParser.parse(rectProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing Rect. Actual: " + "$rectProp")
                }
                // Unlike ZoomToPublicationViewportRect, options may be absent here, in which case
                // it parses to null. An explicit JSON null still throws because it is not an
                // ObjectNode.
                val optionsProp = node.get("options")
                val options: TransformRectZoomOptions? = if (optionsProp == null) {
                    null
                } else if (optionsProp is ObjectNode) {
                    TransformRectZoomOptions.parse(optionsProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing TransformRectZoomOptions. Actual: " + "$optionsProp")
                }
                return ZoomToClientRect(rect, options)
            }
        }
    }

    /**
     * Zooms around the position carried by a MouseEngineEventData, with a required scale and
     * optional animationOptions. The event data is written as a nested object by its own
     * serialize.
     */
    class ZoomToEventPosition(
        val eventData: MouseEngineEventData,
        val scale: Double,
        val animationOptions: TransformAnimationOptions? = null
    ) : ViewOutgoingRequest("IViewZoomToEventPositionRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("eventData")
            generator.writeStartObject()
            this.eventData.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("scale")
            generator.writeNumber(this.scale.toDouble())
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ZoomToEventPosition {
                val eventDataProp = node.get("eventData") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToEventPosition: 'eventData'")
                val eventData: MouseEngineEventData = if (eventDataProp is ObjectNode) {
                    MouseEngineEventData.parse(eventDataProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: " + "$eventDataProp")
                }
                // scale is read after eventData, so an invalid eventData is reported before a
                // missing scale. The scale itself uses the lenient asDouble conversion.
                val scaleProp = node.get("scale") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToEventPosition: 'scale'")
                val scale: Double = scaleProp.asDouble()
                val animationOptionsProp = node.get("animationOptions")
                val animationOptions: TransformAnimationOptions? = if (animationOptionsProp == null) {
                    null
                } else if (animationOptionsProp is ObjectNode) {
                    TransformAnimationOptions.parse(animationOptionsProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: " + "$animationOptionsProp")
                }
                return ZoomToEventPosition(eventData, scale, animationOptions)
            }
        }
    }

    /**
     * Unlike ZoomToClientPosition, x and y are Length objects with a value and a unit, not bare
     * doubles, so each coordinate can carry its own unit. scale stays a plain number.
     */
    class ZoomToPublicationViewportPosition(
        val x: Length,
        val y: Length,
        val scale: Double,
        val animationOptions: TransformAnimationOptions? = null
    ) : ViewOutgoingRequest("IViewZoomToPublicationViewportPositionRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("x")
            generator.writeStartObject()
            this.x.writeTo(generator)
            generator.writeEndObject()
            generator.writeFieldName("y")
            generator.writeStartObject()
            this.y.writeTo(generator)
            generator.writeEndObject()
            generator.writeFieldName("scale")
            generator.writeNumber(this.scale.toDouble())
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ZoomToPublicationViewportPosition {
                val xProp = node.get("x") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportPosition: 'x'")
                val x: Length = if (xProp is ObjectNode) {
                    // Here Length is read through Length.LengthParser, not the inline reading used
                    // in ScrollBy. Whatever rules that parser applies hold for x and y but not for
                    // ScrollBy's length.
                    Length.LengthParser.parse(xProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing Length. Actual: " + "$xProp")
                }
                val yProp = node.get("y") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportPosition: 'y'")
                val y: Length = if (yProp is ObjectNode) {
                    Length.LengthParser.parse(yProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing Length. Actual: " + "$yProp")
                }
                // scale is a bare double read with asDouble, while x and y above must be objects.
                val scaleProp = node.get("scale") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportPosition: 'scale'")
                val scale: Double = scaleProp.asDouble()
                val animationOptionsProp = node.get("animationOptions")
                val animationOptions: TransformAnimationOptions? = if (animationOptionsProp == null) {
                    null
                } else if (animationOptionsProp is ObjectNode) {
                    TransformAnimationOptions.parse(animationOptionsProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: " + "$animationOptionsProp")
                }
                return ZoomToPublicationViewportPosition(x, y, scale, animationOptions)
            }
        }
    }

    /**
     * Asks the view to zoom to a rect in publication viewport coordinates.
     */
    class ZoomToPublicationViewportRect(
        val rect: Rect2,
        val unit: LengthUnit,
        val options: TransformRectZoomOptions
    ) : ViewOutgoingRequest("IViewZoomToPublicationViewportRectRequest") {
        /**
         * The unit is written as the string from unit.value, but parse hands the raw node to
         * LengthUnitParser.parse. A round trip therefore holds only if that parser accepts every
         * string that value can produce. Here options is required and non-null, unlike in
         * ZoomToClientRect.
         */
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("rect")
            generator.writeStartObject()
            this.rect.writeTo(generator)
            generator.writeEndObject()
            generator.writeFieldName("unit")
            generator.writeString(this.unit.value)
            generator.writeFieldName("options")
            generator.writeStartObject()
            this.options.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ZoomToPublicationViewportRect {
                val rectProp = node.get("rect") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportRect: 'rect'")
                val rect: Rect2 = if (rectProp is ObjectNode) {
                    Rect2.RectParser.parse(rectProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing Rect. Actual: " + "$rectProp")
                }
                // All three keys are required and checked in the order rect, unit, options. Only
                // the unit key's presence is checked here; its content is left to
                // LengthUnitParser.
                val unitProp = node.get("unit") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportRect: 'unit'")
                val unit: LengthUnit = LengthUnit.LengthUnitParser.parse(unitProp)
                val optionsProp = node.get("options") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportRect: 'options'")
                val options: TransformRectZoomOptions = if (optionsProp is ObjectNode) {
                    TransformRectZoomOptions.parse(optionsProp)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing TransformRectZoomOptions. Actual: " + "$optionsProp")
                }
                return ZoomToPublicationViewportRect(rect, unit, options)
            }
        }
    }
}
