/*
 * Passes each ViewError to the fragment's showViewError, as a one-argument function bound to the
 * fragment under the name handleErrorEvent.
 */
package app.release.details

import app.presentation.fragment.BaseFragment
import errors.ViewError
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("FunctionName")
internal class ErrorEventHandler(
    receiver: ReleaseDetailsFragment
) : FunctionReferenceImpl(
    1,
    receiver,
    ReleaseDetailsFragment::class.java,
    "handleErrorEvent",
    "handleErrorEvent(Lno/rensavo/presentation/common/error/ViewError;)V",
    0
), (ViewError) -> Any? {

    override fun invoke(error: ViewError) {
        // The receiver is cast to the fragment, which is then used through its BaseFragment type.
        val fragment: BaseFragment = receiver as ReleaseDetailsFragment
        fragment.showViewError(error)
    }

}
