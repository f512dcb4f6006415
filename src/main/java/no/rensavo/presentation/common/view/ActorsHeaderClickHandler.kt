/*
 * Click callback that passes this handler's section to the header's multiple-actors listener, if
 * one is set.
 */
package no.rensavo.presentation.common.view

import android.view.View
import app.model.ActorRole

class ActorsHeaderClickHandler(
        private val header: ActorsSectionHeaderView,
        private val section: ActorRole
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        header.onMultipleActorsClick?.invoke(section)
    }
}
