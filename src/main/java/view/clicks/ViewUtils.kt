/*
 * Extensions for common view chores: visibility toggling, debounced clicks, text-change callbacks,
 * and alpha fades that end with the view GONE or begin with it VISIBLE.
 */
package view.clicks

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

fun TextInputEditText.setOnTextChanged(onChanged: (String) -> Unit) {
    addTextChangedListener(TextChangedWatcher(onChanged))
}

fun View.setVisibleIf(visible: Boolean?) {
    // Both null and false give GONE, and INVISIBLE is never used.
    visibility = if (visible == true) View.VISIBLE else View.GONE
}

fun View.setOnDebouncedClick(action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(500L, ClickActionAdapter(action)))
}

fun View.hide() = setVisibleIf(visible = false)

fun View.show() = setVisibleIf(visible = true)

fun setTextOrHide(view: TextView, text: String?) {
    // Whitespace-only text counts as blank, so it also clears and hides the view.
    if (text.isNullOrBlank()) {
        view.text = null
        view.setVisibleIf(visible = false)
    } else {
        view.text = text
        view.setVisibleIf(visible = true)
    }
}

fun fadeOut(view: View) {
    val startAlpha = 1.0f.coerceIn(0.0f, 1.0f)
    val endAlpha = 0.0f

    // An already hidden or transparent view has its running animation cancelled and is set GONE at
    // once.
    if (view.visibility == View.GONE || view.alpha == 0.0f) {
        view.animate().cancel()
        view.hide()
    } else if (view.visibility != View.GONE && view.alpha != 0.0f && startAlpha != 0.0f) {
        view.alpha = startAlpha.coerceIn(0.0f, view.alpha)

        // startAlpha is 1, so this works out to alpha × 400. A view at alpha 0.5 fades out in 200
        // ms.
        val durationMillis = (1 - (1 - view.alpha / startAlpha)) * 400L

        view.animate()
            .withEndAction { view.hide() }
            .alpha(endAlpha)
            .setDuration(durationMillis.toLong())
            .start()
    }
}

fun fadeIn(view: View, durationMillis: Long = 400L) {
    val startAlpha = 0.0f.coerceIn(0.0f, 1.0f)

    if (view.visibility == View.VISIBLE && view.alpha == 1.0f) {
        view.animate().cancel()
        view.setVisibleIf(visible = true)
    } else if ((view.visibility != View.VISIBLE || view.alpha != 1.0f) && startAlpha != 1.0f) {
        // Because startAlpha is 0, a VISIBLE or part-transparent view keeps its current alpha.
        // Only a non-visible view at alpha 1 restarts from 0.
        view.alpha = if (view.visibility == View.VISIBLE || view.alpha != 1.0f) {
            startAlpha.coerceIn(view.alpha, 1.0f)
        } else {
            startAlpha.coerceIn(0.0f, 1.0f)
        }

        // share of the fade that is already done
        val progress = if (view.alpha != 0.0f) {
            if (startAlpha == 0.0f) view.alpha else 1 - startAlpha / view.alpha
        } else {
            0.0f
        }
        // A view at alpha 0.25 with the default 400 ms runs for 300 ms.
        val animationDuration = (1 - progress) * durationMillis

        view.animate()
            .withStartAction { view.show() }
            .alpha(1.0f)
            .setDuration(animationDuration.toLong())
            .start()
    }
}

fun TextInputEditText.textOf(): String {
    return text.toString()
}
