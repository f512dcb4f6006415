/*
 * Backs a sectioned "my books" screen with read-only streams and loading flags. Each displayed
 * value comes from a repository flow collected on Dispatchers.IO through asLiveData, so it is
 * collected only while the LiveData has active observers. Most flows take the user id flow rather
 * than a fixed id. Each suspend loader posts true to its own flag, runs one fetch, and posts false
 * in a finally block. isLoading combines these flags with the base class's loadingState. The
 * feature flags decide whether the bookshelf and balance streams exist at all and whether their
 * loaders run.
 */
package no.rensavo.presentation.mybooks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.model.BalanceUnit
import app.balance.BalanceInteractor
import app.balance.UserCreditsLoader
import app.model.Balance
import app.mybooks.FetchReleasesBlock
import app.mybooks.MyBooksInteractor
import app.preferences.PreferenceStore
import favorite.FavoriteInteractor
import app.features.FeatureFlags
import flow.FlowWrapper
import kotlinx.coroutines.flow.map
import flow.wrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope
import app.navigation5.LazyScreenFactory
import app.navigation5.NavigationFactory
import app.navigation5.ScreenFactory
import app.livedata.anyTrueOf
import app.model.ReleaseGroupMetaData
import mybooks.BaseMyBooksViewModel
import mybooks.FetchDataCoroutine
import app.subnav.NavContainerStateDispatcher
import app.navigation3.HomeNavigator
import playback2.PlaybackInteractor2
import app.profile.ProfileInteractor
import app.profile.UserInteractor
import app.release.RecentReleaseInteractor
import app.release.ReleaseListKey
import releasegroup.ReleaseGroupInteractor
import result.Result
import app.settings.SettingsInteractor

/**
 * Seven constructor arguments go to BaseMyBooksViewModel. The others, plus router and
 * bookshelfRepository, are kept again as public properties below.
 */
