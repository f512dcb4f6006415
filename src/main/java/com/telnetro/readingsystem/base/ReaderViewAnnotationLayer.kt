/*
 * Declares a layer's contract. It exposes state: a destroyed flag, layer options, default
 * annotation options and visibility. It creates and destroys annotations at locators, and it has
 * add and remove methods for each of three listener kinds.
 */
package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import com.telnetro.readingsystem.listener.OnAnnotationClickListener
import com.telnetro.readingsystem.listener.OnAnnotationContextMenuListener
import com.telnetro.readingsystem.listener.OnAnnotationIntersectsVisibleRangeChangedListener

/**
 * A layer of annotations over a reader view, created by ReaderView.createAnnotationLayer.
 */
interface ReaderViewAnnotationLayer {
    val destroyed: Boolean
    var defaultAnnotationOptions: ReaderViewAnnotationOptions
    var options: ReaderViewAnnotationLayerOptions
    var visible: Boolean

    /**
     * customData defaults to null here. createAnnotations takes only locators and has no custom
     * data parameter.
     */
    fun createAnnotation(locator: SimpleLocatorData, customData: Any? = null): ReaderViewAnnotation
    fun createAnnotations(locators: List<SimpleLocatorData>): List<ReaderViewAnnotation>
    fun destroyAnnotation(annotation: ReaderViewAnnotation)
    fun destroyAllAnnotations()
    fun getAnnotations(): List<ReaderViewAnnotation>

    fun addOnAnnotationClickListener(listener: OnAnnotationClickListener)
    fun removeOnAnnotationClickListener(listener: OnAnnotationClickListener)
    fun addOnAnnotationContextMenuListener(listener: OnAnnotationContextMenuListener)
    fun removeOnAnnotationContextMenuListener(listener: OnAnnotationContextMenuListener)
    fun addOnAnnotationIntersectsVisibleRangeChangedListener(listener: OnAnnotationIntersectsVisibleRangeChangedListener)
    fun removeOnAnnotationIntersectsVisibleRangeChangedListener(listener: OnAnnotationIntersectsVisibleRangeChangedListener)
}
