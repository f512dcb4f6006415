package app.webview

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

/**
 * Runs [action] on the main thread: at once when called there, else posted to the main looper.
 * The web view's callbacks use it for their view changes.
 */
internal fun Fragment.runOnMainThread(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
}
