package purchase

import app.livedata.postUnit
import errors.NavigationRequiredError
import no.rensavo.presentation.release.purchase.ReleasePurchaseViewModel
import result.Result

/**
 * Sets purchasing to true for the whole call; the finally block resets it even if the repository
 * call throws or is cancelled.
 */
suspend fun ReleasePurchaseViewModel.purchaseReleaseSuspend() = try {
    purchasing.postValue(true)
    when (val result = repository.purchaseRelease(releaseId)) {
        is Result.Success -> {
            messageEvent.postUnit()
        }
        is Result.Error -> {
            // A NavigationRequiredError fires the navigation event rather than going to
            // handleError.
            when (result.error) {
                is NavigationRequiredError -> navigationEvent.postUnit()
                else -> handleError(result.error)
            }
        }
    }
} finally {
    purchasing.postValue(false)
}
