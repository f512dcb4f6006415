/*
 * Reads, inserts and updates one user's progress rows through the ProgressDao, choosing which
 * fields to use by positionType. saveProgress first looks up an existing row, then calls either
 * updateExistingProgress or saveNewProgress. A null or "audio" positionType needs stopPosition,
 * and "ebook" needs selector, ratio and type; a missing field is logged as an error and nothing is
 * written. Any other positionType matches no branch, so nothing is written or logged.
 * getNextPendingProgress turns a pending entity into a ProgressRecord, and updateProcessedProgress
 * either clears the pending state or stores a server id.
 */
package app.progress.dispatch

import app.content.Progress
import logging.logError
import logging.logVerbose
import app.progress.client.DispatchClient
import app.progress.mapping.ProgressMappers
import app.progress.record.ProgressRecord
import app.progress3.ProgressDao
import app.progress5.ProgressMappingContainer

internal class DefaultDispatcherRepository(private val dataSource: ProgressDao) : DispatchClient {
    override suspend fun getNextPendingProgress(userId: String): ProgressRecord? {
        // Returns null when the DAO has no pending entity; otherwise the entity is converted with
        // toRecord.
        return dataSource.queryPendingProgress(userId)?.let {
            ProgressMappers.toRecord.convert(it)
        }
    }

    override suspend fun saveNewProgress(progress: Progress, userId: String) {
        logVerbose(this) { "Saving new progress ${progress.entityId} (${progress.entityType})" }
        when (progress.positionType) {
            null, "audio" -> {
                // The stopPosition value itself is not used here, because the whole Progress plus
                // userId is converted to an entity; the check only decides whether the insert
                // happens.
                progress.stopPosition?.let {
                    dataSource.insertProgress(
                        ProgressMappers.toEntity.convert(
                            ProgressMappingContainer(progress, userId)
                        )
                    )
                } ?: run {
                    logError(this, SaveNewProgressNoStopMessage)
                }
            }
            "ebook" -> {
                // Only the ebook fields are checked, and all three must be present before the row
                // is inserted.
                if (progress.positionSelector == null || progress.positionRatio == null || progress.positionType == null) {
                    logError(this, SaveProgressNoPositionMessage)
                } else {
                    dataSource.insertProgress(
                        ProgressMappers.toEntity.convert(
                            ProgressMappingContainer(progress, userId)
                        )
                    )
                }
            }
        }
    }

    override suspend fun saveProgress(progress: Progress, userId: String) {
        // A row found for the same entityId, entityType and userId leads to an update, and a null
        // lookup leads to an insert.
        dataSource.queryProgress(progress.entityId, progress.entityType, userId)?.let {
            updateExistingProgress(progress, userId)
        } ?: saveNewProgress(progress, userId)
    }

    override suspend fun updateExistingProgress(progress: Progress, userId: String) {
        logVerbose(this) { "Updating existing progress ${progress.entityId} (${progress.entityType})" }
        when (progress.positionType) {
            null, "audio" -> {
                progress.stopPosition?.let {
                    // The stop position is narrowed with toInt, and a null positionType is written
                    // as "audio", so the stored row never has a null type from this branch.
                    dataSource.updateStopPosition(
                        id = progress.entityId,
                        type = progress.entityType,
                        userId = userId,
                        stopPosition = it.toInt(),
                        positionType = progress.positionType
                            ?: "audio", // audio is the only one that should reach here with null
                        dateChanged = progress.dateChanged
                    )
                } ?: run {
                    logError(this, UpdateProgressNoStopMessage)
                }
            }
            "ebook" -> {
                // Copying into locals lets the null checks below smart-cast these values to
                // non-null types for the DAO call.
                val selectorPosition = progress.positionSelector
                val positionRatio = progress.positionRatio
                val positionType = progress.positionType
                if (selectorPosition != null && positionRatio != null && positionType != null) {
                    // The ratio is narrowed with toFloat, so for example a Double of 0.3333333333
                    // is stored as about 0.33333334.
                    dataSource.updatePosition(
                        id = progress.entityId,
                        type = progress.entityType,
                        userId = userId,
                        selectorPosition = selectorPosition,
                        ratio = positionRatio.toFloat(),
                        positionType = positionType,
                        dateChanged = progress.dateChanged
                    )
                } else {
                    logError(this, SaveProgressNoRatioMessage)
                }
            }
        }
    }

    override suspend fun updateProcessedProgress(
        id: String,
        progressId: String,
        type: String,
        serverId: String?
    ) {
        // With no serverId the pending state is cleared for id, progressId and type; otherwise
        // serverId is stored against them.
        if (serverId == null) {
            dataSource.clearPending(id, progressId, type)
        } else {
            dataSource.setProgressId(id, progressId, type, serverId)
        }
    }

    /**
     * Each message is a singleton () -> String handed to logError as its message provider.
     */
    private object SaveNewProgressNoStopMessage : () -> String {
        override fun invoke(): String = "Local progress save failed: stopPosition is null"
    }

    private object SaveProgressNoPositionMessage : () -> String {
        override fun invoke(): String =
            "Local progress save failed: either selectorPosition, positionRatio, positionType is null"
    }

    private object UpdateProgressNoStopMessage : () -> String {
        override fun invoke(): String = "Progress update failed: stopPosition is null"
    }

    private object SaveProgressNoRatioMessage : () -> String {
        override fun invoke(): String =
            "Local progress save failed: selectorPosition or positionRatio is null"
    }
}
