package view.clicks

import android.view.View

/*
 * View visibility helpers in the receiver form the screens call them in.
 */

/** Fades the view in over the given time (from its current alpha), making it visible first. */
fun View.fadeIn(durationMillis: Long = 400L) = fadeIn(this, durationMillis)

/** Fades the view out, then makes it GONE. */
fun View.fadeOut() = fadeOut(this)

/** VISIBLE when true, else GONE. */
fun View.setVisible(visible: Boolean) = setVisibleIf(visible)

@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = view.setVisibleIf(visible)

fun View.visible() = setVisibleIf(true)

fun View.gone() = setVisibleIf(false)
