/*
 * Supplies the log message for a failed IdDto parse, naming that class.
 */
package app.useractions

import no.rensavo.data.common.model.dto.IdDto

internal object IdParseErrorLog : Function0<String> {
    override fun invoke(): String =
        "${"Unable to parse entity for "}${IdDto::class.java.simpleName}"
}
