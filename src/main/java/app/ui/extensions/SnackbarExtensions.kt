package app.ui.extensions

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows message in a Snackbar found from this view; configure runs on it before it is shown.
 */
fun View.snack(message: String, duration: Int = Snackbar.LENGTH_LONG, configure: ((Snackbar) -> Unit)? = null) {
    val snackbar = Snackbar.make(this, message, duration)
    configure?.invoke(snackbar)
    snackbar.show()
}
