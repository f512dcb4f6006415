/*
 * Supplies the log message for a failed BookmarkDto parse, naming that class.
 */
package app.useractions

import no.rensavo.data.common.model.dto.BookmarkDto

internal object BookmarkParseErrorLog : Function0<String> {
    override fun invoke(): String =
        "${"Unable to parse entity for "}${BookmarkDto::class.java.simpleName}"
}
