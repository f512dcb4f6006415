/*
 * Base fragment for a paged list screen: subclasses supply the presenter and the list adapter, and
 * this class builds the RecyclerView and binds the presenter's data to it. initViews creates the
 * adapters that initObservers later reads, so the adapters must exist before any observer fires.
 * Items and page metadata go into the items adapter. The first-page loading flag drives a progress
 * bar, the refreshing flag adds or removes a loading row after the items, and errors go to
 * handleErrorEvent.
 */
package app.paginated

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import app.autocleared.autoCleared
import app.lifecycle.observeInLifecycle
import app.presentation.fragment.BaseFragment
import app.viewbinding.fragmentViewBinding
import app.ui.binding.FragmentPaginatedItemsBinding
import no.rensavo.presentation.common.recyclerview.BasePaginatedAdapter
import app.listing.LoadingIndicatorAdapter
import app.listing.SimpleDividerDecoration
import no.rensavo.presentation.common.recyclerview.addAdapterSafely
import no.rensavo.presentation.common.view.setVisibleAnimated
import ro.echo.R

abstract class PaginatedItemsFragment<T : Any, A : BasePaginatedAdapter<T, *>> :
    BaseFragment(R.layout.fragment_paginated_items) {

    protected abstract val presenter: PaginatedPresenter<T>

    protected abstract fun createAdapter(): A

    protected val binding by fragmentViewBinding(FragmentPaginatedItemsBinding::bind)

    private var itemsAdapter: A by autoCleared()

    private var loadingIndicatorAdapter: LoadingIndicatorAdapter by autoCleared()

    private var concatAdapter: ConcatAdapter by autoCleared()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun initViews() {
        itemsAdapter = createAdapter()
        loadingIndicatorAdapter = LoadingIndicatorAdapter()
        // Starts with only the items adapter; the refreshing observer appends the loading row
        // later, so that row always sits below the last item.
        concatAdapter = ConcatAdapter(itemsAdapter)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        SimpleDividerDecoration(requireContext()).let { dividerDecoration ->
            binding.rvItems.let {
                it.addItemDecoration(dividerDecoration)
                // With no item animator, list updates are applied without change animations.
                it.itemAnimator = null
                it.adapter = concatAdapter
            }
        }
    }

    override fun initObservers() {
        observeInLifecycle(presenter.viewModel.getItems()) { items ->
            itemsAdapter.setItems(items)
        }
        observeInLifecycle(presenter.viewModel.pageMetadata) {
            // Load-more follows moreItemsAvailable, and currentPage takes lastItemPosition from
            // the metadata.
            itemsAdapter.loadMoreEnabled = it.moreItemsAvailable
            itemsAdapter.currentPage = it.lastItemPosition
        }
        observeInLifecycle(presenter.viewModel.loading) { pbLoading ->
            binding.pbFirstPage.setVisibleAnimated(pbLoading)
        }
        observeInLifecycle(presenter.viewModel.refreshing) { refreshing ->
            if (refreshing) {
                concatAdapter.addAdapterSafely(loadingIndicatorAdapter, null)
            } else {
                // ConcatAdapter.removeAdapter returns false when the row isn't present, so a false
                // flag with no loading row shown does nothing.
                concatAdapter.removeAdapter(loadingIndicatorAdapter)
            }
        }
        observeInLifecycle(presenter.result) { viewError ->
            handleErrorEvent(viewError)
        }
    }

    /**
     * Called at the end of [onViewCreated] for any extra setup.
     */
    protected abstract fun setupViews()
}
