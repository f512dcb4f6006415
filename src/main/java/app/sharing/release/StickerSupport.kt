package app.sharing.release

import android.content.Context
import android.graphics.Bitmap
import app.data.ReleaseActorRecord
import app.data.ReleaseEntity
import app.release2.ReleaseLocalDataSource
import com.bumptech.glide.RequestManager
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The context the renderer was made with. */
val StickerRenderer.appContext: Context get() = context

/**
 * Draws the blurred artwork background of the story from the cover URLs; null without covers or
 * when the cover can't be loaded.
 */
fun StickerRenderer.renderBackground(requestManager: RequestManager, covers: Map<Int, String>?): Bitmap? =
    covers?.let { createBlurredBitmap(requestManager, it) }

/**
 * Scales down so that the longer side fits [maxSize] and the shorter one [minorSize]; never scales
 * up. A wide logo is bounded by its width, a tall cover by its height.
 */
fun Bitmap.scaleToFit(maxSize: Int, minorSize: Int): Bitmap =
    if (width >= height) StickerRenderer.scaleToFit(this, maxSize, minorSize)
    else StickerRenderer.scaleToFit(this, minorSize, maxSize)

fun File.ensureParentDirs() {
    parentFile?.mkdirs()
}

/** The stored release row, or null while the release is not in the database. */
@Suppress("UNCHECKED_CAST")
fun ReleaseLocalDataSource.observeRelease(releaseId: String): Flow<ReleaseEntity?> =
    (releaseDao.getReleasesByIds(arrayListOf(releaseId)) as Flow<List<ReleaseEntity>>).map { it.firstOrNull() }

/**
 * The release's actors with their roles, by release id. The dao's query selects the role rows
 * (release_id, role, actor.*), which ActorDaoImpl reads as ReleaseActorRecord.
 */
@Suppress("UNCHECKED_CAST")
fun ReleaseLocalDataSource.observeActors(releaseId: String): Flow<Map<String, List<ReleaseActorRecord>>> =
    (artistDao.observeActorsForReleases(listOf(releaseId)) as Flow<List<ReleaseActorRecord>>)
        .map { records -> records.groupBy { it.releaseId } }
