package view.clicks

import com.google.android.material.textfield.TextInputEditText

/** Calls [onChanged] with the field's text after each change, as the extension of that name does. */
fun setOnTextChanged(editText: TextInputEditText, onChanged: (String) -> Unit) = editText.setOnTextChanged(onChanged)

/** The field's text. */
val TextInputEditText.textOf: String get() = textOf()
