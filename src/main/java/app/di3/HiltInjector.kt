/*
 * Routes each fragment's injection call to a per-fragment abstract method that the concrete
 * component implements. The overrides at the bottom satisfy the fragment bases' injector
 * interfaces, and each passes its argument unchanged to the abstract method whose parameter has
 * the same fragment type. Several interfaces share the names inject and injectFragment, so those
 * overrides are overloads told apart only by parameter type. provideConfig is the one other
 * abstract member, and getHiltInternalFactoryFactory returns its result as the fragments' view
 * model factory.
 */
package app.di3

import actor.ActorFragment
import app.actors.ActorsFragment
import app.bookshelf.BookshelfFragment
import app.bookshelf.dialog.AddToBookshelfDialog
import app.browse.BrowseFragment
import app.collection.editable.ReleaseCollectionFragment
import app.editable.adapters.SeriesDetailsFragment
import app.home.HomeFragment
import app.injection.list.ActorSearchFragment
import app.norlerel.NorleRelFragment
import app.onboarding.OnboardingFragment
import app.reader2.ReaderFragment
import app.release.details.ReleaseDetailsContainerFragment2
import app.release.details.ReleaseDetailsFragment2
import app.release.finish.ReleaseFinishFragment
import app.releases.PaginatedReleasesFragment
import app.search.SearchFragment
import app.sections.ReaderContentDialogFragment
import app.settings2.SettingsFragment
import app.sleeptimer.SleepTimerDialogFragment
import app.subnav.SubNavContainerFragment
import app.ui.base.SeekIncrementDialogFragment
import app.ui.base2.RatingFragment
import app.webview.WebViewDialogFragment
import app.webview.WebViewFragment
import bookmarks.BookmarksFragment
import bookmarks.CreateBookmarkDialogFragment
import elvitec.ElviTecFragment
import login.LoginFragment
import mybooks.MyBooksExpandedFragment
import mybooks.MyBooksSectionedFragment
import no.rensavo.presentation.player.FullScreenPlayerFragment
import no.rensavo.presentation.player.SpeedPickerDialogFragment
import purchase.ReleasePurchaseDialogFragment
import releasegroup2.ReleaseGroupFragment
import manageprofiles.ManageProfilesFragment
import app.profile.edit.EditProfileFragment
import app.presentation.userprofile.AddProfileFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent

/**
 * The fragment-level component as the fragments see it: each fragment base casts it to its own
 * injector interface, and each interface method injects through the matching method of
 * [FragmentInjector]. It also hands the fragments the view model factory.
 */
