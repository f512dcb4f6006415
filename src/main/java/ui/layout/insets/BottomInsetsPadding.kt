package ui.layout.insets

import android.view.View

/** Pads [view]'s bottom for the keyboard, less [bottomOffset]; the form the linking screen calls. */
internal fun applyBottomInsetsPadding(bottomOffset: Int, view: View) = view.applyBottomInsetsPadding(bottomOffset)
