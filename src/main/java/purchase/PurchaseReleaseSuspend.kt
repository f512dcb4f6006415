/*
 * Purchases the view model's release. It raises the purchasing flag, then routes the repository
 * result to a message event, a navigation event or handleError, and always lowers the flag at the
 * end.
 */
package purchase

import app.livedata.postUnit
import errors.ForbiddenError
import no.rensavo.presentation.release.purchase.ReleasePurchaseViewModel
import result.Result

suspend fun ReleasePurchaseViewModel.purchaseRelease() = try {
    // The flag is raised before the suspending call so it covers the whole request.
    purchasing.postValue(true)
    when (val result = repository.purchaseRelease(releaseId)) {
        is Result.Success -> {
            messageEvent.postUnit()
        }
        is Result.Error -> {
            // A ForbiddenError (too few credits) fires the navigation event rather than going to
            // handleError.
            when (result.error) {
                is ForbiddenError -> navigationEvent.postUnit()
                else -> handleError(result.error)
            }
        }
    }
} finally {
    // This is in finally, so the flag is lowered even when the call throws or the coroutine is
    // cancelled.
    purchasing.postValue(false)
}
