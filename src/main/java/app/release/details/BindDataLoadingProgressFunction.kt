/*
 * Callable reference to the fragment's bindDataLoadingProgress method: invoking it with a flag
 * casts the stored receiver to ReleaseDetailsFragment2 and fades the content-loading progress bar
 * in for true and out for false.
 */
package app.release.details

import kotlin.jvm.internal.FunctionReference
import view.clicks.fadeIn
import view.clicks.fadeOut

/**
* invoke(flag: Boolean),
* from ReleaseDetailsFragment2
*/
class BindDataLoadingProgressFunction(receiver: Any?) : FunctionReference(
    /* arity = */ 1,
    /* receiver = */ receiver,
    /* owner = */ ReleaseDetailsFragment2::class.java,
    /* name = */ "bindDataLoadingProgress",
    /* signature = */ "bindDataLoadingProgress(Z)V",
    /* flags = */ 0
), (Boolean) -> Any? {
    override fun invoke(p1: Boolean) {
        // The cast throws ClassCastException when the constructor was given anything other than
        // this fragment.
        val self = receiver as ReleaseDetailsFragment2
        val flag = p1

        with(self.binding) {
            when (flag) {
                true -> {
                    pbContentLoading.fadeIn()
                }
                else -> {
                    pbContentLoading.fadeOut()
                }
            }
        }

        return
    }
}
