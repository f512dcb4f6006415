/*
 * Installs window-insets listeners that add system inset sizes to a view's padding.
 * applyInsetsListener records the view's padding once, so each later dispatch works from that base
 * instead of stacking onto padding that was already applied. It then requests insets right away if
 * the view is attached, or on first attach through ReapplyInsetsOnAttach.
 */
package ui.layout.insets

import android.graphics.Rect
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

internal fun View.applyInsetsListener(block: (v: View, insets: WindowInsetsCompat, initialPadding: Rect) -> WindowInsetsCompat) {
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)

    ViewCompat.setOnApplyWindowInsetsListener(
            this,
    ) { v, insets -> block(v, insets, initialPadding) }

    if (isAttachedToWindow) requestApplyInsets()
    else addOnAttachStateChangeListener(ReapplyInsetsOnAttach())
}

/**
 * Each side gets the status bar inset plus the navigation bar inset; for example, top 24 + 0 with
 * an initial padding of 8 gives 32. The returned insets have both consumed, so child views don't
 * apply them again.
 */
internal fun CoordinatorLayout.applyCombinedInsetsPadding() = applyInsetsListener { v, insets, initialPadding ->
    val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
    val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

    val left = statusBars.left + navigationBars.left
    val top = statusBars.top + navigationBars.top
    val right = statusBars.right + navigationBars.right
    val bottom = statusBars.bottom + navigationBars.bottom

    v.setPadding(
            left + initialPadding.left,
            top + initialPadding.top,
            right + initialPadding.right,
            bottom + initialPadding.bottom,
    )

    insets
        .inset(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom)
        .inset(navigationBars.left, navigationBars.top, navigationBars.right, navigationBars.bottom)
}

/**
 * Only the bottom padding changes: it is the keyboard height minus bottomOffset, never below zero,
 * plus the initial bottom. For example, 300 - 56 gives 244, and a hidden keyboard gives 0. The
 * other sides keep their current padding.
 */
internal fun View.applyBottomInsetsPadding(bottomOffset: Int) = applyInsetsListener { v, insets, initialPadding ->
    val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

    val bottom = (ime.bottom - bottomOffset).coerceAtLeast(0)

    v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            bottom + initialPadding.bottom
    )

    insets
        .inset(ime.left, ime.top, ime.right, ime.bottom)
}
