/*
 * Declares the operations for transforming a reader view: applying a TransformData directly, or
 * zooming to a rectangle or point given in client coordinates, in publication viewport lengths, or
 * taken from a mouse event. Each operation comes as a callback method and as a suspend twin
 * returning TelnetroResult<Unit>, so both paths share one parameter set.
 */
package com.telnetro.readingsystem.base

import app.svg.model.Length
import app.svg.model.LengthUnit
import app.svg.model.Rect2
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Every callback method defaults onSuccess and onError to empty lambdas, so a caller that omits
 * onError drops the TelnetroException without noticing it.
 */
public interface ReaderViewTransformManager {
    public val canTransform: Boolean

    /**
     * Nullable, so callers must handle the case where no TransformData is reported.
     */
    public val activeTransform: TransformData?

    public fun applyTransform(
        transformData: TransformData,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {},
    )

    /**
     * Rectangle zooms take TransformRectZoomOptions and no scale argument, while the position
     * zooms take an explicit scale with TransformAnimationOptions.
     */
    public fun zoomToClientRect(
        rect: Rect2,
        options: TransformRectZoomOptions = TransformRectZoomOptions(),
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {},
    )

    /**
     * clientX and clientY are bare Doubles with no unit, unlike the publication viewport variants,
     * whose lengths carry a unit.
     */
    public fun zoomToClientPosition(
        clientX: Double,
        clientY: Double,
        scale: Double,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {},
    )

    /**
     * Takes its point from a MouseEngineEventData instead of separate coordinates, with the same
     * scale and animation parameters as zoomToClientPosition.
     */
    public fun zoomToEventPosition(
        event: MouseEngineEventData,
        scale: Double,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {},
    )

    /**
     * The rectangle's numbers carry no unit of their own, so the separate unit argument states how
     * all of them are read.
     */
    public fun zoomToPublicationViewportRect(
        rect: Rect2,
        unit: LengthUnit,
        options: TransformRectZoomOptions = TransformRectZoomOptions(),
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {},
    )

    /**
     * Unlike the rectangle variant, each coordinate is a Length and carries its own unit, so x and
     * y need not share one.
     */
    public fun zoomToPublicationViewportPosition(
        x: Length,
        y: Length,
        scale: Double,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {},
    )

    public fun removeActiveTransform(
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {},
    )

    /**
     * Each callback method has a suspend twin with the same parameters and defaults. The twin
     * returns failure inside TelnetroResult instead of calling onError, so keep the two sets in
     * step when changing a signature.
     */
    public suspend fun applyTransform(
        transformData: TransformData,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
    ): TelnetroResult<Unit>

    public suspend fun zoomToClientRect(
        rect: Rect2,
        options: TransformRectZoomOptions = TransformRectZoomOptions(),
    ): TelnetroResult<Unit>

    public suspend fun zoomToClientPosition(
        clientX: Double,
        clientY: Double,
        scale: Double,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
    ): TelnetroResult<Unit>

    public suspend fun zoomToEventPosition(
        event: MouseEngineEventData,
        scale: Double,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
    ): TelnetroResult<Unit>

    public suspend fun zoomToPublicationViewportRect(
        rect: Rect2,
        unit: LengthUnit,
        options: TransformRectZoomOptions = TransformRectZoomOptions(),
    ): TelnetroResult<Unit>

    public suspend fun zoomToPublicationViewportPosition(
        x: Length,
        y: Length,
        scale: Double,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
    ): TelnetroResult<Unit>

    /**
     * Suspend twin of the callback removeActiveTransform, with the same animation default.
     */
    public suspend fun removeActiveTransform(
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
    ): TelnetroResult<Unit>
}
