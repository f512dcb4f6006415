/*
 * Turns TextWatcher into a single callback that gets the whole text after each edit, always as a
 * non-null string.
 */
package view.clicks

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands the text to onChanged after each edit.
 */
class TextChangedWatcher(private val onChanged: (String) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable reaches the callback as an empty string.
        onChanged(s?.toString().orEmpty())
    }
}
