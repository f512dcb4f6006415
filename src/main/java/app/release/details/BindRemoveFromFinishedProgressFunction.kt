/*
 * Callable reference to the fragment's bindRemoveFromFinishedProgress method: the flag drives the
 * same content-loading progress bar as bindDataLoadingProgress, fading it in for true and out for
 * false.
 */
package app.release.details

import kotlin.jvm.internal.FunctionReference
import view.clicks.fadeIn
import view.clicks.fadeOut

/**
* invoke(flag: Boolean),
* from ReleaseDetailsFragment2
*/
class BindRemoveFromFinishedProgressFunction(receiver: Any?) : FunctionReference(
    /* arity = */ 1,
    /* receiver = */ receiver,
    /* owner = */ ReleaseDetailsFragment2::class.java,
    /* name = */ "bindRemoveFromFinishedProgress",
    /* signature = */ "bindRemoveFromFinishedProgress(Z)V",
    /* flags = */ 0
), (Boolean) -> Any? {
    override fun invoke(p1: Boolean) {
        val self = receiver as ReleaseDetailsFragment2
        val flag = p1

        with(self.binding) {
            when (flag) {
                true -> {
                    // Both bindings share pbContentLoading, so whichever one runs last decides
                    // whether the bar is shown.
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
