/*
 * Shows the screen for rating a release, driven by a Rating argument that is either Create or
 * Edit. That argument sets the initial star count, pre-fills the note for edits, and picks which
 * submit coroutine the button launches. The observers bind release metadata to the header and
 * view-model errors to showViewError. They also feed the loading flag back into the form, so the
 * inputs stay disabled while a submission runs.
 */
package app.ui.base2

import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import view.clicks.setOnDebouncedClick
import databinding.FragmentRatingBinding
import flow.FlowUtils
import app.presentation.fragment.getAvailableHeight
import app.presentation.fragment.hideKeyboard
import app.presentation.fragment.requireArgument
import ui.layout.insets.applyBottomInsetsPadding
import kotlinx.coroutines.Dispatchers
import app.lifecycle.observeInLifecycle
import app.model.ReleaseBundle
import no.rensavo.presentation.rating.RatingViewModel
import app.content3.Rating
import ro.echo.R
import app.viewbinding.fragmentViewBinding

internal class RatingFragment : BaseRatingFragment() {
    /**
     * Lazy, so the arguments are read on first use in initViews rather than at construction, when
     * fragment arguments are not yet set.
     */
    private val ratingOperation by lazy {
        requireArgument<Rating>(RATING_OPERATION)
    }
    private val binding by fragmentViewBinding(FragmentRatingBinding::bind)

    private val viewModel: RatingViewModel by viewModels()

    override fun onDestroyView() {
        hideKeyboard()
        super.onDestroyView()
    }

    override fun initViews() {
        // Copied to a local so the `is Rating.Edit` checks below can smart-cast it; a delegated
        // property cannot be smart-cast.
        val ratingOperation = ratingOperation
        binding.toolbarRating.setNavigationOnClickListener {
            viewModel.navigateBack()
        }
        binding.ratingBar.count = ratingOperation.rating
        binding.btSubmitReview.setOnDebouncedClick {
            // The stars and the trimmed note are read at click time, so a submission always
            // carries what is on screen at that moment.
            val rating: Int = binding.ratingBar.count
            val note: String = binding.etRatingNote.text.toString().trim()
            when (ratingOperation) {
                is Rating.Create -> {
                    val model = viewModel
                    // Create and Edit both pass the same ratingState to launchIfNotActive, so they
                    // share one guard.
                    model.launchIfNotActive(model.ratingState) {
                        model.rateReleaseCoroutine(rating, note)
                    }
                }
                is Rating.Edit -> {
                    val model = viewModel
                    val ratingId = ratingOperation.ratingId
                    model.launchIfNotActive(model.ratingState) {
                        model.editRatingCoroutine(ratingId, rating, note)
                    }
                }
            }
        }
        // Only an edit pre-fills the note; a new rating starts with an empty field.
        if (ratingOperation is Rating.Edit) {
            binding.etRatingNote.setText(ratingOperation.note)
        }

        // Pad the root for the bottom insets once it has been laid out
        val root: View = binding.root
        // If layout is already done, padding is applied now. Otherwise a one-shot listener removes
        // itself before padding, so it is applied once and not on every relayout.
        if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
            root.applyBottomInsetsPadding(getAvailableHeight())
        } else {
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    v.applyBottomInsetsPadding(getAvailableHeight())
                }
            })
        }
    }

    override fun initObservers() {
        observeInLifecycle(owner = this, liveData = viewModel.resultLiveData, action = ::showViewError)
        val model = viewModel
        val dependencies = model.dependencies
        val releaseId = model.releaseId
        // A new user-id flow is created each time observers are set up, and metadata is observed
        // for that user.
        val userIdFlow = dependencies.userIdFlowFactory.create()
        // The repository flow is turned into LiveData collected on the IO dispatcher, and each
        // emitted bundle goes to bindRelease.
        observeInLifecycle(
            owner = this,
            liveData = FlowUtils.wrap(
                dependencies.releaseRepository.observeMetadata(releaseId, userIdFlow)
            ).asLiveData(Dispatchers.IO),
            action = ::bindRelease
        )
        observeInLifecycle(owner = this, liveData = viewModel.loading, action = ::bindRatingSubmissionState)
    }

    private fun bindRelease(releaseBundle: ReleaseBundle?) {
        // A null bundle or release yields an empty title inside the template.
        binding.toolbarRating.title = getString(R.string.tv_rating_title_template, releaseBundle?.release?.title ?: "")
        // The `?.` calls skip views that the binding exposes as nullable.
        binding.ivRelease?.loadCover(imageLoader, releaseBundle?.release?.cover)
        binding.tvReleaseName?.text = releaseBundle?.release?.title
        // When authors is null, the authors text is left as it was.
        releaseBundle?.authors?.let { authors ->
            binding.tvReleaseAuthors?.setElementsText(authors, AuthorNameSelector)
        }
    }

    private fun bindRatingSubmissionState(isLoading: Boolean) {
        // With isLoading true, the button shows its loading state and both the note and the rating
        // bar stop taking input.
        binding.btSubmitReview.loadingState = isLoading
        binding.etRatingNote.isEnabled = !isLoading
        binding.ratingBar.apply {
            setClickRating(!isLoading)
            setTouchRating(!isLoading)
        }
    }

    companion object {
        /**
         * Argument key under which the Rating operation is stored and read.
         */
        const val RATING_OPERATION = "rating_operation"
    }
}
