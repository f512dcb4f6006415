/*
 * Fetches user features through connectionRepo and keeps isUserFeaturesLoading true until the call
 * returns or throws.
 */
package app.release.details

import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

suspend fun ReleaseDetailsViewModel.fetchUserFeatures(){
        isUserFeaturesLoading.postValue(true)
        try {
            connectionRepo.fetchUserFeatures()
        } finally {
            isUserFeaturesLoading.postValue(false)
        }
    }
