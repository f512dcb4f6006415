/*
 * Shows the actors of one role, which is read lazily from the fragment arguments. initViews builds
 * the adapter and wires the toolbar back button to the router. initObservers then feeds each
 * emitted actor list into bindActors, which submits the list and sets a title for that role.
 */
package app.actors

import app.autocleared.autoCleared
import logging.logError
import app.lifecycle.observeInLifecycle
import app.listing.SimpleDividerDecoration
import app.model.Actor
import app.model.ActorRole
import app.presentation.fragment.requireArgument
import app.ui.binding.FragmentActorsBinding
import app.viewbinding.fragmentViewBinding
import androidx.fragment.app.viewModels
import no.rensavo.presentation.actors.ActorsViewModel
import ro.echo.R

class ActorsFragment : LayoutFragment() {

    /**
     * ViewClickListener with type 0 reads this viewModel's router to navigate back.
     */
    val viewModel by viewModels<ActorsViewModel>()
    private val binding by fragmentViewBinding(FragmentActorsBinding::bind)
    /**
     * Assigned in initViews, and bindActors uses it, so observers must start only after initViews
     * has run.
     */
    private var actorsAdapter: ActorsAdapter by autoCleared()

    // Read from the fragment arguments
    private val roleType: ActorRole by lazy { requireArgument("actor_role") }

    override fun initViews() {
        actorsAdapter = ActorsAdapter(viewModel::navigateToActorDetails, imageLoader)

        binding.apply {
            toolbar.setNavigationOnClickListener { viewModel.router.navigateBack() }

            recyclerView.adapter = actorsAdapter
            recyclerView.addItemDecoration(SimpleDividerDecoration(requireContext()))
        }
    }

    override fun initObservers() {
        observeInLifecycle(viewModel.actors, ::bindActors)
    }

    private fun bindActors(actors: List<Actor>) {
        actorsAdapter.submitList(actors)
        // AUTHOR and NARRATOR fill the title template, for example the authors string placed
        // inside title_all_actors_template. Any other role logs an error and sets the title text
        // to null.
        binding.title.text = when (roleType) {
            ActorRole.AUTHOR -> getString(R.string.tv_actor_role_authors)
            ActorRole.NARRATOR -> getString(R.string.tv_actor_role_narrators)
            else -> null
        }?.let { subCategoryTitle ->
            getString(R.string.title_all_actors_template, subCategoryTitle)
        } ?: run {
            logError { "Unable to provide title for unsupported actor role: $roleType" }
            null
        }
    }

    companion object
}