internal abstract class HiltInjector :
    GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    app.home.FragmentInjector,
    bookmarks.BookmarksFragmentInjector,
    app.collection.editable.EditableCollectionFragmentInjector,
    app.actors.FragmentInjector,
    app.ui.base2.FragmentInjector,
    app.ui.base.FragmentInjector,
    app.release.details.FragmentInjector,
    app.reader2.FragmentInjector,
    player.ui.FullScreenPlayerInjector,
    app.bookshelf.dialog.HiltFragmentInjector,
    app.webview.HiltFragmentInjector,
    login.LoginFragmentComponent,
    mybooks.MyBooksExpandedFragment_GeneratedInjector,
    mybooks.MyBooksSectionedFragment_GeneratedInjector,
    player.ui.PlayerFragmentInjector,
    bookmarks.PreferenceFragmentInjector,
    app.release.details.ReleaseDetailsInjector,
    releasegroup2.ReleaseGroupComponent,
    app.search.SearchInjector,
    app.editable.adapters.SeriesDetailsFragmentInjector,
    app.webview.WebViewFragmentInjector,
    actor.ActorComponent,
    app.releases.ListComponent,
    app.browse.BrowseFragmentInjector,
    app.norlerel.ComponentInjector,
    app.actiondialog.ActionDialogFragmentInjector,
    app.reader.theme.ReaderThemeDialogFragmentInjector,
    app.injection.list.ListFragmentInjector,
    app.ratings.RatingListFragmentInjector,
    app.sections.ReaderContentDialogFragmentInjector {

    /**
     * The concrete component supplies this. This class adds no caching, so each call of
     * getHiltInternalFactoryFactory calls it again.
     */
    abstract fun provideConfig(): DefaultViewModelFactories.InternalFactoryFactory

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory = provideConfig()

    /**
     * Each abstract method injects the fragment type of its parameter, and that type, not the
     * method name, links it to an override below. For example, inject(ActorsFragment) forwards
     * here to injectAboutView.
     */
    abstract fun injectAboutView(fragment: ActorsFragment)
    abstract fun injectArtistView(fragment: BookshelfFragment)
    abstract fun injectBookmarksView(fragment: BookmarksFragment)
    /**
     * Fourteen of the forty abstract methods, this one included, have no forwarding override in
     * this class. Their fragments are injected when something calls the method on the component
     * directly.
     */
    abstract fun injectOnboardingView(fragment: OnboardingFragment)
    abstract fun injectHomeView(fragment: HomeFragment)
    abstract fun injectCoverView(fragment: ReleaseCollectionFragment)
    abstract fun injectDiscoverView(fragment: ReleaseGroupFragment)
    abstract fun injectDownloadsView(fragment: ReleaseDetailsContainerFragment2)
    abstract fun injectEqualizerView(fragment: ReleasePurchaseDialogFragment)
    abstract fun injectErrorView(fragment: ReaderContentDialogFragment)
    abstract fun injectFavouritesView(fragment: RatingFragment)
    abstract fun injectGenreView(fragment: SeekIncrementDialogFragment)
    abstract fun injectHelpView(fragment: WebViewFragment)
    abstract fun injectHistoryView(fragment: NorleRelFragment)
    abstract fun injectImageView(fragment: ActorFragment)
    abstract fun injectMediaSettings(fragment: CreateBookmarkDialogFragment)
    abstract fun injectLibraryView(fragment: MyBooksExpandedFragment)
    abstract fun injectLoginView(fragment: LoginFragment)
    abstract fun injectMiniPlayer(fragment: SpeedPickerDialogFragment)
    abstract fun injectNavigationView(fragment: SubNavContainerFragment)
    abstract fun injectPlaybackService(fragment: ReleaseDetailsFragment2)
    /**
     * This injectPlayerFragment takes ElviTecFragment. The override of the same name below takes
     * SpeedPickerDialogFragment and does not call this one.
     */
    abstract fun injectPlayerFragment(fragment: ElviTecFragment)
    abstract fun injectBrowseView(fragment: BrowseFragment)
    abstract fun injectQueueView(fragment: ActorSearchFragment)
    abstract fun injectRadioView(fragment: AddToBookshelfDialog)
    /**
     * This is reached from the override inject(ReaderFragment) below.
     */
    abstract fun injectReleaseDetail(fragment: ReaderFragment)
    abstract fun injectSearchView(fragment: SearchFragment)
    abstract fun injectSettingsView(fragment: SettingsFragment)
    abstract fun injectSleepTimerView(fragment: ReleaseFinishFragment)
    abstract fun injectStationView(fragment: PaginatedReleasesFragment)
    abstract fun injectSubscriptionView(fragment: SeriesDetailsFragment)
    abstract fun injectWelcomeView(fragment: MyBooksSectionedFragment)
    abstract fun injectWidgetView(fragment: SleepTimerDialogFragment)
    abstract fun injectTrackView(fragment: WebViewDialogFragment)
    /**
     * The six injectors from here to the end, for the profile, account, sharing and series search
     * fragments, have no forwarding override in this class.
     */
    abstract fun injectManageProfilesView(fragment: ManageProfilesFragment)
    abstract fun injectEditProfileView(fragment: EditProfileFragment)
    abstract fun injectAddProfileView(fragment: AddProfileFragment)
    abstract fun injectAccountLinkingView(fragment: account.verification.AccountLinkingFragment)
    abstract fun injectShareReleaseDialog(fragment: app.sharing.share.ShareReleaseDialog)
    abstract fun injectPaginatedSearchSeriesView(fragment: app.search.series.PaginatedSearchSeriesFragment)

    /**
     * HomeFragment's injector interface calls injectFragment. This override passes the same
     * instance to injectHomeView, so the work happens in the concrete component's implementation
     * of that method.
     */
    override fun injectFragment(fragment: HomeFragment) = injectHomeView(fragment)
    /**
     * The inject methods here and below belong to different interfaces for different fragment
     * types. Kotlin resolves each call by the argument's static type.
     */
    override fun inject(fragment: BookmarksFragment) = injectBookmarksView(fragment)
    override fun injectFragment(fragment: ReleaseCollectionFragment) = injectCoverView(fragment)
    override fun inject(fragment: ActorsFragment) = injectAboutView(fragment)
    override fun injectFragment(fragment: RatingFragment) = injectFavouritesView(fragment)
    override fun inject(fragment: SeekIncrementDialogFragment) = injectGenreView(fragment)
    override fun injectFragment(fragment: ReleaseDetailsContainerFragment2) = injectDownloadsView(fragment)
    override fun inject(fragment: ReaderFragment) = injectReleaseDetail(fragment)
    override fun injectFragment(fragment: AddToBookshelfDialog) = injectRadioView(fragment)
    override fun injectFragment(fragment: WebViewDialogFragment) = injectTrackView(fragment)
    override fun inject(fragment: LoginFragment) = injectLoginView(fragment)
    /**
     * The two MyBooks interfaces name their methods after the fragment, so these two are not
     * overloads of inject or injectFragment.
     */
    override fun injectMyBooksExpandedFragment(fragment: MyBooksExpandedFragment) = injectLibraryView(fragment)
    override fun injectMyBooksSectionedFragment(fragment: MyBooksSectionedFragment) = injectWelcomeView(fragment)
    /**
     * This is the interface method injectPlayerFragment taking SpeedPickerDialogFragment. It
     * forwards to injectMiniPlayer, not to the abstract injectPlayerFragment, which takes
     * ElviTecFragment.
     */
    override fun injectPlayerFragment(fragment: SpeedPickerDialogFragment) = injectMiniPlayer(fragment)
    override fun inject(fragment: CreateBookmarkDialogFragment) = injectMediaSettings(fragment)
    override fun injectFragment(fragment: ReleaseDetailsFragment2) = injectPlaybackService(fragment)
    /**
     * The ReleaseGroupComponent method is named attachListener, yet it only forwards the fragment
     * to injectDiscoverView, like the other overrides.
     */
    override fun attachListener(fragment: ReleaseGroupFragment) = injectDiscoverView(fragment)
    override fun inject(fragment: SearchFragment) = injectSearchView(fragment)
    override fun injectFragment(fragment: SeriesDetailsFragment) = injectSubscriptionView(fragment)
    /**
     * WebViewFragment goes through injectWebView to injectHelpView. WebViewDialogFragment goes
     * through injectFragment to injectTrackView, so the two webview fragments use different
     * interface method names.
     */
    override fun injectWebView(fragment: WebViewFragment) = injectHelpView(fragment)
    override fun inject(fragment: ActorFragment) = injectImageView(fragment)
    override fun inject(fragment: PaginatedReleasesFragment) = injectStationView(fragment)
    override fun inject(fragment: BrowseFragment) = injectBrowseView(fragment)
    override fun inject(fragment: NorleRelFragment) = injectHistoryView(fragment)
    override fun inject(fragment: ActorSearchFragment) = injectQueueView(fragment)
    /**
     * Adding a fragment to this routing means adding its injector interface to the supertypes, an
     * abstract method above for its type, and an override here that forwards to that method.
     */
    override fun injectReaderContentDialogFragment(fragment: ReaderContentDialogFragment) = injectErrorView(fragment)
}
