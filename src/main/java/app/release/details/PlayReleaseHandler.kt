/*
 * Handles a play request on the release details screen by launching the external app named by
 * featureRouter.externalContentFallbackApp. A blank identifier, or an exception while building or
 * opening the launch screen, posts ViewError.GENERIC to resultLiveData.
 */
package app.release.details

import android.os.Bundle
import app.intent.IntentProvider
import app.navigation5.IntentScreen
import app.navigation5.LaunchAppIntentFactory
import errors.ViewError

class PlayReleaseHandler(private val fragment: ReleaseDetailsFragment2) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        with(fragment.viewModel) {
            val identifier = featureRouter.externalContentFallbackApp
            val commandLiveData = resultLiveData

            if (!identifier.isBlank()) {
                runCatching {
                    // The Boolean from openScreenIfResolvable is not checked, so only a thrown
                    // exception reaches onFailure.
                    router.openScreenIfResolvable(
                        IntentScreen(
                            IntentProvider(
                                LaunchAppIntentFactory(identifier)
                            )
                        )
                    )
                }.onFailure {
                    commandLiveData.postValue(ViewError.GENERIC)
                }

            } else {
                commandLiveData.postValue(ViewError.GENERIC)
            }
        }
    }
}
