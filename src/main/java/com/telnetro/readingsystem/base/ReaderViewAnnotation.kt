package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData

/**
 * An annotation drawn by an annotation layer over the content at [locator]. Setting [options]
 * restyles it; once [destroyed], setting options throws.
 */
interface ReaderViewAnnotation {
    val locator: SimpleLocatorData
    var customData: Any?
    var options: ReaderViewAnnotationOptions?
    val destroyed: Boolean
    val intersectsVisibleRange: Boolean
}
