/*
 * Gives the reader view fixed names for calling its ReaderController, and each extension forwards
 * to a controller member with its arguments unchanged and in the same order. They are internal, so
 * they are seen only within this module. Because Kotlin prefers a member over an extension, a
 * controller member with the same name and parameters would be called instead.
 */
package no.rensavo.sdk.android.reader.view

import android.view.View
import android.view.ViewGroup
import app.palette.PaletteTheme
import events.AnnotationClickListener
import events.DecryptorFactory
import events.NavigationEventListener
import events.ReaderController
import app.reader.telnetro.SyncMediaTimelineImpl
import reader.ReaderEngineItem

// The reader view calls its controller by these names; each one is the controller's own member.

internal fun ReaderController.setTheme(theme: PaletteTheme) = applyTheme(theme)

/**
 * The five arguments go to loadPublication in the order they are received; nullable ones are
 * passed on as null.
 */
internal fun ReaderController.openReaderItem(
    readerEngineItem: ReaderEngineItem,
    navigationItemId: String?,
    decryptorFactory: DecryptorFactory?,
    mediaOverlayTimeline: SyncMediaTimelineImpl?,
    isAnnotationMode: Boolean
) = loadPublication(readerEngineItem, navigationItemId, decryptorFactory, mediaOverlayTimeline, isAnnotationMode)

/**
 * A null selector reaches seekToPosition as it is, with no check here.
 */
internal fun ReaderController.navigateTo(selector: String?) = seekToPosition(selector)

internal fun ReaderController.isReaderItemEndReached(): Boolean = isAtEnd()

internal fun ReaderController.setAnnotationClickListener(listener: AnnotationClickListener) = setNavigationListener(listener)

/**
 * A null listener is passed on together with the container.
 */
internal fun ReaderController.setOnClickListener(listener: View.OnClickListener?, container: ViewGroup) =
    setClickListener(listener, container)

internal fun ReaderController.setOnNavigationEventListener(listener: NavigationEventListener?) = setExternalLinkHandler(listener)
