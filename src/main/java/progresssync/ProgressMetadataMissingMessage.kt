/*
 * Supplies, through one shared companion instance, the error text logged when a track's position
 * is null.
 */
package progresssync

import kotlin.jvm.internal.Lambda

internal class ProgressMetadataMissingMessage : Lambda<String>(0), () -> String {
    override fun invoke() = "Unable to provide progress metadata: itemPositionMillis is null"

    companion object {
        val instance = ProgressMetadataMissingMessage()
    }
}
