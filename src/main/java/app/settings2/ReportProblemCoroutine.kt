/*
 * Builds a send-multiple email intent of type message/rfc822, with recipients from a string-array
 * resource and a subject filled with the app label and a fixed version. Each existing file in the
 * app's files/logs directory is turned into a content URI through FileProvider and attached.
 * Listing or per-file errors are logged and only drop attachments. On the main thread the router
 * opens the intent when it resolves, and otherwise fires refreshEvent.
 */
package app.settings2

import android.content.Intent
import androidx.core.content.FileProvider
import app.navigation5.IntentScreen as IntentFactory
import app.navigation5.IntentLambda
import errors.ViewError
import app.livedata.postUnit as trigger
import kotlinx.coroutines.CoroutineScope
import logging.logThrowable
import app.intent.IntentProvider as IntentCreator
import no.rensavo.presentation.settings.SettingsViewModel
import ro.echo.R
import dispatch.runOnMainThread
import util.format.LogFileAccessMessage
import util.format.LogFileListingMessage
import java.io.File
import java.util.ArrayList

internal suspend fun SettingsViewModel.reportProblem(scope: CoroutineScope) {
    val ctx = context

    val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
        type = "message/rfc822"

        val params = object {
            val appName = ctx.applicationInfo.loadLabel(ctx.packageManager).toString()
            val version = "1.5.0"
        }

        putExtra(
            Intent.EXTRA_EMAIL,
            ctx.resources
                .getStringArray(R.array.report_problem_emails),
        )
        putExtra(
            Intent.EXTRA_SUBJECT,
            ctx.getString(R.string.report_problem_subject_template, params.appName, params.version),
        )
    }

    val attachmentDir = ctx.applicationInfo.dataDir + "/files/logs"

    // File.list() returns null for a missing or unreadable directory, and a thrown exception also
    // becomes null, so both cases send the email without attachments.
    val loggedMessages = runCatching { File(attachmentDir).list() }
        .onFailure { it.logThrowable(it, message = LogFileListingMessage) }
        .getOrNull()

    val fileUris = loggedMessages
        ?.map { name -> File(attachmentDir, name) }
        ?.mapNotNull { file ->
            runCatching {
                // A file that disappeared after listing yields null and is skipped. A FileProvider
                // failure is logged and drops only that file.
                file.takeIf { it.exists() }?.let {
                    val attachmentUri = FileProvider.getUriForFile(
                        ctx,
                        "ro.echo.provider",
                        it,
                    )

                    ctx.grantUriPermission(
                        "ro.echo",
                        attachmentUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION,
                    )

                    attachmentUri
                }
            }
                .onFailure { emailIntent.logThrowable(it, message = LogFileAccessMessage) }
                .getOrNull()
        }
        ?.takeIf { it.isNotEmpty() }

    fileUris?.let { files ->
        emailIntent.putParcelableArrayListExtra(
            Intent.EXTRA_STREAM,
            ArrayList(files),
        )
    }

    val navFactory = IntentFactory(IntentCreator(IntentLambda(emailIntent)))
    runOnMainThread {
        // The resolvability check comes first, so when no screen resolves, only refreshEvent
        // fires.
        if (router.canResolveScreen(navFactory)) {
            runCatching { router.openScreenIfResolvable(navFactory) }
                .onFailure {
                    scope.logThrowable(it, message = { "Task launch error" })
                    // A launch failure is logged and also surfaced to the view as
                    // ViewError.GENERIC.
                    resultLiveData.postValue(ViewError.GENERIC)
                }
        } else {
            refreshEvent.trigger()
        }
    }
}
