/*
 * Returns a lambda that builds the message naming the unsupported release context.
 */
package app.release2

import app.release.ReleaseListKey

internal fun UnsupportedContextMessage(releaseContext: ReleaseListKey): () -> Any = {
    "Unable to load releases. ReleaseContext: $releaseContext is unsupported"
}
