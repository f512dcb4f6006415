package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Looks a view up by id among the children of a binding's root (ViewBindings.findChildViewById),
 * for the hand-outlined binding functions.
 */
object ViewFinder {
    fun findChild(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
