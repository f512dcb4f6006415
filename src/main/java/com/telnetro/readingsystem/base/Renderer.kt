/*
 * Models the choice of page renderer as a closed set of five variants, each holding its own
 * options object and a numeric id. Each renderer takes its id from a file-level counter when it is
 * constructed. It can describe itself as a RendererConfiguration through getConfiguration.
 * Reassigning a variant's options wraps the new value in the matching configuration and passes it
 * to onOptionsSet when one is attached, so the holder of that callback hears each later change and
 * can still read the full current state at any time.
 */
package com.telnetro.readingsystem.base

import com.telnetro.nativebridge.message.view.RendererConfiguration
import com.telnetro.readingsystem.renderer.FlipBookRendererOptions
import com.telnetro.readingsystem.renderer.SingleDocumentScrollRendererOptions
import com.telnetro.readingsystem.renderer.SinglePageSwipeRendererOptions
import com.telnetro.readingsystem.renderer.SpreadSwipeRendererOptions
import com.telnetro.readingsystem.renderer.StackRendererOptions
import kotlin.properties.Delegates.observable

// Source of the ids handed out to renderers, increased for each new renderer.
private var nextRendererId: Int = 0

/**
 * The private constructor lets only these nested classes extend Renderer, so a when over a
 * Renderer has exactly five cases to cover.
 */
public sealed class Renderer private constructor() {
    public class Stack(options: StackRendererOptions = StackRendererOptions()) : Renderer() {
        /**
         * The observable callback runs after every assignment, even one with an equal value, and
         * sends the new options tagged with this renderer's id; assignments made while
         * onOptionsSet is null are not sent anywhere but still show up in getConfiguration.
         */
        public var options: StackRendererOptions by observable(options) { _, _, value ->
            onOptionsSet?.invoke(RendererConfiguration.Stack(rendererId = id, options = value))
        }

        /**
         * Built fresh on each call from the current options, so it always reflects the latest
         * assignment.
         */
        internal override fun getConfiguration(): RendererConfiguration {
            return RendererConfiguration.Stack(rendererId = id, options = options)
        }
    }

    public class FlipBook(options: FlipBookRendererOptions = FlipBookRendererOptions()) : Renderer() {
        /**
         * Forwards changes the same way as Stack, wrapped as a FlipBook configuration.
         */
        public var options: FlipBookRendererOptions by observable(options) { _, _, value ->
            onOptionsSet?.invoke(RendererConfiguration.FlipBook(rendererId = id, options = value))
        }

        internal override fun getConfiguration(): RendererConfiguration {
            return RendererConfiguration.FlipBook(rendererId = id, options = options)
        }
    }

    public class SinglePageSwipe(options: SinglePageSwipeRendererOptions = SinglePageSwipeRendererOptions()): Renderer() {
        public var options: SinglePageSwipeRendererOptions by observable(options) { _, _, value ->
            onOptionsSet?.invoke(RendererConfiguration.SinglePageSwipe(rendererId = id, options = value))
        }

        internal override fun getConfiguration(): RendererConfiguration {
            return RendererConfiguration.SinglePageSwipe(rendererId = id, options = options)
        }
    }

    public class SpreadSwipe(options: SpreadSwipeRendererOptions = SpreadSwipeRendererOptions()): Renderer() {
        public var options: SpreadSwipeRendererOptions by observable(options) { _, _, value ->
            onOptionsSet?.invoke(RendererConfiguration.SpreadSwipe(rendererId = id, options = value))
        }

        internal override fun getConfiguration(): RendererConfiguration {
            return RendererConfiguration.SpreadSwipe(rendererId = id, options = options)
        }
    }

    public class SingleDocumentScroll(options: SingleDocumentScrollRendererOptions = SingleDocumentScrollRendererOptions()): Renderer() {
        public var options: SingleDocumentScrollRendererOptions by observable(options) { _, _, value ->
            onOptionsSet?.invoke(RendererConfiguration.SingleDocumentScroll(rendererId = id, options = value))
        }

        internal override fun getConfiguration(): RendererConfiguration {
            return RendererConfiguration.SingleDocumentScroll(rendererId = id, options = options)
        }
    }

    internal abstract fun getConfiguration(): RendererConfiguration
    /**
     * Null until code within the module sets it; while null, options changes are kept but not
     * forwarded.
     */
    internal var onOptionsSet: ((RendererConfiguration) -> Unit)? = null
    /**
     * Post-increment, so the first renderer created gets 0, the next 1, and so on; base
     * initializers run before the subclass's options delegate exists, so id is set before any
     * callback can read it.
     */
    internal val id = nextRendererId++
}
