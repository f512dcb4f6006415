/*
 * Wraps a View callback as a function object that forwards each call unchanged.
 */
package view.clicks

import android.view.View

class ClickActionAdapter(private val action: (View) -> Unit) : (View) -> Unit {
    override fun invoke(v: View) = action.invoke(v)
}
