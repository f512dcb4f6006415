/*
 * Click listener that passes the whole release bundle to the callbacks' onPrimaryClick.
 */
package mybooks

import android.view.View
import app.model.ReleaseBundle

class MyBooksItemPrimaryClickHandler(
    val callbacks: MyBooksItemCallbacks,
    val release: ReleaseBundle,
) : (View) -> Unit {
    override fun invoke(view: View) {
        this.callbacks.onPrimaryClick(release)
    }
}
