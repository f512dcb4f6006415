/*
 * Record of one progress dispatch: the item, the change time, the position in milliseconds and the
 * reason.
 */
package progress

import app.player2.PlayerEngineItem
import java.time.OffsetDateTime

data class ProgressDispatchInfo(
    val item: PlayerEngineItem,
    val dateChanged: OffsetDateTime,
    val positionMillis: Long,
    val dispatchReason: ProgressEventType
)
