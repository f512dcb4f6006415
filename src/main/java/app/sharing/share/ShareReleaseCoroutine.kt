/*
 * Shares a release to the chosen ShareSection target, posting a loading flag that a finally block
 * clears even when a step throws. It reports the share to the event tracker first. Text targets
 * then fetch the release's share text and launch an app-specific or SMS intent. Story targets hand
 * an intent factory to the view model, and copying runs on the main thread. Any other section is
 * only tracked.
 */
package app.sharing.share

import android.content.Intent
import android.net.Uri
import app.content3.ShareSection
import app.mapping3.ReleaseMappers
import no.rensavo.presentation.sharing.ShareReleaseViewModel
import util.format.createShareIntent

internal class ShareReleaseCoroutine(
    private val viewModel: ShareReleaseViewModel,
    private val medium: ShareSection
): suspend () -> Unit {
    override suspend operator fun invoke() {
        val viewModel = viewModel
        val isLoading = viewModel.isLoading

        try {
            isLoading.postValue(true)
            val deps = viewModel.dependencies
            val repo = deps.packageChecker

            val releaseId = viewModel.releaseId
            val trackingValue = ReleaseMappers.shareTargetLabel(medium)
            // Tracking runs before dispatch, so every section, unhandled ones included, is
            // recorded even if building or launching the intent later fails.
            deps.eventTracker.trackShare(releaseId, trackingValue)

            when (medium) {
                ShareSection.MESSENGER -> {
                    val txt = repo.getTextToShare(releaseId)
                    // Messenger and WhatsApp get the same text intent and differ only in target
                    // package.
                    val intent = createShareIntent(txt, "com.facebook.orca")
                    viewModel.navigateToNewTask(intent)
                }
                ShareSection.WHATSAPP -> {
                    val txt = repo.getTextToShare(releaseId)
                    val intent = createShareIntent(txt, "com.whatsapp")
                    viewModel.navigateToNewTask(intent)
                }
                ShareSection.INSTAGRAM_STORY -> viewModel.sendShareIntent(InstagramStoryIntentFactory(viewModel))
                ShareSection.FACEBOOK_STORY -> viewModel.sendShareIntent(FacebookStoryIntentFactory(viewModel))
                ShareSection.SMS -> {
                    val txt = repo.getTextToShare(releaseId)
                    // An smsto: URI with no number leaves the choice of recipient to the SMS app,
                    // and the text goes in sms_body.
                    val intent = Intent(Intent.ACTION_SENDTO)
                        .apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            data = Uri.parse("smsto:")
                            putExtra("sms_body", txt)
                        }
                    viewModel.navigateToNewTask(intent)
                }
                ShareSection.COPY -> {
                    val txt = repo.getTextToShare(releaseId)
                    // Only this branch runs its work through runOnMainThread.
                    viewModel.runOnMainThread(
                        CopyTextCoroutine(
                            viewModel = viewModel,
                            text = txt,
                        )
                    )
                }
                else -> {
                    // Other targets are not handled here
                }
            }

        } finally {
            isLoading.postValue(false)
        }
    }
}
