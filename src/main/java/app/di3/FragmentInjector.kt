package app.di3

import about.AboutFragment
import account.AccountFragment
import artist.ArtistFragment
import artist.BookshelfEditStateHandler
import bookmarks.BookmarksFragment
import bookmarks.NotificationFragment
import app.browse.BrowseFragment
import cast.CastFragment
import container.NavigationFragment
import cover.CoverFragment
import discover.DiscoverFragment
import downloads.DownloadsFragment
import equalizer.EqualizerFragment
import errorview.ErrorFragment
import favourites.FavouritesFragment
import formatting.DateTimeFormatter
import formatting.DurationFormatter
import formatting.NumberFormatter
import genre.GenreFragment
import help.HelpFragment
import history.HistoryFragment
import app.home.HomeFragment
import host.ContainerHost
import util.format.ImageLoader
import library.LibraryFragment
import license.LicenseFragment
import login.LoginFragment
import mediasettings.MediaSettingsFragment
import nestednavigation.CiceroneFragment
import offers.OfferMapper
import app.onboarding.OnboardingFragment
import playback.PlaybackControlsFragment
import playback.PlaybackServiceFragment
import playerscreen.PlayerFragment
import position.PositionHandler
import profile.ProfileFragment
import queue.QueueFragment
import radio.EmptyStateFragment
import radio.RadioFragment
import releasedetail.ReleaseDetailFragment
import releasedetail.TrackFragment
import app.navigation.ContainerNavigationBinding
import routing.NavigatorHolderBinding
import app.search.SearchFragment
import app.settings2.SettingsFragment
import share.ShareFragment
import sleeptimer.SleepTimerFragment
import splash.SplashFragment
import station.StationFragment
import subscription.SubscriptionFragment
import welcome.ImageFragment
import welcome.WelcomeFragment
import widget.WidgetFragment

import no.rensavo.presentation.common.view.SortingOptionsStateHandler
import no.rensavo.presentation.player.FullScreenPlayerFragment
import no.rensavo.presentation.player.MiniPlayerFragment

/**
 * Sets dependencies on fragments that already exist, through their properties rather than
 * constructors, so a fragment holds these values only after its inject method has run. Sources are
 * split: component supplies routing, navigation and image request providers, while dependencies
 * supplies the app context, config and system bars controller.
 */
