/*
 * Click listener that passes only the inner release's id to the callbacks' onSecondaryClick.
 */
package mybooks

import android.view.View
import app.model.ReleaseBundle

class MyBooksItemSecondaryClickHandler(
    val callbacks: MyBooksItemCallbacks,
    val release: ReleaseBundle,
) : (View) -> Unit {
    override fun invoke(view: View) {
        callbacks.onSecondaryClick(release.release.id)
    }
}
