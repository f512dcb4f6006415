/*
 * Represents the typed responses of the view message family, one subclass per request kind, each
 * tagged with a fixed type string handed to NativeBridgeMessage. Every subclass serializes by
 * first letting the base class write its part and then appending its own payload fields. Each
 * subclass reads itself back through a companion parse that receives the message's already-decoded
 * ObjectNode. Most variants carry no payload, so their parse ignores the node and just constructs
 * the object. Five carry one field, either a nested object or a boolean, and their parse throws
 * IOException when that field is absent or has the wrong shape.
 */
package com.telnetro.nativebridge.message.view

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.VisibleContentRectsResultData
import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The type string given by each subclass goes straight to NativeBridgeMessage. Because the class
 * is sealed, every variant is listed in this file, so a when over it is exhaustive. A new variant
 * needs its own type string, serialize and parse.
 */
sealed class ViewIncomingResponse(type: String) : NativeBridgeMessage(type) {
        /**
         * Adds nothing to the base serialization. Subclasses call it first, so base output always
         * comes before their payload fields.
         */
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        /**
         * Payload-free variants like this one serialize to exactly what the base writes. Their
         * parse never reads the node, so any extra properties in the input are ignored.
         */
        class Next : ViewIncomingResponse("IViewNextResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
            }

