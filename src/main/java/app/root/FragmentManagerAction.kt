/*
 * Clears the fragment views held by the activity's support FragmentManager. The Unit argument is
 * ignored.
 */
package app.root

import app.presentation.fragment.clearFragmentViews
import no.rensavo.presentation.RootActivity

class FragmentManagerAction(private val activity: RootActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val fm = activity.supportFragmentManager
        clearFragmentViews(fm)
    }
}
