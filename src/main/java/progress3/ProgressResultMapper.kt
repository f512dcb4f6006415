/*
 * Maps a single progress result DTO to Progress by delegating to
 * ModelMappers.singleProgressMapper.
 */
package progress3

import app.content.Progress
import app.mapper2.ModelMappers
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleProgressResultDto

object ProgressResultMapper : (SingleProgressResultDto) -> Progress by ModelMappers.singleProgressMapper
