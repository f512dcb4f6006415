/*
 * Shows one release list of the My Books screen and keeps its two tab rows in step with the view
 * model: a status tab sets filterState, a type tab goes to MyBooksFilterTabSelectedHandler, and
 * observers push the books, the busy state and errors back into the views. The data is fetched
 * once per view model, from onCreate, on the IO dispatcher. Each tab row is built from two
 * companion lists kept parallel by index.
 */
package mybooks

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.autocleared.autoCleared
import app.bookshelf.dialog.VerticalReleaseAdapter
import app.content3.MyBooksFilterType
import app.content3.ReleaseGroupType
import app.lifecycle.observeInLifecycle
import app.navigation5.NavigationFactory
import app.viewbinding.fragmentViewBinding
import com.google.android.material.tabs.TabLayout
import databinding.FragmentMyBooksExpandedBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.mybooks.MyBooksExpandedViewModel
import ro.echo.R
import util.format.DateFormatter
import view.clicks.setVisibleIf

/**
 * The expanded My Books layout (chosen by R.integer.feature_my_books_layout): one release list, picked
 * by a status tab (all, new, popular, latest) and narrowed by a release type tab.
 */
class MyBooksExpandedFragment : MyBooksExpandedFragmentBase() {

    /**
     * Scoped to the fragment, so it outlives a recreation of the fragment, and its dataRequested
     * flag outlives it too.
     */
    val viewModel: MyBooksExpandedViewModel by viewModels()

    private val binding by fragmentViewBinding(FragmentMyBooksExpandedBinding::bind)

    private var releasesAdapter by autoCleared<VerticalReleaseAdapter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded once per screen; a recreated screen keeps its view model's data.
        if (!viewModel.dataRequested) {
            // Set before launching, so a second onCreate while the fetch still runs starts no
            // other fetch.
            viewModel.dataRequested = true
            // Runs in viewModelScope, so the fetch is cancelled only when the view model is
            // cleared, not when the view goes.
            viewModel.viewModelScope.launch(Dispatchers.IO) { fetchDataCoroutine2(viewModel) }
        }
    }

    override fun initViews() {
        releasesAdapter = VerticalReleaseAdapter(
            DateFormatter(requireContext()),
            imageLoader,
            true,
        ) { releaseId -> viewModel.router.forward(NavigationFactory.forReleaseId(releaseId)) }
        with(binding) {
            rvMyBooks.layoutManager = LinearLayoutManager(requireContext())
            rvMyBooks.adapter = releasesAdapter
            statusTitles.forEach { tlMyBooksStatus.addTab(tlMyBooksStatus.newTab().setText(it)) }
            // Selected before the listener is added, so restoring the tab does not write back into
            // filterState; a value missing from statusFilters gives index -1, for which getTabAt
            // returns null.
            tlMyBooksStatus.selectTab(tlMyBooksStatus.getTabAt(statusFilters.indexOf(viewModel.filterState.value)))
            // Tab position i sets statusFilters[i]; position 2, for instance, sets POPULAR.
            tlMyBooksStatus.addOnTabSelectedListener(TabListener(onSelected = { tab ->
                viewModel.filterState.value = statusFilters[tab.position]
            }))
            releaseTypeTitles.forEach { tlMyBooksFilter.addTab(tlMyBooksFilter.newTab().setText(it)) }
            // sortState holds the release type, and it is matched against releaseTypes in the same
            // way.
            tlMyBooksFilter.selectTab(tlMyBooksFilter.getTabAt(releaseTypes.indexOf(viewModel.sortState.value)))
            tlMyBooksFilter.addOnTabSelectedListener(
                TabListener(MyBooksFilterTabSelectedHandler(this@MyBooksExpandedFragment), MyBooksTabTextStyler)
            )
        }
    }

    override fun initObservers() {
        observeInLifecycle(viewModel.booksLiveData) { books -> releasesAdapter.submitList(books.releases) }
        observeInLifecycle(viewModel.combinedBusy) { busy -> binding.pbMyBooks.setVisibleIf(busy) }
        observeInLifecycle(viewModel.resultLiveData) { showViewError(it) }
    }

    /**
     * Adapts lambdas to TabLayout's listener; reselecting the current tab does nothing.
     */
    private class TabListener(
        private val onSelected: (TabLayout.Tab) -> Unit,
        private val onUnselected: (TabLayout.Tab) -> Unit = {},
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = onSelected(tab)
        override fun onTabUnselected(tab: TabLayout.Tab) = onUnselected(tab)
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    /**
     * statusFilters and statusTitles, like releaseTypes and releaseTypeTitles, pair by index: the
     * tab at position i shows the i-th title and stands for the i-th value, so an entry added to
     * one list needs its partner in the other.
     */
    companion object {
        /** The screen's name, as the My Books layout resolver tags it. */
        val className2: String = MyBooksExpandedFragment::class.java.name

        /** The lists of the status tabs, in tab order. */
        val statusFilters = listOf(
            ReleaseGroupType.ALL,
            ReleaseGroupType.NEW_RELEASES,
            ReleaseGroupType.POPULAR,
            ReleaseGroupType.LATEST,
        )
        private val statusTitles = listOf(
            R.string.tab_my_books_status_all,
            R.string.tab_my_books_status_new,
            R.string.tab_my_books_status_popular,
            R.string.tab_my_books_status_latest,
        )

        /** The release types of the filter tabs, in tab order. */
        val releaseTypes = listOf(
            MyBooksFilterType.NONE,
            MyBooksFilterType.AUDIO_BOOK,
            MyBooksFilterType.E_BOOK,
            MyBooksFilterType.PODCAST,
        )
        private val releaseTypeTitles = listOf(
            R.string.title_all_books,
            R.string.title_audiobooks,
            R.string.title_ebooks,
            R.string.title_podcasts,
        )
    }
}
