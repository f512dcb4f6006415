/*
 * Sets the stored drawable as the background of the binding's root view when invoked.
 */
package player.ui

import android.graphics.drawable.Drawable
import app.ui.binding.CarModeBinding

internal class SetBackgroundAction(private val view: CarModeBinding, private val background: Drawable) : Function0<Unit> {
    override fun invoke() {
        this.view.root.setBackground(this.background)
    }
}
