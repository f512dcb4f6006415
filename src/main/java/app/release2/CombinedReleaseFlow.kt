/*
 * Merges several keyed data flows into release lists. Each time any source emits, the latest value
 * of every source is looked up by name. When media info is requested, playback figures are derived
 * from the sessions. Everything is packed into one container that the release mapper reads for
 * each key. Nothing is emitted until every source has produced at least one value, as
 * combineTransform requires.
 */
package app.release2

import app.release.ReleaseSelectionCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll
import app.mapping.ListMapper
import app.mapping.ContentMappers
import app.mapping.ReleaseEntityContainer
import app.model.ReleaseBundle
import app.data.ImageEntity
import app.data.ReleaseActorRecord
class CombinedReleaseFlow(
	private val sources: Array<Flow<Any?>>,
	private val bundleMapper: BeatEventTracker,
	private val keyMap: Map<String, Int>,
	private val keys: List<String?>,
	private val options: ReleaseSelectionCriteria,
) : Flow<List<ReleaseBundle>> {
	override suspend fun collect(collector: FlowCollector<List<ReleaseBundle>>) {
		collector.emitAll(combineTransform<Any?, List<ReleaseBundle>>(*sources) { values ->
			val keyMap = keyMap.keys.zip(values).toMap()
			// The image and actor entries are cast to non-null types, so a missing or null value
			// for either throws. The later entries may be null.
			val imagesMap = keyMap["image"] as Map<String, List<ImageEntity>>
			val artistsMap = keyMap["actor"] as Map<String, List<ReleaseActorRecord>>
			// When includeMediaInfo is false, the position, duration and progress maps all stay
			// null and no session totals are computed.
			val sessionsMap = keyMap["track_progress"] as Map<String, List<PlaybackSession>>?
			val sessionProgressMap =
				if (options.includeMediaInfo) sessionsMap?.mapValues { bundleMapper.totalsCalculator.computeTotals(it.value) } else null
			val playbackPositions = if (options.includeMediaInfo) {
				sessionProgressMap?.mapValues {
					it.value?.position
				}
			} else null
			val playbackDurations = if (options.includeMediaInfo) {
				sessionProgressMap?.mapValues {
					it.value?.duration
				}
			} else null
			val progressMap = if (options.includeMediaInfo) sessionsMap?.mapValues {
				bundleMapper.progressReader.readerProgress(it.value)?.ratio
			} else null
			val download = keyMap["download_status"] as Map<String, Boolean>?
			val activeDownloadsProgress =
				keyMap["active_downloads_progress"] as Map<String, Float>?
			val releaseFinished = keyMap["finished_status"] as List<String>?
			val pricesMap = keyMap["price"] as Map<String, Float>?
			val ratingMap = keyMap["rating"] as Map<String, Float>?
			val featuresMap = keyMap["release_features"] as? Map<String, List<String>>
			val container = ReleaseEntityContainer(
				imagesMap = imagesMap,
				artistsMap = artistsMap,
				ratingsMap = ratingMap,
				playbackPositionsMap = playbackPositions,
				playbackTotalDurationsMap = playbackDurations,
				downloadsMap = download,
				activeDownloadsProgressMap = activeDownloadsProgress,
				finishedMap = releaseFinished,
				pricesMap = pricesMap,
				progressMap = progressMap,
				featuresMap = featuresMap,
			)
			// Maps every entry of keys against the same container, so each combined emission
			// yields one full release list.
			val releases = ListMapper(ContentMappers.releaseMapper).invoke(keys, container)
			this.emit(releases)
		})
	}
}