class MyBooksSectionedViewModel(
    router: HomeNavigator,
    bookshelfRepository: MyBooksInteractor,
    playbackInteractor: PlaybackInteractor2,
    settingsInteractor: SettingsInteractor,
    recentReleaseInteractor: RecentReleaseInteractor,
    releaseGroupInteractor: ReleaseGroupInteractor,
    favoriteInteractor: FavoriteInteractor,
    preferenceStore: PreferenceStore<FeatureFlags>,
    userInteractor: UserInteractor,
    balanceInteractor: BalanceInteractor,
    navContainerStateDispatcher: NavContainerStateDispatcher,
    profileInteractor: ProfileInteractor,
    featureRouter: FeatureFlags,
) : BaseMyBooksViewModel(
    router,
    bookshelfRepository,
    playbackInteractor,
    settingsInteractor,
    recentReleaseInteractor,
    navContainerStateDispatcher,
    profileInteractor,
) {

    /**
     * Holds the same object the base class receives as router. navigateToReleaseDetails calls
     * router, not this property.
     */
    val homeNavigator: HomeNavigator = router

    val bookshelfRepository: MyBooksInteractor = bookshelfRepository

    val releaseGroupInteractor: ReleaseGroupInteractor = releaseGroupInteractor

    val favoriteInteractor: FavoriteInteractor = favoriteInteractor

    val preferenceStore: PreferenceStore<FeatureFlags> = preferenceStore

    val userInteractor: UserInteractor = userInteractor

    val balanceInteractor: BalanceInteractor = balanceInteractor

    val featureRouter: FeatureFlags = featureRouter

    /**
     * userId() is read once, at construction. The list keeps following that id even if the session
     * changes later.
     */
    val books: LiveData<List<ReleaseGroupMetaData>> =
        when {
            // If the feature is disabled, the LiveData never gets a value.
            !featureRouter.bookshelvesEnabled -> MutableLiveData()
            else -> releaseGroupInteractor.repository
                .observeBookshelfBooks(releaseGroupInteractor.session.userId())
                .wrap()
                .asLiveData(Dispatchers.IO)
        }

    /**
     * Takes the borrowed count. It is passed the whole user id flow, not a single id read once.
     */
    val pendingCount: LiveData<Int> = bookshelfRepository.repository
        .observeBorrowedCount(bookshelfRepository.sessionProvider.userIdFlow())
        .wrap()
        .asLiveData(Dispatchers.IO)

    /**
     * Takes the favorite count.
     */
    val readingCount: LiveData<Int> = bookshelfRepository.repository
        .observeFavoriteCount(bookshelfRepository.sessionProvider.userIdFlow())
        .wrap()
        .asLiveData(Dispatchers.IO)

    /**
     * Takes the downloaded count.
     */
    val finishedCount: LiveData<Int> = bookshelfRepository.repository
        .observeDownloadedCount(bookshelfRepository.sessionProvider.userIdFlow())
        .wrap()
        .asLiveData(Dispatchers.IO)

    /**
     * Takes the finished count.
     */
    val wishlistCount: LiveData<Int> = bookshelfRepository.repository
        .observeFinishedCount(bookshelfRepository.sessionProvider.userIdFlow())
        .wrap()
        .asLiveData(Dispatchers.IO)

    /**
     * Takes the reviewed count.
     */
    val downloadCount: LiveData<Int> = bookshelfRepository.repository
        .observeReviewedCount(bookshelfRepository.sessionProvider.userIdFlow())
        .wrap()
        .asLiveData(Dispatchers.IO)

    /**
     * Takes the purchased count.
     */
    val highlightCount: LiveData<Int> = bookshelfRepository.repository
        .observePurchasedCount(bookshelfRepository.sessionProvider.userIdFlow())
        .wrap()
        .asLiveData(Dispatchers.IO)

    /**
     * A missing record maps to false, because null?.enabled == true is false. Only an explicit
     * enabled = true gives true.
     */
    val isBooksEnabled: LiveData<Boolean> = FlowWrapper(
        userInteractor.authRepository.observeBlocked(userInteractor.userIdSource.userIdFlow()).map { it?.enabled == true }
    )
        .wrap()
        .asLiveData(Dispatchers.IO)

    /**
     * Same mapping as isBooksEnabled, applied to the settings record.
     */
    val isNotificationsEnabled: LiveData<Boolean> = FlowWrapper(
        userInteractor.authRepository.observeSettings(userInteractor.userIdSource.userIdFlow()).map { it?.enabled == true }
    )
        .wrap()
        .asLiveData(Dispatchers.IO)

    /**
     * For example, a null record with elviTecEnabled set gives true. The same null record with the
     * flag off gives false.
     */
    val isSubscriptionEnabled: LiveData<Boolean> = FlowWrapper(
        // With the external catalogue the row stays: it opens the box that links an account without purchases.
        userInteractor.authRepository.observeNotifications(userInteractor.userIdSource.userIdFlow()).map { it?.enabled == true || featureRouter.elviTecEnabled }
    )
        .wrap()
        .asLiveData(Dispatchers.IO)

    /**
     * Holds the credit amount derived from the stored balances. Unlike the counts above, the flow
     * is not passed through wrap().
     */
    val unreadCount: LiveData<Int> = when {
        // If the feature is disabled, the LiveData never gets a value.
        !featureRouter.balanceEnabled -> MutableLiveData()
        else -> balanceInteractor.repository
            .observeCredits()
            // The XCR amount, 0 without one; null while no balance is stored, which hides the credits.
            .map(UserCreditsLoader(2, null) as suspend (List<Balance>?) -> Int)
            .asLiveData(Dispatchers.IO)
    }

    /**
     * Starts with no value, so it reads as null until a loader first posts to it.
     */
    val isRefreshing: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * postValue lets this run on any thread. Two quick posts can merge, so an observer may see
     * only the final false.
     */
    suspend fun refreshBookshelf() {
        isRefreshing.postValue(true)
        try {
            // coroutineScope returns only after FetchReleasesBlock and any children it launches
            // have finished. A failure cancels the rest and is rethrown after the finally block
            // runs.
            coroutineScope(
                FetchReleasesBlock(
                    bookshelfRepository,
                    arrayOf(
                        ReleaseListKey.NewReleases,
                        ReleaseListKey.Purchased(false),
                        ReleaseListKey.Recommended,
                        ReleaseListKey.Latest,
                    ),
                )
            )
        } finally {
            isRefreshing.postValue(false)
        }
    }

    val isSubscriptionLoading: MutableLiveData<Boolean> = MutableLiveData()

    val isSyncing: MutableLiveData<Boolean> = MutableLiveData()

    suspend fun syncBookmarks() {
        // With bookshelves disabled it returns before touching isSyncing, matching books never
        // getting a value.
        if (!featureRouter.bookshelvesEnabled) return
        isSyncing.postValue(true)
        try {
            releaseGroupInteractor.fetchUserReleaseGroups()
        } finally {
            isSyncing.postValue(false)
        }
    }

    /**
     * The flag is reset even if the fetch throws or the coroutine is cancelled.
     */
    suspend fun loadSubscriptions() {
        isSubscriptionLoading.postValue(true)
        try {
            favoriteInteractor.fetchFavoriteReleases()
        } finally {
            isSubscriptionLoading.postValue(false)
        }
    }

    val isNotificationsLoading: MutableLiveData<Boolean> = MutableLiveData()

    val isPageLoading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Skipped entirely when the balance feature is off, the same condition that leaves unreadCount
     * empty.
     */
    suspend fun loadPageContent() {
        if (!featureRouter.balanceEnabled) return
        isPageLoading.postValue(true)
        try {
            val response = balanceInteractor.fetchUserCredits()
            // Only the error branch is handled: its error goes to the base class's publishResult.
            // A successful response is not read here.
            if (response is Result.Error) {
                publishResult(response.error)
            }
        } finally {
            isPageLoading.postValue(false)
        }
    }

    /**
     * Same flag pattern as loadSubscriptions, driving isNotificationsLoading while user features
     * are fetched.
     */
    suspend fun loadNotifications() {
        isNotificationsLoading.postValue(true)
        try {
            userInteractor.fetchUserFeatures()
        } finally {
            isNotificationsLoading.postValue(false)
        }
    }

    /** True while any of the loading flags, including the base view model's, is true. */
    val isLoading: LiveData<Boolean> = anyTrueOf(
            isRefreshing,
            loadingState,
            isSyncing,
            isSubscriptionLoading,
            isNotificationsLoading,
            isPageLoading,
        )

    var state: Job? = null

    /** The signed-in user's id as it is now; null for a guest (and until the session is read). */
    val userState: StateFlow<String?> = userInteractor.userIdSource.userIdFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Loads every section of the screen at once; returns when all of them have finished. */
    suspend fun loadContent() = coroutineScope(FetchDataCoroutine(this))

    /**
     * Builds the destination from the release id alone and navigates through the router given to
     * the constructor.
     */
    fun navigateToReleaseDetails(releaseId: String) {
        router.navigate(NavigationFactory.forReleaseId(releaseId))
    }

    /** Opens the bookshelf screen (ScreenFactory kind 1) for the bookshelf id. */
    fun navigateToBookshelfDetails(bookshelfId: String) {
        // LazyScreenFactory is given the ScreenFactory rather than a built screen, and the router
        // receives that wrapper.
        router.navigate(LazyScreenFactory(factoryCreator = ScreenFactory(bookshelfId, 1)))
    }
}