class FragmentInjector(
    private val component: AppComponent,
    private val dependencies: AppDependencies
    ) : HiltInjector() {

    /**
     * Builds a new ImageLoader on every call. Every inject method calls this exactly once, so each
     * fragment holds its own loader and no loader is shared between fragments.
     */
    private fun createTracker() = ImageLoader(
        dependencies.appContext,
        of.b_2.a(component.requestManagerProvider)
    )

    /**
     * Returns a new DateTimeFormatter per call. The context from
     * component.applicationContextModule.a is first passed to k0.l_2.l, so if that call throws, no
     * formatter is built.
     */
    private fun createStorage(): DateTimeFormatter {
        val context = component.applicationContextModule.a
        k0.l_2.l(context)
        return DateTimeFormatter(context)
    }

    /**
     * Same steps as createStorage, but yields a DurationFormatter; both read the same context, yet
     * every call gives a separate instance.
     */
    private fun createPreferences(): DurationFormatter {
        val context = component.applicationContextModule.a
        k0.l_2.l(context)
        return DurationFormatter(context)
    }

    /**
     * Delegates straight to dependencies; nothing in this class holds the config.
     */
    override fun provideConfig(): jf.a_2.c_2 = dependencies.provideConfig()

    override fun injectAboutView(fragment: AboutFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    override fun injectAccountView(fragment: AccountFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    override fun injectArtistView(fragment: ArtistFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            // SortingOptionsStateHandler and BookshelfEditStateHandler are constructed here, not
            // taken from a provider, so each ArtistFragment gets its own handlers and shares none
            // with other screens.
            sortingOptionsStateHandler = SortingOptionsStateHandler()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
            bookshelfEditStateHandler = BookshelfEditStateHandler()
        }
    }

    override fun injectBookmarksView(fragment: BookmarksFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            durationFormatter = createPreferences()
            dateTimeFormatter = createStorage()
        }
    }

    override fun injectBrowseView(fragment: BrowseFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    override fun injectCastView(fragment: CastFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            // viewDataProvider comes from b4.f_2() on every injection rather than from a component
            // provider.
            viewDataProvider = b4.f_2()
            presentationFeatureRouter = component.featureRouterProvider.get()
        }
    }

    override fun injectCiceroneView(fragment: CiceroneFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
            // The holder from ciceroneHolderProvider is wrapped in a new NavigatorHolderBinding
            // for each fragment; the wrapper itself is never reused.
            navigatorHolder = NavigatorHolderBinding(component.ciceroneHolderProvider.get())
        }
    }

    override fun injectCoverView(fragment: CoverFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
            sortingOptionsStateHandler = SortingOptionsStateHandler()
        }
    }

    override fun injectDiscoverView(fragment: DiscoverFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            sortingOptionsStateHandler = SortingOptionsStateHandler()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
        }
    }

    override fun injectDownloadsView(fragment: DownloadsFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
        }
    }

    /**
     * Only the image loader is injected; this fragment receives no system bars controller, router
     * or formatter from here.
     */
    override fun injectEmptyView(fragment: EmptyStateFragment) {
        fragment.apply {
            imageLoader = createTracker()
        }
    }

    override fun injectEqualizerView(fragment: EqualizerFragment) {
        fragment.apply {
            imageLoader = createTracker()
            // NumberFormatter takes no context, unlike the date and duration formatters, which go
            // through createStorage and createPreferences.
            numberFormatter = NumberFormatter()
        }
    }

    override fun injectErrorView(fragment: ErrorFragment) {
        fragment.apply {
            imageLoader = createTracker()
            dateTimeFormatter = createStorage()
        }
    }

    override fun injectFavouritesView(fragment: FavouritesFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    /**
     * Receives both a DurationFormatter and a DateTimeFormatter, each built fresh, the same pair
     * BookmarksFragment gets.
     */
    override fun injectFullScreenPlayer(fragment: FullScreenPlayerFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            durationFormatter = createPreferences()
            dateTimeFormatter = createStorage()
        }
    }

    override fun injectGenreView(fragment: GenreFragment) {
        fragment.apply {
            imageLoader = createTracker()
            durationFormatter = createPreferences()
        }
    }

    override fun injectHelpView(fragment: HelpFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    override fun injectHistoryView(fragment: HistoryFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    override fun injectHomeView(fragment: HomeFragment) {
        fragment.apply {
            imageLoader = createTracker()
        }
    }

    override fun injectImageView(fragment: ImageFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            sortingOptionsStateHandler = SortingOptionsStateHandler()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
        }
    }

    override fun injectMediaSettings(fragment: MediaSettingsFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    override fun injectLibraryView(fragment: LibraryFragment) {
        fragment.apply {
            imageLoader = createTracker()
        }
    }

    override fun injectLicenseView(fragment: LicenseFragment) {
        fragment.apply {
            imageLoader = createTracker()
        }
    }

    override fun injectLoginView(fragment: LoginFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    /**
     * Unlike FullScreenPlayerFragment, the mini player gets only an image loader: no system bars
     * controller and no formatters.
     */
    override fun injectMiniPlayer(fragment: MiniPlayerFragment) {
        fragment.apply {
            imageLoader = createTracker()
        }
    }

    override fun injectNavigationView(fragment: NavigationFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            // The registry is assigned to the host before the host is handed to
            // ContainerNavigationBinding, so the binding never receives a host without one. Host
            // and binding are new for every NavigationFragment; only the registry and navigator
            // factory come from component providers.
            val registry = component.navigatorHolderRegistryProvider.get()
            val host = ContainerHost()
            host.registry = registry
            val binding = ContainerNavigationBinding(
                host = host,
                navigatorFactory = component.navigatorFactoryProvider.get()
            )
            navigationBinding = binding
        }
    }

    override fun injectNotificationView(fragment: NotificationFragment) {
        fragment.apply {
            imageLoader = createTracker()
        }
    }

    override fun injectOnboardingView(fragment: OnboardingFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    override fun injectPlaybackControls(fragment: PlaybackControlsFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
        }
    }

    /**
     * This fragment gets the largest set in this injector: contentFormatter receives a
     * DurationFormatter and preferenceStore a NumberFormatter, alongside a PositionHandler and a
     * DateTimeFormatter, all newly built for this fragment.
     */
    override fun injectPlaybackService(fragment: PlaybackServiceFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
            contentFormatter = createPreferences()
            // PositionHandler is created per fragment; ProfileFragment, SleepTimerFragment and
            // WelcomeFragment each get their own as well.
            positionHandler = PositionHandler()
            preferenceStore = NumberFormatter()
            dateTimeFormatter = createStorage()
        }
    }

    override fun injectPlayerFragment(fragment: PlayerFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            sortingOptionsStateHandler = SortingOptionsStateHandler()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
        }
    }

    override fun injectProfileView(fragment: ProfileFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
            positionHandler = PositionHandler()
            dateTimeFormatter = createStorage()
        }
    }

    override fun injectQueueView(fragment: QueueFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    override fun injectRadioView(fragment: RadioFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    override fun injectReleaseDetail(fragment: ReleaseDetailFragment) {
        fragment.apply {
            imageLoader = createTracker()
        }
    }

    override fun injectSearchView(fragment: SearchFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
        }
    }

    override fun injectSettingsView(fragment: SettingsFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    override fun injectShareView(fragment: ShareFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            sortingOptionsStateHandler = SortingOptionsStateHandler()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
        }
    }

    override fun injectSleepTimerView(fragment: SleepTimerFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
            positionHandler = PositionHandler()
        }
    }

    override fun injectSplashView(fragment: SplashFragment) {
        fragment.apply {
            imageLoader = createTracker()
        }
    }

    override fun injectStationView(fragment: StationFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
        }
    }

    override fun injectSubscriptionView(fragment: SubscriptionFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
            // OfferMapper is constructed here and given to no other fragment in this injector.
            offerMapper = OfferMapper()
        }
    }

    override fun injectWelcomeView(fragment: WelcomeFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            positionHandler = PositionHandler()
        }
    }

    override fun injectWidgetView(fragment: WidgetFragment) {
        fragment.apply {
            imageLoader = createTracker()
            durationFormatter = createPreferences()
        }
    }

    override fun injectTrackView(fragment: TrackFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            // obtained but not assigned to the fragment
            component.featureRouterProvider.get()
        }
    }
}
