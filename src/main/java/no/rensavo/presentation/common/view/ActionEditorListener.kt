package no.rensavo.presentation.common.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** Editor Action listener which invokes [action] on the keyboard's Done action */
internal class ActionEditorListener(private val action: () -> Unit) : TextView.OnEditorActionListener {

    override fun onEditorAction(tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Returning true consumes Done, and every other action is left to the default
            // handling.
            action().let { true }
        } else false
    }
}
