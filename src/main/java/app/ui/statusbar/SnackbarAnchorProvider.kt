package app.ui.statusbar

import android.view.View

/**
 * A screen that chooses where its snackbars appear: in snackbarView, above anchorView.
 */
interface SnackbarAnchorProvider {

    /** The view to show the snackbar in; null shows none. */
    fun snackbarView(): View?

    /** The view the snackbar sits above; null keeps its default position. */
    fun anchorView(): View?
}
