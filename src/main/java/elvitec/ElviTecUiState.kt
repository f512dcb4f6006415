/*
 * State rendered by ElviTecFragment; the defaults mean not loading, a null linking status and no
 * releases.
 */
package elvitec

import app.model.ReleaseBundle

data class ElviTecUiState(
    val loading: Boolean = false,
    val elviTecLinkingStatus: Boolean? = null,
    val releases: List<ReleaseBundle> = emptyList(),
)
