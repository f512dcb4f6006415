/*
 * Calls the holder's remove-download listener, if one is set.
 */
package player.ui

class InvokeDismissLambda(private val dialogPresenter: DownloadStateHolder) : Function0<Unit> {
    override fun invoke() {
        dialogPresenter.removeDownloadClickListener?.invoke()
    }
}
