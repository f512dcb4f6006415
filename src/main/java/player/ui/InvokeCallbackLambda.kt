/*
 * Calls the holder's sleep mode listener, if one is set.
 */
package player.ui

class InvokeCallbackLambda(private val dialogPresenter: DownloadStateHolder) : Function0<Unit> {
    override fun invoke() {
        dialogPresenter.sleepModeListener?.invoke()
    }
}
