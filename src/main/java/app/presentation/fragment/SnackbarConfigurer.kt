package app.presentation.fragment

import app.ui.statusbar.SnackbarAnchorProvider
import com.google.android.material.snackbar.Snackbar

/** Anchors a snackbar to the provider's anchor view, then runs the optional callback. */
class SnackbarConfigurer(
    private val viewProvider: SnackbarAnchorProvider,
    private val callback: ((Snackbar) -> Unit)?,
) : (Snackbar) -> Unit {

    override fun invoke(snackbar: Snackbar) {
        // Without an anchor view the snackbar keeps its default position; the callback runs after
        // anchoring either way.
        viewProvider.anchorView()?.let { anchor -> snackbar.setAnchorView(anchor) }
        callback?.invoke(snackbar)
    }
}