            companion object {
                /**
                 * The node is not read here; the signature matches the payload variants' parse
                 * functions, which do need it.
                 */
                fun parse(node: ObjectNode): Next {
                    return Next()
                }
            }
        }

        class Previous : ViewIncomingResponse("IViewPreviousResponse") {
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

        class Goto : ViewIncomingResponse("IViewGotoResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
            }

            companion object {
                fun parse(node: ObjectNode): Goto {
                    return Goto()
                }
            }
        }

        class GotoStart : ViewIncomingResponse("IViewGotoStartResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
            }

            companion object {
                fun parse(node: ObjectNode): GotoStart {
                    return GotoStart()
                }
            }
        }

        /**
         * Adds a 'position' object property after the base fields, and parse reads the same
         * property name, so the two round-trip.
         */
        class FetchPositionFromLocator(val position: PageProgressionTimelinePositionData) : ViewIncomingResponse("IViewFetchPositionFromLocatorResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
                // The braces around the nested object are written here, so
                // PageProgressionTimelinePositionData.serialize must write only its inner fields.
                // A second writeStartObject directly after this one would make Jackson throw,
                // because a field name is expected at that point.
                generator.writeFieldName("position")
                generator.writeStartObject()
                position.serialize(generator)
                generator.writeEndObject()
            }

            companion object {
                @Throws(IOException::class)
                fun parse(node: ObjectNode): FetchPositionFromLocator {
                    // Declared without a value and assigned inside let. Kotlin accepts this
                    // because let is inline and runs its block exactly once, so position is
                    // definitely assigned by the return.
                    val position: PageProgressionTimelinePositionData
                    (node.get("position") ?: throw IOException("JsonParser: Property missing when parsing FetchPositionFromLocator: 'position'")).let {
                        // Arrays, strings, numbers and null are all rejected with IOException
                        // before anything is delegated to the nested parser.
                        if (it !is ObjectNode) {
                            throw IOException("${it}JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: ")
                        }

                        position = PageProgressionTimelinePositionData.parse(it)
                    }

                    return FetchPositionFromLocator(position = position)
                }
            }
        }

        /**
         * Same layout as FetchPositionFromLocator, but under 'locator'. The nested value is
         * written by SimpleLocatorData.writeTo and read by SimpleLocatorDataParser.fromJson, a
         * different pair of entry points from the other payload types.
         */
        class FetchLocatorFromPosition(val locator: SimpleLocatorData) : ViewIncomingResponse("IViewFetchLocatorFromPositionResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
                generator.writeFieldName("locator")
                generator.writeStartObject()
                locator.writeTo(generator)
                generator.writeEndObject()
            }

            companion object {
                @Throws(IOException::class)
                fun parse(node: ObjectNode): FetchLocatorFromPosition {
                    val locator: SimpleLocatorData
                    (node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromPosition: 'locator'")).let {
                        if (it !is ObjectNode) {
                            throw IOException("${it}JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ")
                        }

                        locator = SimpleLocatorData.SimpleLocatorDataParser.fromJson(it)
                    }

                    return FetchLocatorFromPosition(locator = locator)
                }
            }
        }

        /**
         * Identical in wire shape to FetchLocatorFromPosition apart from its type string, so only
         * that string tells the two apart when a message is read.
         */
        class FetchLocatorFromPageIndex(val locator: SimpleLocatorData) : ViewIncomingResponse("IViewFetchLocatorFromPageIndexResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
                generator.writeFieldName("locator")
                generator.writeStartObject()
                locator.writeTo(generator)
                generator.writeEndObject()
            }

            companion object {
                @Throws(IOException::class)
                fun parse(node: ObjectNode): FetchLocatorFromPageIndex {
                    val locator: SimpleLocatorData
                    (node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromPageIndex: 'locator'")).let {
                        if (it !is ObjectNode) {
                            throw IOException("${it}JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ")
                        }

                        locator = SimpleLocatorData.SimpleLocatorDataParser.fromJson(it)
                    }

                    return FetchLocatorFromPageIndex(locator = locator)
                }
            }
        }

        /**
         * Carries a nested 'result' object, written and checked the same way as the position
         * payload.
         */
        class FetchRectsForVisibleContent(val result: VisibleContentRectsResultData) : ViewIncomingResponse("IViewFetchRectsForVisibleContentResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
                generator.writeFieldName("result")
                generator.writeStartObject()
                result.serialize(generator)
                generator.writeEndObject()
            }

            companion object {
                @Throws(IOException::class)
                fun parse(node: ObjectNode): FetchRectsForVisibleContent {
                    val result: VisibleContentRectsResultData
                    (node.get("result") ?: throw IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'result'")).let {
                        if (it !is ObjectNode) {
                            throw IOException("${it}JsonParser: Expected an object when parsing VisibleContentRectsResultData. Actual: ")
                        }

                        result = VisibleContentRectsResultData.parse(it)
                    }

                    return FetchRectsForVisibleContent(result = result)
                }
            }
        }

        class FocusOnReadingPosition : ViewIncomingResponse("IViewFocusOnReadingPositionResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
            }

            companion object {
                fun parse(node: ObjectNode): FocusOnReadingPosition {
                    return FocusOnReadingPosition()
                }
            }
        }

        /**
         * The zoom, transform and renderer responses from here on are acknowledgements with no
         * payload, like the navigation ones above. Only their type strings differ.
         */
        class ZoomToClientPosition : ViewIncomingResponse("IViewZoomToClientPositionResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
            }

            companion object {
                fun parse(node: ObjectNode): ZoomToClientPosition {
                    return ZoomToClientPosition()
                }
            }
        }

        class ZoomToClientRect : ViewIncomingResponse("IViewZoomToClientRectResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
            }

            companion object {
                fun parse(node: ObjectNode): ZoomToClientRect {
                    return ZoomToClientRect()
                }
            }
        }

        class ZoomToPublicationViewportPosition : ViewIncomingResponse("IViewZoomToPublicationViewportPositionResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
            }

            companion object {
                fun parse(node: ObjectNode): ZoomToPublicationViewportPosition {
                    return ZoomToPublicationViewportPosition()
                }
            }
        }

        class ZoomToPublicationViewportRect : ViewIncomingResponse("IViewZoomToPublicationViewportRectResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
            }

            companion object {
                fun parse(node: ObjectNode): ZoomToPublicationViewportRect {
                    return ZoomToPublicationViewportRect()
                }
            }
        }

        class ZoomToEventPosition : ViewIncomingResponse("IViewZoomToEventPositionResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
            }

            companion object {
                fun parse(node: ObjectNode): ZoomToEventPosition {
                    return ZoomToEventPosition()
                }
            }
        }

        class ApplyTransform : ViewIncomingResponse("IViewApplyTransformResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
            }

            companion object {
                fun parse(node: ObjectNode): ApplyTransform {
                    return ApplyTransform()
                }
            }
        }

        class RemoveActiveTransform : ViewIncomingResponse("IViewRemoveActiveTransformResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
            }

            companion object {
                fun parse(node: ObjectNode): RemoveActiveTransform {
                    return RemoveActiveTransform()
                }
            }
        }

        /**
         * The only variant with a scalar payload: didScroll is written as a bare boolean, not
         * wrapped in an object.
         */
        class ScrollBy(val didScroll: Boolean) : ViewIncomingResponse("IViewScrollByResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
                generator.writeFieldName("didScroll")
                generator.writeBoolean(didScroll)
            }

            companion object {
                @Throws(IOException::class)
                fun parse(node: ObjectNode): ScrollBy {
                    // Only a missing property throws. asBoolean converts whatever value is
                    // present: true or "true" give true, a nonzero number gives true, and null,
                    // "yes" or 0 give false.
                    return ScrollBy(
                        didScroll = (node.get("didScroll") ?: throw IOException("JsonParser: Property missing when parsing ScrollBy: 'didScroll'")).asBoolean(),
                    )
                }
            }
        }

        /**
         * Like the other payload-free variants, its parse cannot fail.
         */
        class RemoveRenderer : ViewIncomingResponse("IViewRemoveRendererResponse") {
            @Throws(IOException::class)
            override fun serialize(generator: JsonGenerator) {
                super.serialize(generator)
            }

            companion object {
                fun parse(node: ObjectNode): RemoveRenderer {
                    return RemoveRenderer()
                }
            }
        }
    }
