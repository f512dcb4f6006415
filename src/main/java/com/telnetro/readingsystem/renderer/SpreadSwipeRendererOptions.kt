package com.telnetro.readingsystem.renderer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Config options used when working with the SpreadSwipeRenderer. The app sets none, so the
 * renderer's own defaults apply and no field is written.
 */
class SpreadSwipeRendererOptions {
    @Throws(IOException::class)
    fun serialize(@Suppress("UNUSED_PARAMETER") generator: JsonGenerator) {
    }

    companion object {
        @Throws(IOException::class)
        fun parse(@Suppress("UNUSED_PARAMETER") node: ObjectNode): SpreadSwipeRendererOptions = SpreadSwipeRendererOptions()
    }
}
