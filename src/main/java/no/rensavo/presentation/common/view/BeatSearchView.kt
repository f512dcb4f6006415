/*
 * Wraps a search field and a clear button inflated from a layout. It reports each text change and
 * each submitted query to one listener, and shows or hides the soft keyboard around submit, clear
 * and focus loss. The click, focus and editor handlers live in the companion object and take the
 * view as an argument; init wires them to the inflated children.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import com.google.android.material.textfield.TextInputEditText
import ro.echo.R
import view.clicks.setOnTextChanged

class BeatSearchView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    interface OnQueryTextListener {
        fun onQuerySubmitted(query: String)
        fun onQueryChanged(query: String)
    }

    /**
     * Only one listener is held at a time, and setting a new one replaces the old. With none set,
     * changes and submits are dropped.
     */
    var queryListener: OnQueryTextListener? = null

    val clearButton: ImageButton
    val searchInput: TextInputEditText

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_search,
            this,
            true
        )

        clearButton = view.findViewById(R.id.ib_clear)
        searchInput = view.findViewById(R.id.et_search)

        clearButton.setOnClickListener { onClearClicked(this) }
        searchInput.setOnFocusChangeListener { _, hasFocus -> onFocusChange(this, hasFocus) }
        searchInput.setOnEditorActionListener { _, actionId, _ -> onEditorAction(this, actionId) }
        // This fires for every edit, including those made by setQuery and the clear button, so the
        // listener sees those too.
        searchInput.setOnTextChanged { text ->
            val query = text.toString()
            queryListener?.onQueryChanged(query)
        }
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                end: Int
            ) = Unit

            override fun afterTextChanged(editable: Editable?) = Unit

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                end: Int
            ) = Unit
        })
    }

    fun getQuery(): CharSequence? = searchInput.text

    fun setQuery(
        query: CharSequence?
    ) {
        searchInput.setText(query)
        // The cursor moves to the end only for a non-null query.
        query?.let { searchInput.setSelection(searchInput.length()) }
    }

    fun setOnQueryTextChangeListener(listener: OnQueryTextListener?) {
        queryListener = listener
    }

    /**
     * Hiding uses the window token, and showing targets the search input.
     */
    private fun setImeVisibility(visible: Boolean) {
        context
            .getSystemService(InputMethodManager::class.java).also {
                if (!visible)
                    it.hideSoftInputFromWindow(windowToken, 0)
                else
                    it.showSoftInput(searchInput, 0)
            }
    }


    companion object {

        fun onFocusChange(searchView: BeatSearchView, hasFocus: Boolean) {
            if (!hasFocus) searchView.setImeVisibility(false)
        }

        fun onEditorAction(searchView: BeatSearchView, actionId: Int): Boolean {
            // IME_NULL is what the editor reports for the Enter key. Returning true consumes the
            // action, so the editor skips its default handling.
            return if ((actionId == EditorInfo.IME_NULL) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                val query = searchView.searchInput.text.toString()
                searchView.queryListener?.onQuerySubmitted(query)
                searchView.setImeVisibility(false)
                true
            } else {
                false
            }
        }

        /**
         * If the field is empty, the button drops focus, which hides the keyboard through
         * onFocusChange when the input had focus. Otherwise the text is cleared, which reports an
         * empty query, and the field is focused with the keyboard shown.
         */
        fun onClearClicked(searchView: BeatSearchView) = with(searchView.searchInput) {
            if (TextUtils.isEmpty(text.toString())) {
                searchView.clearFocus()
            } else {
                setText("")
                requestFocus()
                searchView.setImeVisibility(true)
            }
        }
    }
}
