package app.webview

import app.release2.ReleaseRepositoryImpl
import no.rensavo.domain.model.Isbn
import no.rensavo.data.common.model.dto.SingleReleaseResultDto
import result.Result

/**
 * The id of the release that has this ISBN, asked from the backend; a missing release comes back
 * as the handler's NotFoundError.
 */
internal suspend fun ReleaseRepositoryImpl.findReleaseId(isbn: Isbn): Result<String> =
    apiCallHandler.performApiCall(
        null,
        { dto: SingleReleaseResultDto -> dto.release.id },
        { apiService.getReleaseByIsbn(isbn.value) },
    )
