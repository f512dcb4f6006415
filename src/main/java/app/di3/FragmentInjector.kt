/*
 * Fills each fragment's injected fields by hand, one override per fragment type, from the app
 * component's singletons and from objects made for that injection. Every override first sets a new
 * image loader from createTracker(); most then take the system bars controller from the
 * dependencies. Screens that route by feature or show dates and durations also get the shared
 * FeatureFlags and newly built formatters. Navigation fragments receive the component's Cicerone
 * holders, wrapped in new per-fragment objects.
 */
package app.di3

import app.actors.ActorsFragment
import app.bookshelf.BookshelfFragment
import app.collection.editable.ReleaseCollectionFragment
import artist.BookshelfEditStateHandler
import bookmarks.BookmarksFragment
import releasegroup2.ReleaseGroupFragment
import app.browse.BrowseFragment
import app.release.details.ReleaseDetailsContainerFragment2
import purchase.ReleasePurchaseDialogFragment
import app.sections.ReaderContentDialogFragment
import app.ui.base2.RatingFragment
import app.ui.base.SeekIncrementDialogFragment
import app.webview.WebViewFragment
import app.norlerel.NorleRelFragment
import actor.ActorFragment
import util.format.DateFormatter
import util.format.TimeFormatter
import formatting.NumberFormatter
import bookmarks.CreateBookmarkDialogFragment
import mybooks.MyBooksExpandedFragment
import no.rensavo.presentation.player.SpeedPickerDialogFragment
import app.home.HomeFragment
import host.ContainerHost
import app.image.ReleaseImageLoader
import app.subnav.SubNavContainerFragment
import app.release.details.ReleaseDetailsFragment2
import login.LoginFragment
import elvitec.ElviTecFragment
import app.injection.list.ActorSearchFragment
import app.collections.OrderedSetHolder
import app.onboarding.OnboardingFragment
import viewdata.ViewDataProvider
import app.bookshelf.dialog.AddToBookshelfDialog
import app.reader2.ReaderFragment
import app.release.finish.ReleaseFinishFragment
import app.listing.ScrollOffsetStore
import app.releases.PaginatedReleasesFragment
import app.editable.adapters.SeriesDetailsFragment
import mybooks.MyBooksSectionedFragment
import app.sleeptimer.SleepTimerDialogFragment
import app.webview.WebViewDialogFragment
import app.navigation.ContainerNavigationBinding
import app.navigation.HomeNavigationState
import app.search.SearchFragment
import app.settings2.SettingsFragment
import manageprofiles.ManageProfilesFragment
import app.profile.edit.EditProfileFragment
import app.presentation.userprofile.AddProfileFragment

import no.rensavo.presentation.common.view.SortingOptionsStateHandler
import no.rensavo.presentation.player.FullScreenPlayerFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions

/**
 * component supplies the app-wide singletons; dependencies supplies the activity, its system bars
 * controller provider and the view-model factory config.
 */
