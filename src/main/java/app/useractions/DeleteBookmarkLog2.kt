/*
 * Supplies a bookmark-deletion log message as a function, built from the bookmark's id when
 * invoked.
 */
package app.useractions

import no.rensavo.data.common.model.dto.IdDto

internal class DeleteBookmarkLog2(private val bookmark: IdDto) : () -> Any?{
    override fun invoke() = "Deleting bookmark: ${bookmark.id}"
}
