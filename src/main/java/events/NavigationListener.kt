package events

import app.locator.SimpleLocatorData

/**
 * Told when the reader clicks an annotation of the publication, with where the annotation stands.
 */
fun interface NavigationListener {
    fun onAnnotationClicked(locator: SimpleLocatorData)
}

/** The reader view's name for the listener of annotation clicks. */
typealias AnnotationClickListener = NavigationListener