internal class FragmentInjector(
    private val component: AppComponent,
    private val dependencies: AppDependencies
    ) : HiltInjector() {

    /**
     * A new ReleaseImageLoader for each fragment, bound to the dependencies' activity. The
     * GradientBackgroundView behind it is the component's single instance, wrapped in
     * DoubleCheck.lazy so it is created only when a loader first asks for it.
     */
    private fun createTracker() = ReleaseImageLoader(
        dependencies.activity,
        DoubleCheck.lazy(component.requestManagerProvider)
    )

    /**
     * Returns a new DateFormatter per call. The context from
     * component.applicationContextModule is first checked for null, so if that check throws, no
     * formatter is built.
     */
    private fun createStorage(): DateFormatter {
        // provideContext hands back the Application that the module was built with.
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        Preconditions.checkNotNull(context)
        return DateFormatter(context)
    }

    /**
     * Same steps as createStorage, but yields a TimeFormatter; both read the same context, yet
     * every call gives a separate instance.
     */
    private fun createPreferences(): TimeFormatter {
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        Preconditions.checkNotNull(context)
        return TimeFormatter(context)
    }

    /**
     * Passes the view-model factory config of the dependencies straight through.
     */
    override fun provideConfig(): DefaultViewModelFactories.InternalFactoryFactory = dependencies.provideConfig()

    /**
     * The actors screen gets only the two base fields: its own image loader and the system bars
     * controller.
     */
    override fun injectAboutView(fragment: ActorsFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    /**
     * The sort handler and the edit-state handler are new for this fragment instance and are not
     * shared with any other; only featureRouter is a singleton.
     */
    override fun injectArtistView(fragment: BookshelfFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            sortingOptionsStateHandler = SortingOptionsStateHandler()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
            bookshelfEditStateHandler = BookshelfEditStateHandler()
        }
    }

    /**
     * The duration formatter and the date formatter are different types, both new per injection
     * and built over the same Application context.
     */
    override fun injectBookmarksView(fragment: BookmarksFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            durationFormatter = createPreferences()
            dateTimeFormatter = createStorage()
        }
    }

    override fun injectOnboardingView(fragment: OnboardingFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            // viewDataProvider comes from ViewDataProvider() on every injection rather than from a component
            // provider.
            viewDataProvider = ViewDataProvider()
            // The same FeatureFlags that other screens receive as featureRouter, stored here under
            // another field name.
            presentationFeatureRouter = component.featureRouterProvider.get()
        }
    }

    /**
     * Every HomeFragment instance ends up on the one HomeCiceroneHolder, so a recreated fragment
     * registers with the same home-level router as the previous one.
     */
    override fun injectHomeView(fragment: HomeFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
            // The holder from ciceroneHolderProvider is wrapped in a new HomeNavigationState
            // for each fragment; the wrapper itself is never reused.
            navigatorHolder = HomeNavigationState(component.ciceroneHolderProvider.get())
        }
    }

    /**
     * The same five fields as ReleaseGroupFragment and ActorFragment, assigned in another order;
     * each value is independent, so the order has no effect.
     */
    override fun injectCoverView(fragment: ReleaseCollectionFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
            sortingOptionsStateHandler = SortingOptionsStateHandler()
        }
    }

    /**
     * The sort handler and the date formatter are new for this fragment; featureRouter is the
     * shared singleton.
     */
    override fun injectDiscoverView(fragment: ReleaseGroupFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            sortingOptionsStateHandler = SortingOptionsStateHandler()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
        }
    }

    /**
     * No formatters here: only the image loader, the system bars controller and the feature
     * router.
     */
    override fun injectDownloadsView(fragment: ReleaseDetailsContainerFragment2) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
        }
    }

    /**
     * A dialog, so it gets no system bars controller, only the image loader and a new
     * NumberFormatter.
     */
    override fun injectEqualizerView(fragment: ReleasePurchaseDialogFragment) {
        fragment.apply {
            imageLoader = createTracker()
            numberFormatter = NumberFormatter()
        }
    }

    /**
     * A dialog with an image loader and a new DateFormatter; it receives no feature flags.
     */
    override fun injectErrorView(fragment: ReaderContentDialogFragment) {
        fragment.apply {
            imageLoader = createTracker()
            dateTimeFormatter = createStorage()
        }
    }

    /**
     * Only the two base fields; this screen receives no formatter and no feature router.
     */
    override fun injectFavouritesView(fragment: RatingFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    /**
     * Receives both a TimeFormatter and a DateFormatter, each built fresh, the same pair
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

    /**
     * Only a new TimeFormatter, stored in its durationFormatter field, besides the image loader.
     */
    override fun injectGenreView(fragment: SeekIncrementDialogFragment) {
        fragment.apply {
            imageLoader = createTracker()
            durationFormatter = createPreferences()
        }
    }

    /**
     * The web view screen gets only the image loader and the system bars controller.
     */
    override fun injectHelpView(fragment: WebViewFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    /**
     * The NorleRel screen gets the same two base fields and nothing more.
     */
    override fun injectHistoryView(fragment: NorleRelFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    /**
     * The same field set as the bookshelf screen, apart from the edit-state handler; the sort
     * handler is new per instance.
     */
    override fun injectImageView(fragment: ActorFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            sortingOptionsStateHandler = SortingOptionsStateHandler()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
        }
    }

    /**
     * This dialog needs only an image loader.
     */
    override fun injectMediaSettings(fragment: CreateBookmarkDialogFragment) {
        fragment.apply {
            imageLoader = createTracker()
        }
    }

    /**
     * Only an image loader; this screen takes no system bars controller.
     */
    override fun injectLibraryView(fragment: MyBooksExpandedFragment) {
        fragment.apply {
            imageLoader = createTracker()
        }
    }

    /**
     * The login screen gets the two base fields and no feature router.
     */
    override fun injectLoginView(fragment: LoginFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    /**
     * A dialog that takes only an image loader.
     */
    override fun injectMiniPlayer(fragment: SpeedPickerDialogFragment) {
        fragment.apply {
            imageLoader = createTracker()
        }
    }

    /**
     * The registry is the component's single NavigatorHolderRegistry, while the ContainerHost and
     * the binding are new for each fragment. The registry is set on the host before the host goes
     * into the binding; navigatorFactoryProvider isn't cached, so each binding gets its own
     * NavigatorFactory.
     */
    override fun injectNavigationView(fragment: SubNavContainerFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            val registry = component.navigatorHolderRegistryProvider.get()
            val host = ContainerHost()
            host.registry = registry
            val binding = ContainerNavigationBinding(
                host = host,
                navigatorFactory = component.navigatorFactoryProvider.get()
            )
            navigatorHolder = binding
        }
    }

    /**
     * This fragment gets the largest set in this injector: contentFormatter receives a
     * TimeFormatter and preferenceStore a NumberFormatter, alongside a ScrollOffsetStore and a
     * DateFormatter, all newly built for this fragment.
     */
    override fun injectPlaybackService(fragment: ReleaseDetailsFragment2) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
            contentFormatter = createPreferences()
            // ScrollOffsetStore is created per fragment; ProfileFragment, SleepTimerFragment and
            // WelcomeFragment each get their own as well.
            positionHandler = ScrollOffsetStore()
            preferenceStore = NumberFormatter()
            dateTimeFormatter = createStorage()
        }
    }

    /**
     * The sort handler and the date formatter are new for this fragment; featureRouter is the
     * shared FeatureFlags.
     */
    override fun injectPlayerFragment(fragment: ElviTecFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            sortingOptionsStateHandler = SortingOptionsStateHandler()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
        }
    }

    /**
     * Gets its own ScrollOffsetStore, like the release details screen, so no other list screen
     * shares its store.
     */
    override fun injectBrowseView(fragment: BrowseFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
            positionHandler = ScrollOffsetStore()
            dateTimeFormatter = createStorage()
        }
    }

    /**
     * Only the two base fields for this search screen.
     */
    override fun injectQueueView(fragment: ActorSearchFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    /**
     * A dialog that needs only an image loader.
     */
    override fun injectRadioView(fragment: AddToBookshelfDialog) {
        fragment.apply {
            imageLoader = createTracker()
        }
    }

    /**
     * The reader screen receives only an image loader through this injector.
     */
    override fun injectReleaseDetail(fragment: ReaderFragment) {
        fragment.apply {
            imageLoader = createTracker()
        }
    }

    override fun injectSearchView(fragment: SearchFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            // Inside apply an unqualified name resolves against the fragment's members first, so
            // this@FragmentInjector makes sure the injector's component is the one read.
            featureRouter = this@FragmentInjector.component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
        }
    }

    /**
     * The settings screen gets only the two base fields.
     */
    override fun injectSettingsView(fragment: SettingsFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }

    /**
     * Like the release details and browse screens, it gets a new ScrollOffsetStore next to the
     * date formatter.
     */
    override fun injectSleepTimerView(fragment: ReleaseFinishFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
            positionHandler = ScrollOffsetStore()
        }
    }

    /**
     * The same four fields as the browse screen, without a scroll-offset store.
     */
    override fun injectStationView(fragment: PaginatedReleasesFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
        }
    }

    override fun injectSubscriptionView(fragment: SeriesDetailsFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            featureRouter = component.featureRouterProvider.get()
            dateTimeFormatter = createStorage()
            // The holder is constructed here and given to no other fragment in this injector.
            textStateHandler = OrderedSetHolder()
        }
    }

    /**
     * Gets a new ScrollOffsetStore but no feature router or formatters.
     */
    override fun injectWelcomeView(fragment: MyBooksSectionedFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
            positionHandler = ScrollOffsetStore()
        }
    }

    /**
     * A dialog with an image loader and a new TimeFormatter in its durationFormatter field.
     */
    override fun injectWidgetView(fragment: SleepTimerDialogFragment) {
        fragment.apply {
            imageLoader = createTracker()
            durationFormatter = createPreferences()
        }
    }

    override fun injectTrackView(fragment: WebViewDialogFragment) {
        fragment.apply {
            imageLoader = createTracker()
            // obtained but not assigned to the fragment
            component.featureRouterProvider.get()
        }
    }

    // The profile, account-linking, series-search and ratings-list screens hold only the base fragment's image
    // loader and system bars controller.
    override fun injectManageProfilesView(fragment: ManageProfilesFragment) = injectProfileScreen(fragment)

    override fun injectEditProfileView(fragment: EditProfileFragment) = injectProfileScreen(fragment)

    override fun injectAddProfileView(fragment: AddProfileFragment) = injectProfileScreen(fragment)

    override fun injectAccountLinkingView(fragment: account.verification.AccountLinkingFragment) = injectProfileScreen(fragment)

    override fun injectPaginatedSearchSeriesView(fragment: app.search.series.PaginatedSearchSeriesFragment) =
        injectProfileScreen(fragment)

    override fun injectRatingListView(fragment: app.ratings.RatingListFragment) = injectProfileScreen(fragment)

    /**
     * Dialogs that need only the image loader set it directly, without apply.
     */
    override fun injectActionDialogFragment(fragment: app.actiondialog.ActionDialogFragment) {
        fragment.imageLoader = createTracker()
    }

    override fun injectReaderThemeDialogFragment(fragment: app.reader.theme.ReaderThemeDialogFragment) {
        fragment.imageLoader = createTracker()
    }

    override fun injectShareReleaseDialog(fragment: app.sharing.share.ShareReleaseDialog) {
        fragment.imageLoader = createTracker()
    }

    /**
     * Takes the BaseFragment type, so one body serves every screen that needs only these two
     * fields; both are set through the base class.
     */
    private fun injectProfileScreen(fragment: app.presentation.fragment.BaseFragment) {
        fragment.apply {
            imageLoader = createTracker()
            systemBarsController = dependencies.systemBarsControllerProvider.get()
        }
    }
}
