/*
 * Defines a mapper, built with MapperFactory.build when the object is first used, that turns a
 * ProgressEntry into a Progress.
 */
package app.mapper

import app.content.Progress
import app.entry.ProgressEntry
import app.mapping.MapperFactory
import app.model.Progress2

object EntryConverters {
    init {
        // The reverse mapper is built but not kept.
        MapperFactory.build<Progress, Progress2> {
            // Copies the Progress fields one for one into a Progress2; entryId is not passed on.
            Progress2(
                positionRatio = positionRatio,
                positionSelector = positionSelector,
                id = id,
                entityType = entityType,
                entityId = entityId,
                positionType = positionType,
                stopPosition = stopPosition,
                dateChanged = dateChanged
            )
        }
    }

    /**
     * Every position and identity field comes from the entry's nested progress, but entryId is
     * taken from the entry itself.
     */
    val entryConverter = MapperFactory.build<ProgressEntry, Progress> {
        Progress(
            id = progress.id,
            entityType = progress.entityType,
            entityId = progress.entityId,
            entryId = entryId,
            dateChanged = progress.dateChanged,
            positionSelector = progress.positionSelector,
            stopPosition = progress.stopPosition,
            positionType = progress.positionType,
            positionRatio = progress.positionRatio
        )
    }
}
