package player.ui

/** Invokes the holder's optional stop callback. */
class InvokeOnStopLambda(
    private val viewModel: DownloadStateHolder,
) : () -> Unit {
    override fun invoke() {
        // The callback is optional; with none set, this does nothing.
        viewModel.cancelDownloadClickListener?.invoke()
    }
}
