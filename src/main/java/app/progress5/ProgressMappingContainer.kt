/*
 * Ties a progress value to its user; pendingDispatch defaults to true.
 */
package app.progress5

import app.content.Progress

data class ProgressMappingContainer constructor(
    val progress: Progress,
    val userId: String,
    val pendingDispatch: Boolean = true,
)
