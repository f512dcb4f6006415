/*
 * Maps view model class names to providers that build each view model from the app component.
 * getViewModelMap pairs every fully qualified class name with one ViewModelSupplier field. That
 * supplier's get() switches on its integer id to call the matching constructor, assembling
 * interactors through the companion factory functions and the registry's component. All suppliers
 * read the one SavedStateHandle held by the registry, so view models built from one registry share
 * that handle. The field's id, the branch in get() and the map key must all name the same class,
 * because the built object is cast unchecked to the requested type.
 */
package app.di3

import app.actor.interactor.ActorInteractor
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api2.HeaderPaginationHandler
import api2.PaginatedCollectionFetcher
import app.auth3.AuthInteractor
import no.rensavo.presentation.user.validator.UsernameValidator
import com.google.common.collect.ImmutableMap
import app.balance.BalanceInteractor
import app.util3.BeatBalanceRepository
import app.banner.NorleRelLocalDataSource
import app.banner.NorleRelRemoteDataSource
import app.banner.BeatNorleRelRepository
import banner.BannerGroupRepository
import app.bookmark.BookmarkInteractor
import bookmark.BeatBookmarkRepository
import bookmark.BookmarkLocalDataSource
import bookmark.BookmarkRemoteDataSource
import bookshelf.BookshelfSource
import app.browse.BrowseContentHolder
import config.ConfigInteractor
import app.downloads.DownloadRepository
import app.download3.ReleaseFetcher
import cydero.ElviTecInteractor
import favorite.FavoriteInteractor
import cache.CacheHolder
import data.ImageDao
import java.util.Optional
import ui.layout.insets.ReleaseTypeFilteringComposer
import app.browse.BrowseInteractor
import listing.ListingInteractor
import repository.ListingRepository
import app.mybooks.MyBooksInteractor
import no.rensavo.presentation.RootViewModel
import no.rensavo.presentation.actor.ActorViewModel
import no.rensavo.presentation.actors.ActorsViewModel
import no.rensavo.presentation.auth.LoginViewModel
import no.rensavo.presentation.auth.WebAuthViewModel
import no.rensavo.presentation.norlerel.NorleRelViewModel
import no.rensavo.presentation.bookmark.BookmarksViewModel
import no.rensavo.presentation.bookshelves.BookshelfViewModel
import no.rensavo.presentation.browse.BrowseViewModel
import no.rensavo.presentation.common.navigation.container.SubNavContainerViewModel
import no.rensavo.presentation.editable.EditableReleaseCollectionViewModel
import no.rensavo.presentation.elvitec.ElviTecViewModel
import no.rensavo.presentation.elvitec.account.AccountLinkingViewModel
import no.rensavo.presentation.home.HomeViewModel
import no.rensavo.presentation.mybooks.MyBooksExpandedViewModel
import no.rensavo.presentation.mybooks.MyBooksSectionedViewModel
import no.rensavo.presentation.onboarding.OnboardingViewModel
import no.rensavo.presentation.player.PlayerViewModel
import no.rensavo.presentation.player.SpeedPickerViewModel
import no.rensavo.presentation.rating.RatingViewModel
import no.rensavo.presentation.ratinglist.RatingListViewModel
import no.rensavo.presentation.reader.ReaderViewModel
import no.rensavo.presentation.reader.theme.ReaderThemeViewModel
import no.rensavo.presentation.reader.toc.ReaderContentViewModel
import no.rensavo.presentation.release.AddToBookshelfViewModel
import no.rensavo.presentation.release.details.ReleaseDetailsContainerViewModel
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel
import no.rensavo.presentation.release.finish.ReleaseFinishViewModel
import no.rensavo.presentation.release.paginated.PaginatedReleasesViewModel
import no.rensavo.presentation.release.purchase.ReleasePurchaseViewModel
import no.rensavo.presentation.releasegroup.ReleaseGroupViewModel
import no.rensavo.presentation.search.SearchViewModel
import no.rensavo.presentation.search.actor.PaginatedSearchActorsViewModel
import no.rensavo.presentation.search.series.PaginatedSearchSeriesViewModel
import no.rensavo.presentation.series.SeriesDetailsViewModel
import no.rensavo.presentation.settings.SettingsViewModel
import no.rensavo.presentation.sharing.ShareReleaseViewModel
import no.rensavo.presentation.user.add.AddUserProfileViewModel
import no.rensavo.presentation.user.edit.EditUserProfileViewModel
import no.rensavo.presentation.user.manage.ManageProfilesViewModel
import no.rensavo.presentation.webview.WebViewViewModel
import javax.inject.Provider
import pagination.PaginationDependency
import playback2.PlaybackInteractor2
import app.renratro.RenraTroDataSource
import app.postponed.RenraTroInteractor
import postponedrepo.RenraTroRepository
import preferences.Preferences
import app.profile.ProfileInteractor
import app.profile.UserInteractor
import profileswitch.ProfileSwitchHandler
import app.progress4.MediaProgressInteractor
import app.beat.api.ReviewRepository
import rating.BeatRatingRepository
import rating.RatingLocalDataSource
import rating.RatingRemoteDataSource
import api.ReaderDependencies
import api.ReaderThemeInteractor
import app.reader.theme2.GuestThemeHandler
import app.reader.theme2.ReaderThemeDispatcher
import app.reader.theme2.UserReaderThemeHandler
import app.reader.theme2.UserType
import app.release.PaginatedReleasesInteractor
import app.release.RecentReleaseInteractor
import app.release.ReleaseDetailsInteractor
import app.release.ReleaseFinishInteractor
import app.release.ReleasePurchaseInteractor
import releasedownload.ReleaseDownloadManager
import app.release.features.ReleaseFeaturesInteractor
import releasegroup.ReleaseGroupInteractor
import mybooks.MyBooksLayoutResolver
import app.remote.SearchInteractor
import searchdao.SearchDao
import search2.BeatSearchRepository
import searchlocal.SearchLocalDataSource
import app.series.SeriesInteractor
import app.series2.SeriesLocalDataSource
import app.series2.SeriesRemoteDataSource
import app.series2.SeriesRepository
import app.settings.SettingsInteractor
import app.share.ShareTargets
import app.sharing.release.ShareReleaseRepository
import app.sizes.SizeA
import app.sizes.SizeB
import app.sizes.SizeD
import squircle.SquircleSource
import state2.Event2
import state2.StateHolder
import app.preferences.PreferenceStore
import app.features.FeatureFlags
import app.validation.EmailValidator
import app.validation.ValidationOutcomes
import app.webview.BookUrlPatterns
import app.wishlist.WishlistInteractor

