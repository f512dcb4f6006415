/*
 * Builds what is needed to share a release: a sticker image, a background image and a text
 * message. getStickerData reads the release's covers, title and authors, each from the first value
 * of a local data source flow. It renders a sticker with the app logo, the cover, the title and
 * the authors stacked on a rounded background. The sticker and the renderer's background are saved
 * as PNG files under the cache directory. The renderer's shared paints are recoloured in place
 * before each use, so they keep those colours afterwards.
 */
package app.sharing.release

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.text.StaticLayout
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.withTranslation
import app.image.CoverSignature
import app.mapping.ContentMappers
import app.model.ReleaseType
import app.model.ShareResource
import app.release2.ReleaseLocalDataSource
import app.resources2.getColorCompat
import app.resources2.getDimensionSize
import app.resources2.screenWidth
import app.share.ShareRepository
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import ro.echo.R
import java.io.File
import logging.logException

class ShareReleaseRepository(
    private val context: Context,
    private val shareImageGenerator: StickerRenderer,
    private val releaseRepository: ReleaseLocalDataSource
) : ShareRepository {

    /**
     * Returns null unless both image files are written.
     */
    override suspend fun getStickerData(releaseId: String): ShareResource? {
        // Gives null when no list is emitted or the release is absent from it. Otherwise the
        // release's entry is converted through pairsToMapMapper.
        val covers = releaseRepository.observeReleaseList(listOf(releaseId))
            .map { it?.get(releaseId)?.let(ContentMappers.pairsToMapMapper) }
            .firstOrNull()
        val title = getTitle(releaseId)
        val authors = getAuthorsNames(releaseId)

        // Any exception in this block is logged and turns the sticker into null, and that makes
        // the whole result null. Such exceptions include a failed download, a cover that cannot be
        // decoded and trips the !! check, or a missing logo drawable.
        val stickerBitmap = runCatching {
            // get() waits for the download to finish and yields a local file, whose path is
            // decoded further down.
            val request = shareImageGenerator.requestManager.downloadOnly().load(CoverSignature(covers)).submit()
                .get()

            // The sticker takes 60% of the screen width, so 1080 px gives 648 px. Content is laid
            // out within width minus two margins.
            val width = (shareImageGenerator.appContext.screenWidth * 0.6).toInt()
            val margin = shareImageGenerator.context.getDimensionSize(R.dimen.sticker_elements_margin)
            val mainIcon = requireNotNull(ContextCompat.getDrawable(shareImageGenerator.context, R.drawable.ic_logo)).toBitmap()
            val scaledMainIcon = mainIcon.scaleToFit(
                maxSize = width - margin * 2,
                minorSize = shareImageGenerator.context.getDimensionSize(R.dimen.sticker_logo_height),
            )
            val cover = BitmapFactory.decodeFile(request.absolutePath)!!.scaleToFit(
                maxSize = shareImageGenerator.context.getDimensionSize(R.dimen.sticker_cover_height),
                minorSize = width - margin * 2,
            )

            // apply changes the renderer's shared paint, so this colour stays set on it after the
            // call.
            val titlePaint = shareImageGenerator.titlePaint.apply {
                color = shareImageGenerator.context.getColorCompat(R.color.neutrals_text_default)
            }
            val authorsPaint = shareImageGenerator.subtitlePaint.apply {
                color = shareImageGenerator.context.getColorCompat(R.color.neutrals_text_disabled)
            }

            // The title wraps to the content width, stops at two lines and ends in an ellipsis
            // when cut. The authors layout below follows the same rules.
            val titleLayout = StaticLayout.Builder.obtain(title, 0, title.length, titlePaint, width - margin * 2)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(2)
                .build()
            val authorsLayout = StaticLayout.Builder.obtain(authors, 0, authors.length, authorsPaint, width - margin * 2)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(2)
                .build()
            // The height is four margins plus the logo, the cover and both text blocks. For
            // example, margin 16, logo 40, cover 300, title 50 and authors 40 give 64 + 430 = 494.
            val totalHeight = margin + scaledMainIcon.height + margin + cover.height + margin + titleLayout.height + authorsLayout.height + margin

            // Logo on top, then the cover, then the title and the authors below it
            Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888).also { bitmap ->
                Canvas(bitmap).apply {
                    val radius = shareImageGenerator.context.getDimensionSize(R.dimen.iv_corner_radius_regular).toFloat()
                    val fullRect = RectF(0f, 0f, width.toFloat(), totalHeight.toFloat())
                    // Draws a rounded rectangle over the whole bitmap in the bg colour, using
                    // strokePaint with its colour changed.
                    drawRoundRect(fullRect, radius, radius, shareImageGenerator.strokePaint.apply {
                        color = shareImageGenerator.context.getColorCompat(R.color.bg)
                    })

                    // Centres the logo horizontally at x = width/2 − iconWidth/2. For example,
                    // 648/2 − 200/2 = 224.
                    drawBitmap(scaledMainIcon, bitmap.width / 2f - scaledMainIcon.width / 2f, margin.toFloat(), shareImageGenerator.overlayPaint2)
                    shareImageGenerator.drawRoundedImage(
                        canvas = this,
                        background = bitmap,
                        image = cover,
                        title = scaledMainIcon,
                        padding = margin,
                        radius = radius
                    )

                    // The title starts one margin below the cover, after margin + logo + margin +
                    // cover. The authors start one title height further down.
                    withTranslation(width / 2f, margin + scaledMainIcon.height + margin + cover.height + margin.toFloat()) { titleLayout.draw(this) }
                    withTranslation(width / 2f, margin + scaledMainIcon.height + margin + cover.height + margin + titleLayout.height.toFloat()) { authorsLayout.draw(this) }
                }
            }
        }.onFailure { exception ->
            shareImageGenerator.logException(exception, message = StickerLoadErrorMessage)
        }.getOrNull()

        // The background is rendered whether or not the sticker was built.
        val stickerFile = stickerBitmap?.saveBitmap(type = ShareImageType.STICKER)
        val backgroundFile = shareImageGenerator.renderBackground(shareImageGenerator.requestManager, covers)
            ?.saveBitmap(type = ShareImageType.BACKGROUND)

        // Both the sticker and its background are needed to share
        return if (stickerFile != null && backgroundFile != null) ShareResource(stickerFile, backgroundFile) else null
    }

    /**
     * Both image types go into the same directory, named by the type's fileName, and a later call
     * writes over the earlier file.
     */
    private fun Bitmap.saveBitmap(type: ShareImageType): File =
        File(File(context.cacheDir, "image_manager_disk_cache").toString() + "${File.separator}${type.fileName}").apply {
            ensureParentDirs()
            outputStream().use { compress(Bitmap.CompressFormat.PNG, 90, it) }
        }

    /**
     * The action text is the ebook one only for E_BOOK; every other release type gets the
     * audiobook action.
     */
    override suspend fun getTextToShare(releaseId: String): String =
        context.getString(
            R.string.share_message_template,
            context.getString(
                if (releaseRepository.getReleaseType(releaseId) == ReleaseType.E_BOOK) {
                    R.string.share_message_ebook_action
                } else {
                    R.string.share_message_audiobook_action
                }
            ),
            getTitle(releaseId),
            getAuthorsNames(releaseId),
            context.getString(R.string.app_name),
            context.getString(R.string.share_url_template, releaseId),
        )

    /**
     * Returns true when getPackageInfo succeeds; any exception it throws, such as for an absent
     * package, gives false.
     */
    fun isPackageInstalled(packageName: String): Boolean = runCatching { context.packageManager.getPackageInfo(packageName, 0) }.isSuccess

    /**
     * Falls back to an empty string when the flow emits nothing or the release is null.
     */
    private suspend fun getTitle(releaseId: String): String = releaseRepository.observeRelease(releaseId).firstOrNull()?.title ?: ""

    /**
     * Keeps only actors whose role is exactly "author" and joins their names with the default ", "
     * separator. The result is an empty string if the release is absent or no value is emitted.
     */
    private suspend fun getAuthorsNames(releaseId: String) = releaseRepository.observeActors(releaseId)
        .map { actors ->
            actors[releaseId]
                ?.filter { it.role == "author" }
                ?.joinToString { it.actor.name }
        }
        .firstOrNull() ?: ""
}
