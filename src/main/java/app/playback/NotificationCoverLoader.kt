/*
 * Loads the notification's large-icon cover as a Bitmap through Glide, fitted by FitCenter into a
 * square sized from the platform's notification large-icon width. The result is waited for
 * synchronously. Any failure, such as a missing context or a timeout, is logged through
 * ReaderUtils with the given scope and becomes null.
 */
package app.playback

import android.graphics.Bitmap
import app.instance.ReaderUtils
import app.imagemodel.ImageCandidates as CoverUrlsModel
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.FitCenter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

class NotificationCoverLoader(private val loader: AppContextHolder, private val coverUrls: Map<Int, String>) {
    suspend fun loadNotificationCover(scope: CoroutineScope): Bitmap? {
        val result = runCatching {
            // A missing context throws inside runCatching, so it ends as a logged failure and a
            // null result instead of a crash.
            val context = loader.context ?: throw NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")
            val requestManager = Glide.with(context)
            val request = requestManager.asBitmap()
                .priority(Priority.IMMEDIATE)
                .load(CoverUrlsModel(coverUrls))
                .transform(FitCenter())
                .override(
                    loader.context!!.resources.getDimensionPixelSize(
                    android.R.dimen.notification_large_icon_width
                ),
                    loader.context!!.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width))
            // The future target also serves as the request listener
            val futureTarget = request.submit()
            // Blocks the calling thread until the bitmap arrives or 50 seconds pass, and throws on
            // timeout, so this should not run on the main thread.
            futureTarget.get(50, TimeUnit.SECONDS)
        }
        result.onFailure { exception ->
            ReaderUtils.logError(scope, exception, null) { "Failed to load cover image for notification" }
        }
        return result.getOrNull()
    }
}
