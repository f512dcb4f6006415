/*
 * Builds an explicit intent asking the Facebook app to add a story, with one URI as an interactive
 * sticker and the other as an image background. The host app's package name goes along as the
 * source application.
 */
package app.sharing.share

import android.content.Intent
import android.net.Uri
import app.resources2.grantReadPermission
import no.rensavo.presentation.sharing.ShareReleaseViewModel

internal class FacebookStoryIntentFactory(
    private val viewModel: ShareReleaseViewModel
): (Uri, Uri) -> Intent {
    override fun invoke(sticker: Uri, background: Uri): Intent {
        val context = viewModel.context
        val recipient = "com.facebook.katana"
        return Intent("com.facebook.stories.ADD_TO_STORY").apply {
            setPackage(recipient)
            putExtra("source_application", context.packageName)
            putExtra("interactive_asset_uri", sticker)

            setDataAndType(background, "image/*")
            addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            )
            // The read-URI flag covers only the intent's data URI, not the sticker passed as an
            // extra, so both URIs also go through grantReadPermission for the recipient package.
            grantReadPermission(context, recipient, background)
            grantReadPermission(context, recipient, sticker)
        }
    }
}
