/*
 * Delegates exactly as ProgressResultMapper does, and is used only for results of progress
 * updates.
 */
package progress3

import app.content.Progress
import app.mapper2.ModelMappers
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleProgressResultDto

object ProgressResultMapperAlt : (SingleProgressResultDto) -> Progress by ModelMappers.singleProgressMapper
