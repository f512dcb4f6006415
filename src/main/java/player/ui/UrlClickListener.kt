/*
 * On a cover click, passes the current release id to coverClickListener; without a release nothing
 * happens.
 */
package player.ui

import android.view.View

internal class UrlClickListener(
    private val owner: DownloadStateHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.release?.release?.id?.let { rid -> owner.coverClickListener?.invoke(rid) }
    }
}
