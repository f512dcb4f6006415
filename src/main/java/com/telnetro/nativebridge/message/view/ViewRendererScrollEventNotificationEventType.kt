/*
 * Maps the two renderer scroll event kinds to the exact strings used on the wire. A constant is
 * written as its string, and a string node is read back into a constant.
 */
package com.telnetro.nativebridge.message.view

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ViewRendererScrollEventNotificationEventType(val value: String) {
    RENDERER_SCROLL_CANCELED("rendererScrollCanceled"),
    RENDERER_SCROLL_STARTED("rendererScrollStarted");

            @Throws(IOException::class)
            fun serialize(generator: JsonGenerator) {
                generator.writeString(this.value)
            }

            companion object {

                /**
                 * Built on the first parse from all constants, so it always follows the enum list.
                 * The default by lazy mode synchronizes that first build.
                 */
                private val valueMapper: HashMap<String, ViewRendererScrollEventNotificationEventType> by lazy {
                    val map = HashMap<String, ViewRendererScrollEventNotificationEventType>()
                    ViewRendererScrollEventNotificationEventType.values().forEach {
                        map[it.value] = it
                    }
                    map
                }

                @Throws(IOException::class)
                fun parse(node: JsonNode): ViewRendererScrollEventNotificationEventType {
                    // Matching is exact and case-sensitive, so "RendererScrollStarted" fails. Any
                    // unknown string throws IOException naming the node.
                    return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ViewRendererScrollEventNotificationEventType: '" + node + '\'')
                }
            }
        }
