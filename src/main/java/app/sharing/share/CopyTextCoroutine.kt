/*
 * Copies a given text to the system clipboard through the view model's context, then sets the view
 * model's share event once the clip is in place.
 */
package app.sharing.share

import android.content.ClipData
import android.content.ClipboardManager
import no.rensavo.presentation.sharing.ShareReleaseViewModel

internal class CopyTextCoroutine(
    private val viewModel: ShareReleaseViewModel,
    private val text: String,
): suspend () -> Unit {
    override suspend operator fun invoke() {
        val viewModel = viewModel
        val context = viewModel.context
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        val txt = text
        // The same text serves as both the clip's label and its content.
        val clip = ClipData.newPlainText(txt, txt)
        clipboard.setPrimaryClip(clip)

        viewModel.shareEvent.setValue(Unit)
    }
}
