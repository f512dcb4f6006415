/*
 * Shows the onboarding screen and lets the user leave it with a start button. While resumed, it
 * recolors the status and navigation bars under the fragment's tag, and on pause it restores them
 * if the fragment still owns them. initViews pads the root for the system bars and places the logo
 * below the status bar. It then builds the pager adapter once, with a top offset taken from the
 * logo.
 */
package app.onboarding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import app.ui.binding.FragmentOnboardingBinding
import app.features.FeatureFlags
import app.navigation5.NavigationFactory
import app.resources2.getColorCompat
import app.resources2.getDimensionSize
import app.resources2.isLandscape
import app.viewbinding.fragmentViewBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager.initializeArguments as prepareFragment
import javax.inject.Inject
import no.rensavo.presentation.onboarding.OnboardingViewModel
import ro.echo.R
import ui.layout.insets.applyInsetsListener
import view.clicks.setOnDebouncedClick
import viewdata.ViewDataProvider

internal class OnboardingFragment : BaseOnboardingFragment() {

    @Inject lateinit var viewDataProvider: ViewDataProvider
    @Inject lateinit var presentationFeatureRouter: FeatureFlags

    private val viewModel: OnboardingViewModel by viewModels()

    private val binding: FragmentOnboardingBinding by fragmentViewBinding(FragmentOnboardingBinding::bind)

    init {
        // Runs at construction, so it happens before any lifecycle callback.
        prepareFragment(this)
    }

    override fun onResume() {
        super.onResume()
        val statusColor = requireContext().getColorCompat(R.color.onboarding_status_bar_bg)
        systemBarsController.apply {
            // Throws if the fragment was added without a tag; the owner set here is what
            // restoreSystemBarsIfOwner checks.
            owner = tag!!
            activity.window?.statusBarColor = statusColor
        }
        val lightStatusBars = presentationFeatureRouter.onboardingLightStatusBar
        systemBarsController.apply {
            owner = tag!!
            barController?.isAppearanceLightStatusBars = lightStatusBars
        }

        val navigationColor = requireContext().getColorCompat(R.color.onboarding_nav_bar_bg)
        systemBarsController.apply {
            owner = tag!!
            activity.window?.navigationBarColor = navigationColor
        }
        systemBarsController.apply {
            owner = tag!!
            // Navigation bar icons are always set non-light here, while the status bar follows the
            // feature flag.
            barController?.isAppearanceLightNavigationBars = false
        }
    }

    override fun onPause() {
        super.onPause()

        restoreSystemBarsIfOwner()
    }

    override fun initViews() {
        binding.apply {
            rootContainer.applyInsetsListener { v, insets, _ ->
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Top padding is left unchanged so content draws under the status bar; the logo's
                // top margin covers that inset instead.
                v.updatePadding(
                    left = statusBars.left + navigationBars.left,
                    right = statusBars.right + navigationBars.right,
                    bottom = statusBars.bottom + navigationBars.bottom
                )
                insets
            }

            // Waits for layout so measuredHeight is set before the landscape pager offset is
            // computed.
            ivLogo.doOnLayout {
                ivLogo.applyInsetsListener { v, insets, _ ->
                    val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                    val margin = requireContext().getDimensionSize(R.dimen.onboarding_logo_margin_top) +
                        statusBars.top + navigationBars.top
                    (v.layoutParams as ConstraintLayout.LayoutParams).topMargin = margin
                    // Reassigning the same params requests a new layout so the changed margin
                    // takes effect.
                    v.layoutParams = v.layoutParams
                    // In landscape, pages start below the logo: height 100 + margin 40 + regular
                    // margin 16 gives 156; in portrait they get 0.
                    val vpTopPadding = if (requireActivity().isLandscape()) {
                        v.measuredHeight + margin + requireContext().getDimensionSize(R.dimen.view_margin_regular)
                    } else {
                        0
                    }
                    // The listener can run again on each inset change, but only its first run
                    // creates the adapter and sets its padding.
                    if (binding.vpOnboarding.adapter == null) {
                        binding.vpOnboarding.adapter = OnboardingAdapter(viewDataProvider, vpTopPadding)
                    }
                    insets
                }
            }

            btStart.setOnDebouncedClick {
                viewModel.router.replace(NavigationFactory.forDefault())
            }
        }
    }

    override fun initObservers() {}

    companion object {}
}
