package app.progress

import java.time.OffsetDateTime
import app.content.Progress as ContentProgress

/**
 * A progress in the order the player progress emitter gives it: the completed share and the state
 * stand in the progress as its position ratio and selector.
 */
fun Progress(
    dateChanged: OffsetDateTime,
    entityId: String,
    entityType: String,
    percentageComplete: Float?,
    state: String?,
    positionType: String?,
    stopPosition: Int?,
) = ContentProgress(
    dateChanged = dateChanged,
    entityId = entityId,
    entityType = entityType,
    positionRatio = percentageComplete,
    positionSelector = state,
    positionType = positionType,
    stopPosition = stopPosition,
)
