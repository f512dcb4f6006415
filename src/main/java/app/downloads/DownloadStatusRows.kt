package app.downloads

import app.data.DownloadItemStatusRecord
import app.mapping.ContentMappers
import app.model.DownloadStatus

/** A row of the download table (release, track, status, url) as the status loaders read it. */
typealias ReleaseDownloadStatusEntity = DownloadItemStatusRecord

/** One track's row as a download status of its own. */
fun DownloadItemStatusRecord.toDomain(): DownloadStatus = ContentMappers.downloadStatusMapper.transform(listOf(status))

/** A release's track rows as the release's download status (NONE when no track is recorded). */
@JvmName("releaseToDomain")
fun List<DownloadItemStatusRecord>.toDomain(): DownloadStatus = ContentMappers.downloadStatusMapper.transform(map { it.status })
