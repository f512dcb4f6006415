/*
 * Lets the user either pick an existing bookshelf or type a name for a new one, then reports the
 * choice as a fragment result under the caller's "tag" argument and dismisses itself. Picking a
 * shelf sends AddToExistingBookshelf straight from the adapter callback. A typed name is posted to
 * the view model's message LiveData, and the message observer returns it. A blank name is emitted
 * on events instead, and its observer shows an error on the name field. Two content panels swap
 * between selecting and creating.
 */
package app.bookshelf.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.autocleared.autoCleared
import dagger.hilt.android.AndroidEntryPoint
import app.presentation.fragment.hideKeyboard
import app.presentation.fragment.requireArgument
import livedata.emit
import no.rensavo.databinding.DialogFragmentAddToBookshelfBinding
import no.rensavo.presentation.common.view.setOnEditorAction
import no.rensavo.presentation.common.view.setProgressVisible
import no.rensavo.presentation.mybooks.BookshelvesAdapterHorizontal
import no.rensavo.presentation.release.AddToBookshelfViewModel
import app.lifecycle.observeInLifecycle
import ro.echo.R
import app.viewbinding.fragmentViewBinding
import view.clicks.hide
import view.clicks.setOnDebouncedClick
import view.clicks.setOnTextChanged
import view.clicks.setVisibleIf
import view.clicks.textOf

@AndroidEntryPoint
class AddToBookshelfDialog : BaseHiltFragment() {
    override val layoutId = R.layout.dialog_fragment_add_to_bookshelf

    private val binding: DialogFragmentAddToBookshelfBinding by fragmentViewBinding(DialogFragmentAddToBookshelfBinding::bind)

    private var bookshelvesAdapter by autoCleared<BookshelvesAdapterHorizontal>()

    private val viewModel: AddToBookshelfViewModel by viewModels()

    override fun bindViews() {
        // A shelf click returns its id and closes at once, without going through the view model.
        bookshelvesAdapter = BookshelvesAdapterHorizontal(
            inflater = layoutInflater,
            imageLoader = imageLoader,
            onClick = { bookshelfId ->
                setFragmentResult(
                    requireArgument<String>("tag"),
                    bundleOf("result" to AddToBookshelfAction.AddToExistingBookshelf(bookshelfId)),
                )
                dismiss()
            },
        )

        binding.run {
            btDismiss.setOnDebouncedClick { dismiss() }

            rvBookshelves.adapter = bookshelvesAdapter

            // Typing clears any error set by the events observer, so the message disappears as
            // soon as the user edits.
            setOnTextChanged(etName) { tilName.error = null }

            etName.setOnEditorAction {
                // The text is trimmed before the blank check, so "  " counts as blank and "
                // Fiction " is posted as "Fiction".
                val query = etName.textOf.trim()

                if (query.isBlank()) viewModel.events.emit()
                else viewModel.message.postValue(query)
            }

            ibNewBookshelf.setOnDebouncedClick {
                clNewBookshelfContent.setVisibleIf(true)
                clSelectBookshelfContent.hide()
                // Opening the create panel hides any progress left from an earlier create.
                pbBookshelfCreating.setProgressVisible(false)
            }

            ibBack.setOnDebouncedClick {
                // Clearing the text on back means the create panel opens empty next time.
                etName.setText(null)
                hideKeyboard()
                clSelectBookshelfContent.setVisibleIf(true)
                clNewBookshelfContent.hide()
            }

            btBookshelfCreate.setOnDebouncedClick {
                val query = etName.textOf
                // isBlank already treats whitespace-only text as blank, so this path reaches the
                // same outcome as the keyboard action.
                if (query.isBlank()) viewModel.events.emit()
                else viewModel.message.postValue(query.trim())
            }
        }
    }

    override fun setupViews() {
        observeInLifecycle(viewModel.shelves) { shelves ->
            bookshelvesAdapter.setItems(shelves)
        }
        observeInLifecycle(viewModel.inProgress) { isCreating ->
            binding.run {
                // While inProgress is true, the name field and the create button are disabled.
                btBookshelfCreate.isEnabled = !isCreating
                etName.isEnabled = !isCreating
                pbBookshelfCreating.setProgressVisible(isCreating)
            }
        }
        // Titles posted to message by either create path end up here: each is returned as
        // AddToNewBookshelf under the caller's "tag" key, and the dialog closes.
        observeInLifecycle(viewModel.message) { title ->
            setFragmentResult(
                requireArgument<String>("tag"),
                bundleOf("result" to AddToBookshelfAction.AddToNewBookshelf(title)),
            )
            dismiss()
        }
        // Events carry no payload, and each emission only sets the empty-name error.
        observeInLifecycle(viewModel.events) {
            binding.tilName.error =
                getString(R.string.tv_empty_bookshelf_name_error_message)
        }
    }
}
