/*
 * Callable reference to the fragment's bindBookmarksNumber method: invoking it with a count casts
 * the stored receiver to ReleaseDetailsFragment2 and writes the count into the content subtitle
 * view.
 */
package app.release.details

import kotlin.jvm.internal.FunctionReference

/**
* invoke(count: Int),
* from ReleaseDetailsFragment2
*/
class BindBookmarksNumberFunction(receiver: Any?) : FunctionReference(
    /* arity = */ 1,
    /* receiver = */ receiver,
    /* owner = */ ReleaseDetailsFragment2::class.java,
    /* name = */ "bindBookmarksNumber",
    /* signature = */ "bindBookmarksNumber(I)V",
    /* flags = */ 0
), (Int) -> Any? {
    override fun invoke(p1: Int) {
        val self = receiver as ReleaseDetailsFragment2
        val count = p1

        // The bare decimal number is shown with no label, so 7 becomes "7".
        self.binding.contentBinding.subtitleView.text = count.toString()
        return
    }
}