/**
 * Holds one supplier per view model plus the component and saved state those suppliers read
 * through their owner reference. To give view models a different SavedStateHandle, create a new
 * registry.
 */
class ViewModelRegistry(
    val component: AppComponent,
    scopeHolder: ScopeHolder,
    val savedStateHandle: SavedStateHandle,
) : ViewModelBindings() {

    /**
     * Ids run consecutively from 0 to 40 across these 41 fields, and each id selects one branch in
     * ViewModelSupplier.get(). Adding a view model takes a new field with an unused id, a branch
     * with that id, and a map entry keyed by the class name.
     */
    val accountLinkingViewModel = ViewModelSupplier<ViewModel>(component, this, id = 0)
    val actorViewModel = ViewModelSupplier<ViewModel>(component, this, id = 1)
    val actorsViewModel = ViewModelSupplier<ViewModel>(component, this, id = 2)
    val addToBookshelfViewModel = ViewModelSupplier<ViewModel>(component, this, id = 3)
    val addUserProfileViewModel = ViewModelSupplier<ViewModel>(component, this, id = 4)
    val norleRelViewModel = ViewModelSupplier<ViewModel>(component, this, id = 5)
    val bookmarksViewModel = ViewModelSupplier<ViewModel>(component, this, id = 6)
    val bookshelfViewModel = ViewModelSupplier<ViewModel>(component, this, id = 7)
    val browseViewModel = ViewModelSupplier<ViewModel>(component, this, id = 8)
    val editUserProfileViewModel = ViewModelSupplier<ViewModel>(component, this, id = 9)
    val editableReleaseCollectionViewModel = ViewModelSupplier<ViewModel>(component, this, id = 10)
    val elviTecViewModel = ViewModelSupplier<ViewModel>(component, this, id = 11)
    val homeViewModel = ViewModelSupplier<ViewModel>(component, this, id = 12)
    val loginViewModel = ViewModelSupplier<ViewModel>(component, this, id = 13)
    val manageProfilesViewModel = ViewModelSupplier<ViewModel>(component, this, id = 14)
    val myBooksExpandedViewModel = ViewModelSupplier<ViewModel>(component, this, id = 15)
    val myBooksSectionedViewModel = ViewModelSupplier<ViewModel>(component, this, id = 16)
    val onboardingViewModel = ViewModelSupplier<ViewModel>(component, this, id = 17)
    val paginatedReleasesViewModel = ViewModelSupplier<ViewModel>(component, this, id = 18)
    val paginatedSearchActorsViewModel = ViewModelSupplier<ViewModel>(component, this, id = 19)
    val paginatedSearchSeriesViewModel = ViewModelSupplier<ViewModel>(component, this, id = 20)
    val playerViewModel = ViewModelSupplier<ViewModel>(component, this, id = 21)
    val ratingListViewModel = ViewModelSupplier<ViewModel>(component, this, id = 22)
    val ratingViewModel = ViewModelSupplier<ViewModel>(component, this, id = 23)
    val readerContentViewModel = ViewModelSupplier<ViewModel>(component, this, id = 24)
    val readerThemeViewModel = ViewModelSupplier<ViewModel>(component, this, id = 25)
    val readerViewModel = ViewModelSupplier<ViewModel>(component, this, id = 26)
    val releaseDetailsContainerViewModel = ViewModelSupplier<ViewModel>(component, this, id = 27)
    val releaseDetailsViewModel = ViewModelSupplier<ViewModel>(component, this, id = 28)
    val releaseFinishViewModel = ViewModelSupplier<ViewModel>(component, this, id = 29)
    val releaseGroupViewModel = ViewModelSupplier<ViewModel>(component, this, id = 30)
    val releasePurchaseViewModel = ViewModelSupplier<ViewModel>(component, this, id = 31)
    /**
     * Id 32 is the RootViewModel branch; getViewModelMap registers this field under the key
     * no.rensavo.presentation.RootViewModel.
     */
    val rootViewModel = ViewModelSupplier<ViewModel>(component, this, id = 32)
    val searchViewModel = ViewModelSupplier<ViewModel>(component, this, id = 33)
    val seriesDetailsViewModel = ViewModelSupplier<ViewModel>(component, this, id = 34)
    val settingsViewModel = ViewModelSupplier<ViewModel>(component, this, id = 35)
    val shareReleaseViewModel = ViewModelSupplier<ViewModel>(component, this, id = 36)
    val speedPickerViewModel = ViewModelSupplier<ViewModel>(component, this, id = 37)
    val subNavContainerViewModel = ViewModelSupplier<ViewModel>(component, this, id = 38)
    val webAuthViewModel = ViewModelSupplier<ViewModel>(component, this, id = 39)
    /**
     * The highest id in use. Any id above 40 would reach the AssertionError branch in get().
     */
    val webViewViewModel = ViewModelSupplier<ViewModel>(component, this, id = 40)

    /**
     * Builds a SeriesInteractor over a SeriesRepository whose local source reads the database and
     * whose remote source uses the API service, the common call handler and the image presets.
     * This is an instance method, not a companion one, so suppliers reach it as
     * owner.createPaginatedDependencies() in ids 18, 29 and 34. Each call yields a separate
     * repository and interactor.
     */
    fun createPaginatedDependencies(): SeriesInteractor = SeriesInteractor(
        SeriesRepository(
            SeriesLocalDataSource(component.database.get()),
            SeriesRemoteDataSource(
                component.apiService.get(),
                component.commonApiCallHandler(),
                component.imagePresets(),
            ),
        ),
        component.releaseRepository(),
        component.userIdFlowFactory(),
    )

    /**
     * Returns a fresh immutable map on each call; the supplier objects inside it are this
     * registry's fields, so repeated calls hand out the same suppliers.
     */
    override fun getViewModelMap(): ImmutableMap<String, Provider<ViewModel>> {
        // The expected size of 41 matches the 41 put calls below and only presizes the builder; it
        // does not cap it. Guava's build() throws IllegalArgumentException if two puts use the
        // same key, so a copied line with an unchanged key fails at map creation.
        val builder = ImmutableMap.builderWithExpectedSize<String, Provider<ViewModel>>(41)
        // Keys are fully qualified class names. A caller looking up a class's name gets the
        // supplier whose id builds that class; for example this key leads to id 0, which
        // constructs AccountLinkingViewModel.
        builder.put("no.rensavo.presentation.elvitec.account.AccountLinkingViewModel", accountLinkingViewModel)
        builder.put("no.rensavo.presentation.actor.ActorViewModel", actorViewModel)
        builder.put("no.rensavo.presentation.actors.ActorsViewModel", actorsViewModel)
        builder.put("no.rensavo.presentation.release.AddToBookshelfViewModel", addToBookshelfViewModel)
        builder.put("no.rensavo.presentation.user.add.AddUserProfileViewModel", addUserProfileViewModel)
        builder.put("no.rensavo.presentation.norlerel.NorleRelViewModel", norleRelViewModel)
        builder.put("no.rensavo.presentation.bookmark.BookmarksViewModel", bookmarksViewModel)
        builder.put("no.rensavo.presentation.bookshelves.BookshelfViewModel", bookshelfViewModel)
        builder.put("no.rensavo.presentation.browse.BrowseViewModel", browseViewModel)
        builder.put("no.rensavo.presentation.user.edit.EditUserProfileViewModel", editUserProfileViewModel)
        builder.put("no.rensavo.presentation.editable.EditableReleaseCollectionViewModel", editableReleaseCollectionViewModel)
        builder.put("no.rensavo.presentation.elvitec.ElviTecViewModel", elviTecViewModel)
        builder.put("no.rensavo.presentation.home.HomeViewModel", homeViewModel)
        builder.put("no.rensavo.presentation.auth.LoginViewModel", loginViewModel)
        builder.put("no.rensavo.presentation.user.manage.ManageProfilesViewModel", manageProfilesViewModel)
        builder.put("no.rensavo.presentation.mybooks.MyBooksExpandedViewModel", myBooksExpandedViewModel)
        builder.put("no.rensavo.presentation.mybooks.MyBooksSectionedViewModel", myBooksSectionedViewModel)
        builder.put("no.rensavo.presentation.onboarding.OnboardingViewModel", onboardingViewModel)
        builder.put("no.rensavo.presentation.release.paginated.PaginatedReleasesViewModel", paginatedReleasesViewModel)
        builder.put("no.rensavo.presentation.search.actor.PaginatedSearchActorsViewModel", paginatedSearchActorsViewModel)
        builder.put("no.rensavo.presentation.search.series.PaginatedSearchSeriesViewModel", paginatedSearchSeriesViewModel)
        builder.put("no.rensavo.presentation.player.PlayerViewModel", playerViewModel)
        builder.put("no.rensavo.presentation.ratinglist.RatingListViewModel", ratingListViewModel)
        builder.put("no.rensavo.presentation.rating.RatingViewModel", ratingViewModel)
        builder.put("no.rensavo.presentation.reader.toc.ReaderContentViewModel", readerContentViewModel)
        builder.put("no.rensavo.presentation.reader.theme.ReaderThemeViewModel", readerThemeViewModel)
        builder.put("no.rensavo.presentation.reader.ReaderViewModel", readerViewModel)
        builder.put("no.rensavo.presentation.release.details.ReleaseDetailsContainerViewModel", releaseDetailsContainerViewModel)
        builder.put("no.rensavo.presentation.release.details.ReleaseDetailsViewModel", releaseDetailsViewModel)
        builder.put("no.rensavo.presentation.release.finish.ReleaseFinishViewModel", releaseFinishViewModel)
        builder.put("no.rensavo.presentation.releasegroup.ReleaseGroupViewModel", releaseGroupViewModel)
        builder.put("no.rensavo.presentation.release.purchase.ReleasePurchaseViewModel", releasePurchaseViewModel)
        builder.put("no.rensavo.presentation.RootViewModel", rootViewModel)
        builder.put("no.rensavo.presentation.search.SearchViewModel", searchViewModel)
        builder.put("no.rensavo.presentation.series.SeriesDetailsViewModel", seriesDetailsViewModel)
        builder.put("no.rensavo.presentation.settings.SettingsViewModel", settingsViewModel)
        builder.put("no.rensavo.presentation.sharing.ShareReleaseViewModel", shareReleaseViewModel)
        builder.put("no.rensavo.presentation.player.SpeedPickerViewModel", speedPickerViewModel)
        builder.put("no.rensavo.presentation.common.navigation.container.SubNavContainerViewModel", subNavContainerViewModel)
        builder.put("no.rensavo.presentation.auth.WebAuthViewModel", webAuthViewModel)
        builder.put("no.rensavo.presentation.webview.WebViewViewModel", webViewViewModel)
        return builder.build()
    }

    /**
     * ImmutableMap.of() with no arguments gives an empty immutable map, so callers can read it but
     * cannot add to it.
     */
    override fun getEmptyViewModelMap(): ImmutableMap<String, Any> = ImmutableMap.of()

    /**
     * Adapts an integer id to javax.inject.Provider. Every supplier in this registry is created
     * with the registry's own component and the registry as owner, so component and
     * owner.component are the same object here. Nothing is cached: two get() calls produce two
     * view models. An id outside 0 to 40 reaches the else branch and throws AssertionError
     * carrying the id.
     */
    class ViewModelSupplier<T>(
        val component: AppComponent,
        val owner: ViewModelRegistry,
        val id: Int,
    ) : Provider<T> {
        // Builds the view model registered under this id, with fresh dependencies each time.
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (id) {
            // Account linking gets its own StateHolder and Event2, so its state and events are not
            // shared with any other view model. ElviTecInteractor is built inline from the release
            // repository, user id flow factory and user repository. The AuthInteractor comes from
            // createAccountLinkingDependencies.
            0 -> AccountLinkingViewModel(
                component.homeNavigator.get(),
                ElviTecInteractor(
                    owner.component.releaseRepository(),
                    owner.component.userIdFlowFactory(),
                    owner.component.userRepository(),
                ),
                EmailValidator(),
                StateHolder(),
                Event2(),
                createAccountLinkingDependencies(owner),
                owner.savedStateHandle,
            ) as T
            // ActorViewModel and ActorsViewModel both take an ActorInteractor from
            // createActorDependencies, but each get() builds a separate one. Only this branch also
            // passes a ReleaseTypeFilteringComposer.
            1 -> ActorViewModel(
                component.homeNavigator.get(),
                createActorDependencies(owner),
                owner.savedStateHandle,
                ReleaseTypeFilteringComposer(),
            ) as T
            // Same arguments as id 1 without the filtering composer; the ActorInteractor is a new
            // instance.
            2 -> ActorsViewModel(
                component.homeNavigator.get(),
                createActorDependencies(owner),
                owner.savedStateHandle,
            ) as T
            // The only dependency is a ReleaseGroupInteractor from createBookshelfDependencies; no
            // navigator or saved state is passed.
            3 -> AddToBookshelfViewModel(
                createBookshelfDependencies(owner),
            ) as T
            // The second argument is the ProfileInteractor returned by
            // createReleaseListDependencies, with a new UsernameValidator. Unlike
            // EditUserProfileViewModel at id 9, this branch passes no saved state handle.
            4 -> AddUserProfileViewModel(
                component.homeNavigator.get(),
                createReleaseListDependencies(owner),
                UsernameValidator(),
            ) as T
            // The banner group repository is built inline and wrapped in BannerGroupRepository, with
            // new local and remote data sources on each call.
            5 -> NorleRelViewModel(
                component.homeNavigator.get(),
                BannerGroupRepository(BeatNorleRelRepository(
                    NorleRelLocalDataSource(owner.component.database.get()),
                    NorleRelRemoteDataSource(
                        owner.component.apiService.get(),
                        owner.component.commonApiCallHandler(),
                        owner.component.imagePresets(),
                    ),
                )),
                owner.savedStateHandle,
            ) as T
            // The plural factory returns a BookmarkInteractor and the singular one returns a
            // SettingsInteractor, so the two calls are not interchangeable even though their names
            // differ by one letter.
            6 -> BookmarksViewModel(
                component.homeNavigator.get(),
                createBookmarksDependencies(owner),
                createBookmarkDependencies(owner),
                owner.savedStateHandle,
            ) as T
            // BookshelfSource is assembled inline from the user id flow, the release group
            // repository from AppComponent's static accessor, the release repository and the
            // logger. Id 28 builds another BookshelfSource with the same arguments.
            7 -> BookshelfViewModel(
                component.homeNavigator.get(),
                BookshelfSource(
                    owner.component.userIdFlowFactory(),
                    AppComponent.releaseGroupRepository(owner.component),
                    owner.component.releaseRepository(),
                    owner.component.logger.get(),
                ),
                owner.savedStateHandle,
                ReleaseTypeFilteringComposer(),
            ) as T
            // Two distinct BrowseInteractor objects are built with the same arguments. One is
            // wrapped in BrowseContentHolder and the other is passed directly, so any state each
            // keeps in its own fields is not shared between the two.
            8 -> BrowseViewModel(
                component.homeNavigator.get(),
                BrowseContentHolder(
                    BrowseInteractor(
                        component.layoutRepository(),
                        component.logger.get(),
                        component.userIdFlowFactory(),
                    ),
                ),
                component.navContainerStateDispatcher.get(),
                BrowseInteractor(
                    component.layoutRepository(),
                    component.logger.get(),
                    component.userIdFlowFactory(),
                ),
                createReleaseListDependencies(owner),
                PreferenceStore<ListingInteractor>().apply {
                    // The listing repository provider's result is cast to ListingRepository, which
                    // throws ClassCastException if it is any other type. apply sets the delegate
                    // right after the PreferenceStore is created, before the view model receives
                    // it.
                    delegate = ListingInteractor(owner.component.listingRepository.get() as ListingRepository)
                },
            ) as T
            // Takes the same kinds of arguments as id 4 plus the saved state handle, with a new
            // validator and ProfileInteractor.
            9 -> EditUserProfileViewModel(
                component.homeNavigator.get(),
                createReleaseListDependencies(owner),
                owner.savedStateHandle,
                UsernameValidator(),
            ) as T
            // Argument order follows the constructor. WishlistInteractor is built inline, then
            // come FavoriteInteractor from createCollectionDependencies and
            // ReleaseFinishInteractor from createCollectionEditorDependencies. The
            // ProfileInteractor and nav container dispatcher come last, after the saved state
            // handle and filtering composer.
            10 -> EditableReleaseCollectionViewModel(
                component.homeNavigator.get(),
                WishlistInteractor(
                    owner.component.releaseRepository(),
                    owner.component.logger.get(),
                    owner.component.userIdFlowFactory(),
                ),
                createCollectionDependencies(owner),
                createCollectionEditorDependencies(owner),
                owner.savedStateHandle,
                ReleaseTypeFilteringComposer(),
                createReleaseListDependencies(owner),
                component.navContainerStateDispatcher.get(),
            ) as T
            // ElviTecInteractor is constructed exactly as in id 0 but as a separate instance. This
            // view model takes it with the saved state handle and no AuthInteractor.
            11 -> ElviTecViewModel(
                component.homeNavigator.get(),
                ElviTecInteractor(
                    owner.component.releaseRepository(),
                    owner.component.userIdFlowFactory(),
                    owner.component.userRepository(),
                ),
                owner.savedStateHandle,
            ) as T
            // HomeViewModel draws on seven companion factories: PlaybackInteractor2,
            // ReleaseFinishInteractor, RecentReleaseInteractor, MediaProgressInteractor,
            // SettingsInteractor, ProfileInteractor and UserInteractor. It also gets a
            // RenraTroInteractor over a database-backed repository and a MyBooksLayoutResolver
            // that reads the feature flags.
            12 -> HomeViewModel(
                component.homeNavigator.get(),
                createPlaybackDependencies(owner),
                RenraTroInteractor(
                    RenraTroRepository(RenraTroDataSource(owner.component.database.get())),
                    owner.component.userIdFlowFactory(),
                ),
                createCollectionEditorDependencies(owner),
                createReleaseDependencies(owner),
                createCatalogDependencies(owner),
                component.navContainerStateDispatcher.get(),
                MyBooksLayoutResolver(owner.component.featureFlags.get()),
                component.profileRepository(),
                createBookmarkDependencies(owner),
                createReleaseListDependencies(owner),
                createProfileDependencies(owner),
                component.userProfileSwitchHandler.get(),
                owner.savedStateHandle,
            ) as T
            // Login takes AuthInteractor, a ReleaseFetcher from createUserDependencies, the
            // profile repository, UserInteractor, ProfileInteractor and the feature flags. A new
            // EmailValidator and ValidationOutcomes are created for each view model.
            13 -> LoginViewModel(
                component.homeNavigator.get(),
                createAccountLinkingDependencies(owner),
                createUserDependencies(owner),
                component.profileRepository(),
                createProfileDependencies(owner),
                createReleaseListDependencies(owner),
                component.featureFlags.get(),
                EmailValidator(),
                ValidationOutcomes(),
            ) as T
            // The user profile switch handler comes from the component's provider, unlike id 32,
            // which constructs its own ProfileSwitchHandler.
            14 -> ManageProfilesViewModel(
                component.homeNavigator.get(),
                component.userProfileSwitchHandler.get(),
                createReleaseListDependencies(owner),
                createProfileDependencies(owner),
                owner.savedStateHandle,
            ) as T
            // BalanceInteractor wraps a BeatBalanceRepository over the API service, the API call
            // executor and the user context. Id 16 builds the same shape separately, and id 31
            // builds the repository without the BalanceInteractor wrapper.
            15 -> MyBooksExpandedViewModel(
                component.homeNavigator.get(),
                createAccountLinkingDependencies(owner),
                MyBooksInteractor(
                    owner.component.releaseRepository(),
                    owner.component.userIdFlowFactory(),
                ),
                createPlaybackDependencies(owner),
                BalanceInteractor(
                    BeatBalanceRepository(
                        owner.component.apiService.get(),
                        owner.component.apiCallExecutor(),
                        owner.component.userContext.get(),
                    ),
                    owner.component.userIdFlowFactory(),
                ),
                component.navContainerStateDispatcher.get(),
                owner.savedStateHandle,
                createProfileDependencies(owner),
                component.featureFlags.get(),
                createBookmarkDependencies(owner),
                createReleaseDependencies(owner),
                createReleaseListDependencies(owner),
            ) as T
            // The feature flags reach this view model twice: through a PreferenceStore whose
            // delegate is set in apply, and directly as the last argument. Each comes from its own
            // featureFlags.get() call.
            16 -> MyBooksSectionedViewModel(
                component.homeNavigator.get(),
                MyBooksInteractor(
                    owner.component.releaseRepository(),
                    owner.component.userIdFlowFactory(),
                ),
                createPlaybackDependencies(owner),
                createBookmarkDependencies(owner),
                createReleaseDependencies(owner),
                createBookshelfDependencies(owner),
                createCollectionDependencies(owner),
                PreferenceStore<FeatureFlags>().apply {
                    delegate = owner.component.featureFlags.get()
                },
                createProfileDependencies(owner),
                BalanceInteractor(
                    BeatBalanceRepository(
                        owner.component.apiService.get(),
                        owner.component.apiCallExecutor(),
                        owner.component.userContext.get(),
                    ),
                    owner.component.userIdFlowFactory(),
                ),
                component.navContainerStateDispatcher.get(),
                createReleaseListDependencies(owner),
                component.featureFlags.get(),
            ) as T
            // Needs only the navigator.
            17 -> OnboardingViewModel(
                component.homeNavigator.get(),
            ) as T
            // PaginationDependency pairs a PaginatedReleasesInteractor with the SeriesInteractor
            // from the registry's own createPaginatedDependencies.
            18 -> PaginatedReleasesViewModel(
                component.homeNavigator.get(),
                PaginationDependency(
                    PaginatedReleasesInteractor(
                        owner.component.releaseRepository(),
                        owner.component.userIdFlowFactory(),
                    ),
                    owner.createPaginatedDependencies(),
                ),
                owner.savedStateHandle,
            ) as T
            // Ids 19 and 20 have the same argument shape, and each gets its own SearchInteractor
            // from createSearchDependencies.
            19 -> PaginatedSearchActorsViewModel(
                component.homeNavigator.get(),
                createSearchDependencies(owner),
                owner.savedStateHandle,
            ) as T
            20 -> PaginatedSearchSeriesViewModel(
                component.homeNavigator.get(),
                createSearchDependencies(owner),
                owner.savedStateHandle,
            ) as T
            // The player reads the feature flags through the CacheHolder from createFeatureRouter
            // rather than from featureFlags.get() directly. It takes the ReleaseFeaturesInteractor
            // from createPlayerDependencies last.
            21 -> PlayerViewModel(
                component.homeNavigator.get(),
                createBookmarksDependencies(owner),
                createPlaybackDependencies(owner),
                createUserDependencies(owner),
                createBookmarkDependencies(owner),
                createAccountLinkingDependencies(owner),
                createCatalogDependencies(owner),
                createFeatureRouter(owner),
                createReleaseDependencies(owner),
                createPlayerDependencies(owner),
            ) as T
            // Ids 22 and 23 each receive a separate ReviewRepository from
            // createRatingDependencies, so rating data cached inside one of them is not visible to
            // the other.
            22 -> RatingListViewModel(
                component.homeNavigator.get(),
                createRatingDependencies(owner),
                owner.savedStateHandle,
            ) as T
            23 -> RatingViewModel(
                component.homeNavigator.get(),
                createRatingDependencies(owner),
                owner.savedStateHandle,
            ) as T
            // ReaderDependencies pairs the action flow source with the reader controller. This
            // view model has no navigator argument, and id 26 builds its own ReaderDependencies
            // with the same inputs.
            24 -> ReaderContentViewModel(
                ReaderDependencies(
                    owner.component.actionFlowSource.get(),
                    owner.component.readerController(),
                ),
                createBookmarksDependencies(owner),
                owner.savedStateHandle,
            ) as T
            // The only dependency is the ReaderThemeInteractor from createReaderThemeDependencies,
            // which picks a theme handler by user type.
            25 -> ReaderThemeViewModel(
                createReaderThemeDependencies(owner),
            ) as T
            // The !! makes this branch throw NullPointerException when the context holder's
            // context is null. Ids 35 and 36 dereference the context the same way.
            26 -> ReaderViewModel(
                // The application context must be present.
                component.contextHolder.context!!,
                component.homeNavigator.get(),
                ReaderDependencies(
                    owner.component.actionFlowSource.get(),
                    owner.component.readerController(),
                ),
                createPlaybackDependencies(owner),
                createBookmarksDependencies(owner),
                createUserDependencies(owner),
                createBookmarkDependencies(owner),
                createAccountLinkingDependencies(owner),
                createReaderThemeDependencies(owner),
                RenraTroInteractor(
                    RenraTroRepository(RenraTroDataSource(owner.component.database.get())),
                    owner.component.userIdFlowFactory(),
                ),
                createPlayerDependencies(owner),
                createCollectionDependencies(owner),
                createProfileDependencies(owner),
                owner.savedStateHandle,
            ) as T
            // ReleaseDetailsInteractor combines the release repository, the actor repository, a
            // SeriesRepository built the same way as in createPaginatedDependencies, and the user
            // id flow. Id 28 constructs an identical interactor separately.
            27 -> ReleaseDetailsContainerViewModel(
                component.homeNavigator.get(),
                ReleaseDetailsInteractor(
                    owner.component.releaseRepository(),
                    AppComponent.actorRepository(owner.component),
                    SeriesRepository(
                        SeriesLocalDataSource(owner.component.database.get()),
                        SeriesRemoteDataSource(
                            owner.component.apiService.get(),
                            owner.component.commonApiCallHandler(),
                            owner.component.imagePresets(),
                        ),
                    ),
                    owner.component.userIdFlowFactory(),
                ),
                owner.savedStateHandle,
            ) as T
            // The details view model takes 21 arguments. The feature flags arrive twice: inside
            // the CacheHolder from createFeatureRouter and directly from featureFlags.get(). Two
            // separate BeatRatingRepository objects are also built, one inside the
            // ReleaseFinishInteractor and one inside the ReviewRepository.
            28 -> ReleaseDetailsViewModel(
                component.homeNavigator.get(),
                ReleaseDetailsInteractor(
                    owner.component.releaseRepository(),
                    AppComponent.actorRepository(owner.component),
                    SeriesRepository(
                        SeriesLocalDataSource(owner.component.database.get()),
                        SeriesRemoteDataSource(
                            owner.component.apiService.get(),
                            owner.component.commonApiCallHandler(),
                            owner.component.imagePresets(),
                        ),
                    ),
                    owner.component.userIdFlowFactory(),
                ),
                createCollectionEditorDependencies(owner),
                createBookmarksDependencies(owner),
                BookshelfSource(
                    owner.component.userIdFlowFactory(),
                    AppComponent.releaseGroupRepository(owner.component),
                    owner.component.releaseRepository(),
                    owner.component.logger.get(),
                ),
                createPlaybackDependencies(owner),
                createUserDependencies(owner),
                createBookmarkDependencies(owner),
                RenraTroInteractor(
                    RenraTroRepository(RenraTroDataSource(owner.component.database.get())),
                    owner.component.userIdFlowFactory(),
                ),
                createAccountLinkingDependencies(owner),
                WishlistInteractor(
                    owner.component.releaseRepository(),
                    owner.component.logger.get(),
                    owner.component.userIdFlowFactory(),
                ),
                createCollectionDependencies(owner),
                createRatingDependencies(owner),
                createPlayerDependencies(owner),
                createFeatureRouter(owner),
                createReleaseDependencies(owner),
                createCatalogDependencies(owner),
                component.featureFlags.get(),
                createReleaseListDependencies(owner),
                createProfileDependencies(owner),
                owner.savedStateHandle,
            ) as T
            // createPaginatedDependencies is an instance member of the registry, so this nested
            // class calls it through owner. The companion factories are in scope for a nested
            // class and are called unqualified.
            29 -> ReleaseFinishViewModel(
                component.homeNavigator.get(),
                createCollectionEditorDependencies(owner),
                createUserDependencies(owner),
                owner.createPaginatedDependencies(),
                createActorDependencies(owner),
                createRatingDependencies(owner),
                owner.savedStateHandle,
            ) as T
            // Gets its own ReleaseGroupInteractor and ReleaseTypeFilteringComposer, built as in
            // ids 3 and 1.
            30 -> ReleaseGroupViewModel(
                component.homeNavigator.get(),
                createBookshelfDependencies(owner),
                owner.savedStateHandle,
                ReleaseTypeFilteringComposer(),
            ) as T
            // ReleasePurchaseInteractor takes a BeatBalanceRepository directly, built as in ids 15
            // and 16 but not wrapped in BalanceInteractor. No navigator is passed.
            31 -> ReleasePurchaseViewModel(
                ReleasePurchaseInteractor(
                    owner.component.releaseRepository(),
                    BeatBalanceRepository(
                        owner.component.apiService.get(),
                        owner.component.apiCallExecutor(),
                        owner.component.userContext.get(),
                    ),
                    owner.component.logger.get(),
                    owner.component.userIdFlowFactory(),
                ),
                owner.savedStateHandle,
            ) as T
            // ProfileSwitchHandler is given Optional.empty(), so it receives no wrapped value from
            // this registry. SquircleSource wraps the connectivity controller, and
            // ConfigInteractor wraps the config loader from AppComponent's static accessor.
            32 -> RootViewModel(
                component.homeNavigator.get(),
                createAccountLinkingDependencies(owner),
                createBookmarkDependencies(owner),
                component.profileRepository(),
                createFeatureRouter(owner),
                createPlayerDependencies(owner),
                ProfileSwitchHandler(Optional.empty()),
                SquircleSource(owner.component.connectivityController()),
                createProfileDependencies(owner),
                createReleaseListDependencies(owner),
                ConfigInteractor(AppComponent.configLoader(owner.component)),
                component.featureFlags.get(),
            ) as T
            // Search takes a SearchInteractor, the ProfileInteractor and the feature flags read
            // directly.
            33 -> SearchViewModel(
                component.homeNavigator.get(),
                createSearchDependencies(owner),
                createReleaseListDependencies(owner),
                component.featureFlags.get(),
            ) as T
            // Takes only the navigator, the SeriesInteractor from the registry and the saved state
            // handle.
            34 -> SeriesDetailsViewModel(
                component.homeNavigator.get(),
                owner.createPaginatedDependencies(),
                owner.savedStateHandle,
            ) as T
            // Reads the context with !!, like ids 26 and 36, and pairs a SettingsInteractor with
            // the component's user profile switch handler.
            35 -> SettingsViewModel(
                component.contextHolder.context!!,
                component.homeNavigator.get(),
                createBookmarkDependencies(owner),
                createAccountLinkingDependencies(owner),
                createUserDependencies(owner),
                createFeatureRouter(owner),
                createReleaseListDependencies(owner),
                component.userProfileSwitchHandler.get(),
                createProfileDependencies(owner),
            ) as T
            // The context is dereferenced twice with !!: once for the view model and once through
            // owner.component for ShareReleaseRepository. Because both point at the same component
            // here, both reads use the same holder.
            36 -> ShareReleaseViewModel(
                component.contextHolder.context!!,
                ShareTargets(
                    owner.component.releaseRepository(),
                    owner.component.userIdFlowFactory(),
                    ShareReleaseRepository(
                        owner.component.contextHolder.context!!,
                        owner.component.stickerRenderer.get(),
                        owner.component.releaseLocalDataSource(),
                    ),
                    owner.component.logger.get(),
                ),
                component.homeNavigator.get(),
                owner.savedStateHandle,
            ) as T
            // Takes only a PlaybackInteractor2 from createPlaybackDependencies.
            37 -> SpeedPickerViewModel(
                createPlaybackDependencies(owner),
            ) as T
            // MyBooksLayoutResolver is built from the feature flags the same way as in id 12, but
            // as a separate instance.
            38 -> SubNavContainerViewModel(
                component.homeNavigator.get(),
                component.navContainerStateDispatcher.get(),
                MyBooksLayoutResolver(owner.component.featureFlags.get()),
            ) as T
            // Takes only the navigator and the saved state handle.
            39 -> WebAuthViewModel(
                component.homeNavigator.get(),
                owner.savedStateHandle,
            ) as T
            // ImageDao here is built over the release repository, not the database.
            // BookUrlPatterns is created fresh for each view model.
            40 -> WebViewViewModel(
                component.homeNavigator.get(),
                ImageDao(owner.component.releaseRepository()),
                BookUrlPatterns(),
            ) as T
            else -> throw AssertionError(id)
        }
    }

    /**
     * Each factory constructs a new interactor or repository from the component on every call;
     * nothing is memoized, so two arguments built by one function inside the same get() are
     * distinct objects. Go by the returned type, not the function name, to see what each yields;
     * for example, createUserDependencies returns a ReleaseFetcher.
     */
    companion object {
        /**
         * Builds an ActorInteractor from the actor repository, the release repository and the user
         * id flow. Used by ids 1, 2 and 29.
         */
        fun createActorDependencies(owner: ViewModelRegistry): ActorInteractor = ActorInteractor(
            AppComponent.actorRepository(owner.component),
            owner.component.releaseRepository(),
            owner.component.userIdFlowFactory(),
        )

        /**
         * Builds an AuthInteractor from the auth store, the download, playback and sleep mode
         * controllers, the API client events dispatcher, the user context, the features store, the
         * reader controller and the layout repository. Used by ids 0, 13, 15, 21, 26, 28, 32 and
         * 35.
         */
        fun createAccountLinkingDependencies(owner: ViewModelRegistry): AuthInteractor = AuthInteractor(
            owner.component.authStore(),
            owner.component.downloadController.get(),
            owner.component.playbackInteractor.get(),
            owner.component.sleepModeController.get(),
            owner.component.apiClientEventsDispatcher.get(),
            owner.component.userContext.get(),
            owner.component.featuresStore(),
            owner.component.readerController(),
            owner.component.layoutRepository(),
        )

        /**
         * The remote source gets a new HeaderPaginationHandler.Factory and a
         * PaginatedCollectionFetcher with its own new Preferences. The repository also reads the
         * release sources, user actions and change-id provider. Used by ids 6, 21, 24, 26 and 28.
         */
        fun createBookmarksDependencies(owner: ViewModelRegistry): BookmarkInteractor = BookmarkInteractor(
            BeatBookmarkRepository(
                BookmarkLocalDataSource(owner.component.database.get()),
                BookmarkRemoteDataSource(
                    owner.component.apiService.get(),
                    owner.component.commonApiCallHandler(),
                    HeaderPaginationHandler.Factory(),
                    PaginatedCollectionFetcher(
                        owner.component.commonApiCallHandler(),
                        Preferences(),
                    ),
                ),
                owner.component.releaseLocalDataSource(),
                owner.component.releaseRemoteDataSource(),
                owner.component.userActionsLocalDataSource(),
                owner.component.baseChangeIdProvider(),
            ),
            owner.component.playerViewState.get(),
            owner.component.playbackInteractor.get(),
            owner.component.readerController(),
            owner.component.logger.get(),
            owner.component.userIdFlowFactory(),
        )

        /**
         * Returns a ReleaseFetcher built from the download controller, playback interactor, reader
         * controller, release repository and user id flow. Used by ids 13, 21, 26, 28, 29 and 35.
         */
        fun createUserDependencies(owner: ViewModelRegistry): ReleaseFetcher = ReleaseFetcher(
            owner.component.downloadController.get(),
            owner.component.playbackInteractor.get(),
            owner.component.readerController(),
            owner.component.releaseRepository(),
            owner.component.userIdFlowFactory(),
        )

        /**
         * Returns a FavoriteInteractor over the release repository, logger and user id flow. Used
         * by ids 10, 16, 26 and 28.
         */
        fun createCollectionDependencies(owner: ViewModelRegistry): FavoriteInteractor = FavoriteInteractor(
            owner.component.releaseRepository(),
            owner.component.logger.get(),
            owner.component.userIdFlowFactory(),
        )

        /**
         * Reads the feature flags once, when this function runs, and assigns them to the cache
         * property of a new CacheHolder. Holders built by separate calls each keep whatever object
         * their own featureFlags.get() returned. Used by ids 21, 28, 32 and 35.
         */
        fun createFeatureRouter(owner: ViewModelRegistry): CacheHolder {
            val featureRouter = owner.component.featureFlags.get()
            return CacheHolder().apply { cache = featureRouter }
        }

        /**
         * Returns a MediaProgressInteractor over the user id flow, the progress repository and the
         * progress source. Used by ids 12, 21 and 28.
         */
        fun createCatalogDependencies(owner: ViewModelRegistry): MediaProgressInteractor = MediaProgressInteractor(
            owner.component.userIdFlowFactory(),
            owner.component.progressRepository(),
            owner.component.progressSource(),
        )

        /**
         * Returns a PlaybackInteractor2 that wraps the component's playback interactor together
         * with the progress source and repository, player view state, sleep mode controller,
         * reader controller and release repository. Used by ids 12, 15, 16, 21, 26, 28 and 37.
         */
        fun createPlaybackDependencies(owner: ViewModelRegistry): PlaybackInteractor2 = PlaybackInteractor2(
            owner.component.playbackInteractor.get(),
            owner.component.progressSource(),
            owner.component.playerViewState.get(),
            owner.component.sleepModeController.get(),
            owner.component.logger.get(),
            owner.component.readerController(),
            owner.component.userIdFlowFactory(),
            owner.component.progressRepository(),
            owner.component.releaseRepository(),
        )

        /**
         * Returns a ProfileInteractor. Used by ids 4, 8, 9, 10, 12, 13, 14, 15, 16, 28, 32, 33 and
         * 35, so a change to its constructor touches most view models here.
         */
        fun createReleaseListDependencies(owner: ViewModelRegistry): ProfileInteractor = ProfileInteractor(
            owner.component.userDataStore(),
            owner.component.userIdFlowFactory(),
            owner.component.readerController(),
            owner.component.playbackInteractor.get(),
            owner.component.featuresStore(),
            owner.component.userContext.get(),
            owner.component.downloadController.get(),
            owner.component.sleepModeController.get(),
            owner.component.authStore(),
            owner.component.logger.get(),
            owner.component.userRepository(),
            owner.component.layoutRepository(),
        )

        /**
         * The BeatRatingRepository is built with the same arguments as the one inside
         * createCollectionEditorDependencies, but the two are separate instances. Used by ids 22,
         * 23, 28 and 29.
         */
        fun createRatingDependencies(owner: ViewModelRegistry): ReviewRepository = ReviewRepository(
            BeatRatingRepository(
                RatingLocalDataSource(owner.component.database.get()),
                RatingRemoteDataSource(
                    owner.component.apiService.get(),
                    owner.component.commonApiCallHandler(),
                    Preferences(),
                    HeaderPaginationHandler.Factory(),
                ),
                owner.component.releaseLocalDataSource(),
                owner.component.baseChangeIdProvider(),
                owner.component.userActionsLocalDataSource(),
                SizeB(2),
            ),
            owner.component.releaseRepository(),
            owner.component.logger.get(),
            owner.component.userIdFlowFactory(),
        )

        // Theme handlers are keyed by user type: a signed-in user or a guest.
        fun createReaderThemeDependencies(owner: ViewModelRegistry): ReaderThemeInteractor = ReaderThemeInteractor(
            ReaderThemeDispatcher(
                ImmutableMap.of(
                        UserType.USER,
                        UserReaderThemeHandler(
                            owner.component.userIdFlowFactory(),
                            owner.component.database.get(),
                        ),
                        UserType.GUEST,
                        GuestThemeHandler(),
                ),
            ),
            owner.component.userIdFlowFactory(),
        )

        /**
         * Returns a RecentReleaseInteractor over the playback interactor, reader controller,
         * action flow source, release repository, user id flow and player view state. Used by ids
         * 12, 15, 16, 21 and 28.
         */
        fun createReleaseDependencies(owner: ViewModelRegistry): RecentReleaseInteractor = RecentReleaseInteractor(
            owner.component.playbackInteractor.get(),
            owner.component.readerController(),
            owner.component.actionFlowSource.get(),
            owner.component.releaseRepository(),
            owner.component.userIdFlowFactory(),
            owner.component.playerViewState.get(),
        )

        /**
         * Returns a ReleaseFeaturesInteractor over the release repository, user id flow and
         * features store. Used by ids 21, 26, 28 and 32.
         */
        fun createPlayerDependencies(owner: ViewModelRegistry): ReleaseFeaturesInteractor = ReleaseFeaturesInteractor(
            owner.component.releaseRepository(),
            owner.component.userIdFlowFactory(),
            owner.component.featuresStore(),
        )

        /**
         * Returns a ReleaseFinishInteractor. It builds its own BeatRatingRepository inline and
         * also takes the release group and actor repositories from AppComponent's static
         * accessors. Used by ids 10, 12, 28 and 29.
         */
        fun createCollectionEditorDependencies(owner: ViewModelRegistry): ReleaseFinishInteractor = ReleaseFinishInteractor(
            owner.component.releaseRepository(),
            BeatRatingRepository(
                RatingLocalDataSource(owner.component.database.get()),
                RatingRemoteDataSource(
                    owner.component.apiService.get(),
                    owner.component.commonApiCallHandler(),
                    Preferences(),
                    HeaderPaginationHandler.Factory(),
                ),
                owner.component.releaseLocalDataSource(),
                owner.component.baseChangeIdProvider(),
                owner.component.userActionsLocalDataSource(),
                SizeB(2),
            ),
            owner.component.logger.get(),
            owner.component.userIdFlowFactory(),
            AppComponent.releaseGroupRepository(owner.component),
            AppComponent.actorRepository(owner.component),
        )

        /**
         * Returns a ReleaseGroupInteractor. Used by ids 3, 16 and 30.
         */
        fun createBookshelfDependencies(owner: ViewModelRegistry): ReleaseGroupInteractor = ReleaseGroupInteractor(
            AppComponent.releaseGroupRepository(owner.component),
            owner.component.releaseRepository(),
            owner.component.userIdFlowFactory(),
        )

        /**
         * The download repository provider's result is cast to DownloadRepository, which throws
         * ClassCastException for any other type. downloadProgress is read from the download
         * controller once, at construction, so the repository holds whatever that property
         * returned at that moment. Used by ids 19, 20 and 33.
         */
        fun createSearchDependencies(owner: ViewModelRegistry): SearchInteractor = SearchInteractor(
            BeatSearchRepository(
                SearchLocalDataSource(owner.component.database.get()),
                owner.component.searchApi(),
                SearchDao(owner.component.database.get()),
                owner.component.releaseLocalDataSource(),
                owner.component.releaseRemoteDataSource(),
                owner.component.downloadRepository.get() as DownloadRepository,
                ReleaseDownloadManager(),
                SizeD(2),
                SizeA(2),
                owner.component.downloadController.get().downloadProgress,
            ),
            owner.component.logger.get(),
            owner.component.userIdFlowFactory(),
        )

        /**
         * Returns a SettingsInteractor over the settings store, the download and connectivity
         * controllers, the player view state, the playback interactor and the logger. Used by ids
         * 6, 12, 15, 16, 21, 26, 28, 32 and 35.
         */
        fun createBookmarkDependencies(owner: ViewModelRegistry): SettingsInteractor = SettingsInteractor(
            owner.component.settingsStore(),
            owner.component.downloadController.get(),
            owner.component.connectivityController(),
            owner.component.playerViewState.get(),
            owner.component.playbackInteractor.get(),
            owner.component.logger.get(),
        )

        /**
         * Returns a UserInteractor over the user repository, the user id flow and the logger. Used
         * by ids 12, 13, 14, 15, 16, 26, 28, 32 and 35.
         */
        fun createProfileDependencies(owner: ViewModelRegistry): UserInteractor = UserInteractor(
            owner.component.userRepository(),
            owner.component.userIdFlowFactory(),
            owner.component.logger.get(),
        )
    }
}
