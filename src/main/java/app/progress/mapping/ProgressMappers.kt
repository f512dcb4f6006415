package app.progress.mapping

import app.content.Progress
import app.progress.record.ProgressRecord
import app.progress5.ProgressMappingContainer
import progress.entity.ProgressEntity

/**
 * A one-way conversion between the dispatcher's stored rows and its progresses.
 */
fun interface ProgressConverter<A, B> {
    fun convert(input: A): B
}

object ProgressMappers {
    /** A stored row as the progress it holds, with its user as the record's session. */
    val toRecord = ProgressConverter<ProgressEntity, ProgressRecord> {
        ProgressRecord(
            Progress(
                id = it.progressId,
                dateChanged = it.dateChanged,
                entityId = it.entityIdentifier,
                entityType = it.entityType,
                positionRatio = it.positionRatio,
                positionSelector = it.positionSelector,
                positionType = it.positionType,
                stopPosition = it.stopPosition,
            ),
            it.userId,
        )
    }

    /** A progress of a user as the row to store, pending dispatch unless the container says not. */
    val toEntity = ProgressConverter<ProgressMappingContainer, ProgressEntity> {
        ProgressEntity(
            progressId = it.progress.id,
            dateChanged = it.progress.dateChanged,
            entityType = it.progress.entityType,
            entityIdentifier = it.progress.entityId,
            userId = it.userId,
            stopPosition = it.progress.stopPosition,
            pendingDispatch = it.pendingDispatch,
            positionSelector = it.progress.positionSelector,
            positionRatio = it.progress.positionRatio,
            positionType = it.progress.positionType,
        )
    }
}
