/*
 * Adapts the renderer's goToLocator into a function type, so callers can pass a locator directly.
 */
package app.reader.telnetro

import app.locator.SimpleLocatorData

internal class SeekToLocatorAdapter(private val renderer: PublicationRenderer) : (SimpleLocatorData) -> Unit {

    override fun invoke(locator: SimpleLocatorData) {
        renderer.goToLocator(locator)
    }
}
