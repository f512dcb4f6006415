/*
 * Builds the app's object graph by hand and hands out its pieces. Each val wrapped in
 * DoubleCheck.provider creates its object once, on the first get(), while each fun builds a new
 * object on every call, around those shared singletons. The provider lambdas run only on get(),
 * after construction, so a field can refer to one declared below it. Where two objects need each
 * other, DoubleCheck.lazy breaks the loop, as in sessionStore and downloadController.
 * injectBeatApplication must start BtApiClient before initializers() runs, because remoteDataApi()
 * throws while BtApiClient.instance is null; the view-model, service and worker injectors all call
 * back into this component's members.
 */
package app.di3

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import api2.CommonApiCallHandler
import api2.MoshiHolder
import apiconfig.ApiClientConfiguration
import apiconfig.ApiSettings
import app.auth.events.AuthEventDispatcher
import app.bridge.ResourceProviderWebHandler
import app.content2.GlobalRuntimeStore
import app.content2.ImagePresets
import app.inject.SessionHolder
import app.logging3.LogConfig
import app.logging3.XLogLogger
import app.navigation3.HomeNavigator
import app.navigation3.MigrationFromV1
import app.navigation3.MigrationFromV2
import app.network.ConnectivityController
import app.network.MeteredNetworkChecker
import ru.NotificationDataParser
import app.playback.AppContextHolder
import app.session2.LegacyAuthMigrationAgent
import app.session2.PrefsSessionStore
import app.session2.UserIdFlowFactory
import app.state.ConnectivityDispatcher
import app.subnav.NavContainerStateDispatcher
import app.sync.DownloadedReleasesScheduler
import app.useractions.UserActionsLocalDataSource
import auth.ApiClientEventsDispatcher
import com.squareup.moshi.Moshi
import session.SessionStore
import app.analytics2.AnalyticsInitializer
import app.artwork.background.AppInitializer
import app.auth5.RemoteDataApi
import app.content2.WidthFilter
import app.features.FeatureFlags
import app.hilt.ServiceComponentManager
import app.hilt.ViewModelComponentManager
import app.logging3.LoggerInitializer
import app.mapping.StartupInitializer
import app.navigation.CiceroneHolder
import app.navigation.HomeCiceroneHolder
import app.navigation.NavigatorHolderRegistry
import app.onesignal.OneSignalInitializer
import app.onesignal.OneSignalNotificationClickListener
import app.playback.DownloadRuntimeInitializer
import app.playback.PlaybackCoroutineScope
import app.playback.PlaybackCoroutineScope2
import app.playback.PlaybackScopeHolder
import app.playback.PlaybackStartup
import app.renratro.RenraTroDataSource
import postponedrepo.RenraTroRepository
import app.preferences.ProfileRepository
import app.repository.BannerRepository
import app.store.ReleaseLocalStore
import app.useractions.UserActionsInitializer
import auth.legacy.LegacyAuthMigrator
import auth.legacy.LegacyFilesInitializer
import common.ConfigLoader
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider
import androidx.room.Room
import app.auth5.BtApiClient
import app.data.migrations.DatabaseMigrations
import app.mapping2.ModuleBinder
import app.playback.MediaSessionProvider
import app.player.PlayerEngine
import app.player.PlayerEngineProxy
import app.player.config.PlayerEngineConfiguration
import app.sharing.release.StickerRenderer
import no.rensavo.data.common.db.BeatDatabase
import no.rensavo.data.playback.PlayerNotificationManager
import no.rensavo.data.playback.ReleaseMediaDescriptionAdapter
import no.rensavo.BeatApplication
import player.ui.GradientBackgroundView
import progress2.ReleaseProgressTracker
import progresssync.PlayerTrackMapper
import progresssync.ProgressSyncInitializer
import progresssync.ReaderTrackMapper
import state.StateHolder

import androidx.lifecycle.SavedStateHandle
import api.ActionFlowSource
import api.ReaderController
import api.FallbackResponder
import api2.ApiCallExecutor
import api2.BeatApiService
import api2.DefaultApiCallExecutor
import api2.HeaderPaginationHandler
import api2.PaginatedCollectionFetcher
import actor2.BeatActorRepository
import app.auth.AuthApiClient
import app.auth.SessionRepository
import app.banner.NorleRelLocalDataSource
import app.banner.NorleRelRemoteDataSource
import app.content2.ContentSettings
import app.data.migrations.ReleasePersistHandler
import app.data.repository.BeatAuthRepository
import app.data.repository.ReleaseSearchRepository
import app.data.repository.RepositoryBundle
import app.data.repository.SessionManager
import app.download3.DownloadController
import app.download3.DownloadStatusSource
import app.downloads.BeatDownloadRepository
import app.downloads.DefaultDownloadController
import app.downloads.DownloadProgressDispatcher
import app.downloads.DownloadQueueHandlerProvider
import app.downloads.FileDownloadStorage
import app.downloads.QueueCoroutineScope
import app.downloads.ReleaseDownloadRepository
import app.instance.ReaderUtils.Companion.withTrailingSlash
import app.layout.LayoutDatabaseHolder
import app.layout.LayoutRemoteDataSource
import app.layout.LayoutRepository
import app.logging.Logger2
import app.mapping2.DownloaderApi
import app.mapping2.UrlCipherFactory
import app.network.api.OAuthApi
import rh.NotificationRepository
import stream.StreamRemoteDataSource
import stream.StreamRepository
import storage.StreamContextService
import auth.BeatAuthRepository as UserAuthRepository
import app.playback.PlaybackActionCoordinator
import app.playback.PlaybackController
import app.playback.PlaybackRepository
import app.playback.PlaybackLocalDataSource
import app.playback.BeatPlaybackResourceProvider
import app.playback.ReleasePlaybackActionHandler
import app.playback.ReleasePreviewPlaybackActionHandler
import app.mapping2.TokenMapper
import app.mapping2.TrackKeyFactory
import app.downloads.PersistentDownloadQueue
import security.KeyProvider
import crypto.CryptoKeysImpl
import playback2.PlaybackItemType
import playback2.ReleaseDataSource
import app.playback.PlaybackStateHandler
import app.playback.SleepModeHandler
import app.playback.SleepModeAdapter
import app.reader.BeatReaderResourceProvider
import app.reader.BeatReaderRepository
import app.reader.ReaderStateHolder
import app.reader.mapping.ReaderEngineItemMapper
import app.reader.source.ReaderEngineSource
import app.reader.telnetro.TelnetroReaderSystem
import app.release.features.ReaderEngineComponent
import app.release.features.ReaderEngineComponentHolder
import events.ReaderSystem
import app.release2.ReleaseLocalDataSource
import app.release2.ReleaseRepositoryImpl
import app.release2.ReleaseUtils
import app.releasegroup.BeatReleaseGroupRepository
import app.network2.NetworkComponents
import apiconfig.OkHttpClientsHolder
import app.auth5.AuthClient
import store.PreferenceStore as ClientPreferenceStore
import app.releasegroup.ReleaseGroupLocalDataSource
import app.releasegroup.ReleaseGroupRemoteDataSource
import app.series2.SeriesLocalDataSource
import app.series2.SeriesRemoteDataSource
import app.series2.SeriesRepository
import app.session.PrefsSessionHolder
import app.session.SessionHolder as SessionHolder2
import app.settings2.UserProfileSwitchHandler
import app.track.TrackRemoteDataSource
import app.user.profile.DefaultUserRepository
import app.user.profile.ProfileLocalDataSource
import app.user.profile.ProfileRemoteDataSource
import app.user.profile.UserLocalDataSource
import app.user.profile.UserProfileRepository
import app.user.profile.UserRemoteDataSource
import app.useractions.BaseChangeIdProvider
import app.useractions.LibrarySync
import app.useractions.SyncFinishedHandler
import app.useractions.ChangesHandler
import app.useractions.UserActionRepository
import app.useractions.UserActionsRemoteDataSource
import bookmark.BeatBookmarkRepository
import bookmark.BookmarkLocalDataSource
import bookmark.BookmarkRemoteDataSource
import bookmark.BookmarkRepository
import injection.ApiClientFactory
import injection.ApiModule
import injection.AuthRetrofitFactory
import injection.ConfigSelectorProvider
import injection.NullableOrConfigProvider
import kotlinx.coroutines.Dispatchers
import n3.CookieCleaner
import network.AuthHeaderSigner
import network.CommonErrorParser
import network.ErrorMappingCall
import network.SigningAuthenticator
import network.SigningInterceptor
import no.rensavo.data.common.analytics.BeatEventTracker
import okhttp3.OkHttpClient
import playback2.PlaybackInteractor
import playback2.PlaybackStateHolder
import playback2.PlayerControls
import playback2.PlayerViewState
import progress2.MediaProgressLocalDataSource
import progress2.MediaProgressRemoteDataSource
import progress2.MediaProgressRepository
import reader.ReaderEngine
import search2.SearchRemoteDataSource
import rating.RatingLocalDataSource
import rating.RatingRemoteDataSource
import preferences.Preferences
import release2.ReleaseRemoteDataSource
import app.mapping2.CredentialMapper
import app.session2.UserIdFlow
import dagger.internal.Factory
import app.navigation2.PrimaryViewModel
import app.navigation2.PrimaryViewModelFactory
import app.navigation2.SecondaryViewModel
import app.navigation2.SecondaryViewModelFactory

import no.rensavo.data.release.features.DownloadedReleasesFeaturesSyncWorker
import api.DispatchService
import app.di2.ServiceProvider
import app.progress.apiauth.ApiClientAuthenticator
import app.report.PlayerReportInitializer
import contextmodule.ContextModule
import dispatchermodule.ReportDispatcherModule
import no.rensavo.sdk.android.report.dispatcher.data.db.DispatcherDatabase as ReportDispatcherDatabase
import reporting.dispatch.ReportDispatcherConfiguration

/**
 * The app-wide component: builds the application's shared objects, each singleton once, on first
 * request, and hands out the narrower components.
 */
class AppComponent(val application: Application) :
    GeneratedComponent,
    ApplicationInjector,
    ViewModelComponentManager.ViewModelEntryPoint,
    ServiceComponentManager.ServiceEntryPoint,
    ServiceComponent.Dependencies,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    no.rensavo.presentation.common.content.glide.BeatImageGlideModule.GlideEntryPoint {

    /**
     * The order of these steps holds: workerFactory is set first, and BtApiClient.initialize runs
     * before initializers(), because ProgressSyncInitializer and the report dispatcher both go
     * through remoteDataApi(), whose checkNotNull throws IllegalStateException until
     * BtApiClient.instance is set. The first okHttpClient.get() here also builds the credential
     * repository, the signer and the auth event dispatcher.
     */
    override fun injectBeatApplication(application: BeatApplication) {
        // Each DownloadedReleasesFeaturesSyncWorker that this factory creates reads
        // sessionRepository(), featureStore() and releaseRepository() from the component at
        // creation time, not when the factory itself is built.
        application.workerFactory = workerFactory()
        // The progress-sync client that remoteDataApi() reads; the initializers use it.
        val network = NetworkComponents(OkHttpClientsHolder(okHttpClient.get(), null), authEventDispatcher.get())
        // AuthClient gets its own ClientPreferenceStore around the OAuth client and shares the
        // NetworkComponents passed to BtApiClient. authApiClient is built here if nothing asked
        // for it before, so a missing auth configuration makes app start fail at this point.
        BtApiClient.initialize(apiClientConfiguration.get(), network, sessionStore.get(), AuthClient(ClientPreferenceStore(authApiClient.get()), network))
        // initializers() resolves many singletons at once, among them the player engine, the
        // reader engine, the playback interactor, the queue scope and the report dispatcher, so
        // they are all created during app start.
        application.initializers = initializers()
        // ReaderEngineComponentHolder is a static slot; readerSystem goes in as a provider, not
        // resolved, so the TelnetroReaderSystem and its licence strings are read only when
        // something calls get() on it.
        ReaderEngineComponentHolder.readerEngineComponent = ReaderEngineComponent(readerSystem, readerEngine.get())
    }

    /**
     * Each call gives a new ViewModelInjector, but it reads this component's singletons, so only
     * the injector object is fresh.
     */
    override fun getComponent(): ViewModelInjector = ViewModelInjector(this)

    /**
     * Like getComponent: a new ServiceInjector per call, over the same shared singletons.
     */
    override fun getComponentEntryPoint(): ServiceInjector = ServiceInjector(this)

    /** Glide's image loader fetches covers with the app's HTTP client, picking each image's URL by the view's width. */
    override fun okHttpClient(): OkHttpClient = okHttpClient.get()

    /**
     * Each call returns a new ImageUrlSelector; nothing here caches one for Glide.
     */
    override fun imageUrlSelector(): util.format.ImageUrlSelector = util.format.ImageUrlSelector()

    /**
     * Nothing disables the fix, so a detached fragment's getContext returns null, as Fragment's does.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Builds the workers that need the app's objects; WorkManager builds the others itself.
     */
    fun workerFactory(): HiltWorkerFactory = HiltWorkerFactory(
        mapOf(
            DownloadedReleasesFeaturesSyncWorker::class.java.name to
                Provider<WorkerAssistedFactory<out ListenableWorker>> { Factories(this).DownloadedFeaturesWorkerFactory() },
        ),
    )

    /**
     * The start-up steps: logger, content mappers, an older install's session, user actions sync,
     * download queue, playback trackers, push, progress sync, usage reports, analytics;
     * BeatApplication sorts them by priority.
     */
    fun initializers(): BannerRepository = BannerRepository(
        linkedSetOf<AppInitializer>(
            LoggerInitializer(configLoader.get(), DoubleCheck.lazy(xLogLogger)),
            StartupInitializer(jsonParser.get(), WidthFilter()),
            LegacyFilesInitializer(LegacyAuthMigrator(sessionStore.get().legacyAuthMigrationAgent, sessionStore.get())),
            UserActionsInitializer(userActionsSynchronizer.get()),
            DownloadRuntimeInitializer(queueCoroutineScope.get()),
            PlaybackStartup(
                PlaybackScopeHolder(playerViewState.get(), playbackInteractor.get()),
                PlaybackCoroutineScope2(playerViewState.get(), RenraTroRepository(RenraTroDataSource(database.get()))),
                PlaybackCoroutineScope(playbackInteractor.get(), releaseRepository(), playerViewState.get(), userIdFlowFactory()),
            ),
            OneSignalInitializer(
                configLoader.get(),
                OneSignalNotificationClickListener(application, notificationRepository.get(), notificationDataParser.get()),
                oneSignalUserTracker.get(),
            ),
            ProgressSyncInitializer(
                playerEngine.get(),
                readerEngine.get(),
                remoteDataApi(),
                PlayerTrackMapper(),
                ReaderTrackMapper(),
                ReleaseProgressTracker(mediaProgressLocalDataSource.get(), playerViewState.get(), actionFlowSource.get()),
            ),
            AnalyticsInitializer(eventTracker.get(), configLoader.get()),
            PlayerReportInitializer(playerEngine.get(), reportDispatchService.get()),
        ),
    )

    /**
     * Created at construction, not lazily; FragmentInjector reads the Application Context from it
     * to build its date and time formatters.
     */
    val applicationContextModule = ApplicationContextModule(application)

    /**
     * One artwork blur generator for the app's image loaders, built when first needed.
     */
    val requestManagerProvider: Provider<GradientBackgroundView> =
        DoubleCheck.provider(Provider { GradientBackgroundView(application) })

    /**
     * This provider is not wrapped in DoubleCheck, so each get() makes a new NavigatorFactory, and
     * each SubNavContainerFragment binding receives its own.
     */
    val navigatorFactoryProvider: Provider<SecondaryViewModelFactory> = Provider { Factories.NavigatorFactory() }

    /**
     * The app's database; its migrations bring an older schema up to date.
     */
    val database: Provider<BeatDatabase> = DoubleCheck.provider(
        Provider {
            // The file name "beat.db" selects the on-disk database, and Room creates a new empty
            // file under any other name. The migration array is built from a ModuleBinder around
            // urlCipherFactory, so the first database.get() also builds the UrlCipherFactory and
            // its KeyProvider.
            Room.databaseBuilder(application, BeatDatabase::class.java, "beat.db")
                .addMigrations(*DatabaseMigrations(ModuleBinder(urlCipherFactory.get())).migrations)
                .build()
        },
    )

    /**
     * Created once, on the first get(), with the Application as its context.
     */
    val stickerRenderer: Provider<StickerRenderer> = DoubleCheck.provider(Provider { StickerRenderer(application) })

    /**
     * The player as the rest of the app sees it: the proxy forwards to the media3 engine, which is
     * built on the first call that reaches it; streams go through the API's HTTP client.
     */
    val playerEngine: Provider<PlayerEngine> = DoubleCheck.provider(
        Provider { PlayerEngineProxy.init(PlayerEngineConfiguration(application, okHttpClient.get())) },
    )

    /**
     * Built around the same PlayerEngine singleton that the playback handlers, the notification
     * and progress sync receive.
     */
    override val mediaSessionProvider: Provider<MediaSessionProvider> =
        DoubleCheck.provider(Provider { MediaSessionProvider(playerEngine.get()) })

    /**
     * The player notification that PlaybackService follows; its cover and titles come from the
     * release the active item belongs to.
     */
    override val playerNotificationManager: Provider<PlayerNotificationManager> = DoubleCheck.provider(
        Provider {
            // The player view state, the playback list and the playback interactor are the same
            // singletons the rest of playback uses; the UserIdFlowFactory and the
            // ReleaseMediaDescriptionAdapter are new here.
            PlayerNotificationManager(
                application, playerViewState.get(), userIdFlowFactory(), listRepository.get(), playbackInteractor.get(),
                ReleaseMediaDescriptionAdapter(application, releaseRepository(), contextHolder, userIdFlowFactory()),
            )
        },
    )

    /**
     * One ConfigLoader, read by the logger, push and analytics initializers; the companion's
     * configLoader(component) returns this same instance.
     */
    val configLoader: Provider<ConfigLoader> = DoubleCheck.provider(Provider { ConfigLoader(application) })

    /**
     * The only FeatureFlags instance; it is created on the first get().
     */
    val featureFlags: Provider<FeatureFlags> = DoubleCheck.provider(Provider { FeatureFlags(application) })

    /**
     * An alias that returns the featureFlags provider itself, so every fragment's featureRouter is
     * the same FeatureFlags object.
     */
    val featureRouterProvider: Provider<FeatureFlags> get() = featureFlags

    /**
     * One pending deep link store, shared by the root screen that fills it and the home screen that
     * empties it.
     */
    private val pendingDeepLink: Provider<ProfileRepository> =
        DoubleCheck.provider(Provider { ProfileRepository(ReleaseLocalStore(StateHolder())) })

    /**
     * Returns the single ProfileRepository; notificationRepository's Navigation is also built on
     * this call, so push clicks fill the same pending store.
     */
    fun profileRepository(): ProfileRepository = pendingDeepLink.get()

    /**
     * The root navigation: the router that screens use and the holder that RootActivity's
     * navigator registers with.
     */
    val rootCiceroneHolder: Provider<CiceroneHolder> = DoubleCheck.provider(Provider { CiceroneHolder(homeNavigator.get()) })

    /**
     * The home screen's navigation: HomeNavigator's home-level router and the holder that
     * HomeFragment's navigator registers with.
     */
    val ciceroneHolderProvider: Provider<HomeCiceroneHolder> =
        DoubleCheck.provider(Provider { HomeCiceroneHolder(homeLevelRouter.get()) })

    /**
     * The sub-navigation containers' routers, one Cicerone per container, on HomeNavigator's
     * sub-navigation router.
     */
    val navigatorHolderRegistryProvider: Provider<NavigatorHolderRegistry> =
        DoubleCheck.provider(Provider { NavigatorHolderRegistry(subNavRouter.get()) })

    /**
     * The file sink of the app's log: LoggerInitializer adds it when file logging is on.
     */
    val xLogLogger: Provider<XLogLogger> = DoubleCheck.provider(Provider { XLogLogger(application, LogConfig()) })

    /**
     * The Moshi instance that the API client and the content mappers parse JSON with; the DTOs'
     * generated adapters are found by their classes and read raw JSON, dates and decimals with the
     * API's type adapters.
     */
    val jsonParser: Provider<MoshiHolder> = DoubleCheck.provider(
        Provider {
            // Moshi has no built-in adapters for java.time or BigDecimal, so these typed adapters
            // are the only ones for those classes. JsonObjectToStringAdapter is added without a
            // type, so Moshi matches it through its own annotated methods or factory.
            MoshiHolder(
                Moshi.Builder().add(no.rensavo.data.common.api.typeadapters.JsonObjectToStringAdapter())
                    .add(java.time.LocalDate::class.java, no.rensavo.data.common.api.typeadapters.LocalDateAdapter())
                    .add(java.time.LocalDateTime::class.java, no.rensavo.data.common.api.typeadapters.LocalDateTimeAdapter())
                    .add(java.time.OffsetDateTime::class.java, no.rensavo.data.common.api.typeadapters.OffsetDateTimeAdapter())
                    .add(java.math.BigDecimal::class.java, no.rensavo.data.common.api.typeadapters.BigDecimalAdapter()).build(),
            )
        },
    )

    /**
     * Each call gives a new CommonApiCallHandler, all parsing with the one shared Moshi; a single
     * repository built here often holds several of them.
     */
    fun commonApiCallHandler(): CommonApiCallHandler = CommonApiCallHandler(jsonParser.get())

    /**
     * The API and OAuth settings (base URLs, client id), read from the app's resources.
     */
    val apiClientConfiguration: Provider<ApiClientConfiguration> =
        DoubleCheck.provider(Provider { ApiSettings.apiClientConfiguration(application) })

    /**
     * The session and settings store (credentials, theme, network preferences); the legacy
     * migration agent reads it back lazily.
     */
    val sessionStore: Provider<PrefsSessionStore> = DoubleCheck.provider(
        Provider {
            // The migration agent needs the store it belongs to, so it receives DoubleCheck.lazy
            // around sessionStore rather than sessionStore.get(); a get() inside this lambda would
            // recurse into this provider while it is still building. The lazy must not be read
            // before the store exists.
            PrefsSessionStore(application, LegacyAuthMigrationAgent(application, DoubleCheck.lazy(Provider<SessionStore> { sessionStore.get() })))
        },
    )

    /**
     * The signed-in user's id, read from the stored credential.
     */
    fun userIdFlowFactory(): UserIdFlowFactory = UserIdFlowFactory(sessionStore.get().authCredential().flow)

    /**
     * Returns the same thing as userIdFlowFactory(), a new factory per call; the features worker
     * asks for it by this name.
     */
    fun sessionRepository(): UserIdFlowFactory = userIdFlowFactory()

    /**
     * Each call wraps the shared session store in a new ResourceProviderWebHandler; the playback
     * handlers, reader controller and download controller each get their own wrapper.
     */
    fun settingsStore(): ResourceProviderWebHandler = ResourceProviderWebHandler(sessionStore.get())

    private val connectivity: Provider<ConnectivityController> = DoubleCheck.provider(
        Provider { ConnectivityController(MeteredNetworkChecker(application), ConnectivityDispatcher(application)) },
    )

    /**
     * Hands out the single ConnectivityController; LibrarySync receives it.
     */
    fun connectivityController(): ConnectivityController = connectivity.get()

    /**
     * One notifier for the credential events: the API client reports to it, and the dispatcher
     * turns a failed token refresh into the event that logs the user out.
     */
    val authEventDispatcher: Provider<AuthEventDispatcher> = DoubleCheck.provider(Provider { AuthEventDispatcher() })

    /**
     * Built on the same AuthEventDispatcher singleton that the credential repository and the HTTP
     * client's authenticator receive, so all of them report to one dispatcher.
     */
    val apiClientEventsDispatcher: Provider<ApiClientEventsDispatcher> =
        DoubleCheck.provider(Provider { ApiClientEventsDispatcher(authEventDispatcher.get()) })

    /**
     * The home-level router, shared by HomeNavigator and the home screen's Cicerone holder.
     */
    private val homeLevelRouter: Provider<MigrationFromV1> = DoubleCheck.provider(Provider { MigrationFromV1() })

    /**
     * The sub-navigation router, shared by HomeNavigator and the NavigatorHolderRegistry.
     */
    private val subNavRouter: Provider<MigrationFromV2> = DoubleCheck.provider(Provider { MigrationFromV2() })

    /**
     * Receives both router singletons, the same instances that ciceroneHolderProvider and
     * navigatorHolderRegistryProvider wrap; rootCiceroneHolder is built on this navigator.
     */
    val homeNavigator: Provider<HomeNavigator> =
        DoubleCheck.provider(Provider { HomeNavigator(homeLevelRouter.get(), subNavRouter.get(), application) })

    /**
     * One NavContainerStateDispatcher for the whole app, created on the first get().
     */
    val navContainerStateDispatcher: Provider<NavContainerStateDispatcher> =
        DoubleCheck.provider(Provider { NavContainerStateDispatcher() })

    /**
     * Created at construction; the notification's media description adapter receives this
     * instance.
     */
    val contextHolder: AppContextHolder = AppContextHolder(application)

    /**
     * One GlobalRuntimeStore, created on the first get().
     */
    val userContext: Provider<GlobalRuntimeStore> = DoubleCheck.provider(Provider { GlobalRuntimeStore() })

    /**
     * A new ImagePresets with a new WidthFilter on each call; each remote data source built here
     * receives its own.
     */
    fun imagePresets(): ImagePresets = ImagePresets(application, WidthFilter())

    /**
     * The periodic sync of the downloaded releases' features, scheduled at sign-in.
     */
    fun featuresStore(): DownloadedReleasesScheduler = DownloadedReleasesScheduler(application)

    /**
     * A new data source over the shared database on each call; bookmarks, the change-id provider
     * and user-action sync each get a separate one.
     */
    fun userActionsLocalDataSource(): UserActionsLocalDataSource = UserActionsLocalDataSource(database.get())

    /**
     * Logs the push service in and out as the signed-in user changes.
     */
    val oneSignalUserTracker: Provider<SessionHolder> = DoubleCheck.provider(Provider { SessionHolder(userIdFlowFactory()) })

    /**
     * One parser, which the push click listener receives.
     */
    val notificationDataParser: Provider<NotificationDataParser> = DoubleCheck.provider(Provider { NotificationDataParser() })

    /**
     * The API client that the progress sync authenticates with, set up when the API client starts.
     */
    fun remoteDataApi(): RemoteDataApi = checkNotNull(BtApiClient.instance)

    /**
     * The usage-report queue (report_dispatcher.db) and the module its worker reads: reports go out
     * with the API client's token, those of the user it is signed in as.
     */
    val reportDispatchService: Provider<DispatchService> = DoubleCheck.provider(
        Provider {
            // The object the ServiceProvider returns is cast to the report dispatcher database; if
            // it returns any other type, the cast throws ClassCastException and this provider
            // fails.
            val database = ServiceProvider(ContextModule(), Provider { application }, 3).get() as ReportDispatcherDatabase
            // remoteDataApi() is read when this provider first runs, so reportDispatchService must
            // not be requested before BtApiClient.initialize.
            val configuration = ReportDispatcherConfiguration(application, ApiClientAuthenticator(remoteDataApi()), true)
            // The user-id lambda reads BtApiClient.instance again each time it is called and gives
            // null while the client has no settings; of the module, only its dispatchService is
            // kept.
            ReportDispatcherModule.initialize(configuration, database) { remoteDataApi().settings?.userId }.dispatchService
        },
    )


    /**
     * The stored credential as the API client reads and renews it, and the repository that
     * reports each renewal to the credential listeners.
     */
    val sessionHolder: Provider<SessionHolder2> = DoubleCheck.provider(Provider { PrefsSessionHolder(sessionStore.get()) })

    /**
     * The request signer and the SigningAuthenticator's RepositoryBundle both receive this one
     * instance, so a credential renewed by one is the credential the other reads.
     */
    val credentialRepository: Provider<SessionRepository> =
        DoubleCheck.provider(Provider { SessionManager(sessionHolder.get(), authEventDispatcher.get()) })

    /**
     * The OAuth client: the grants go to the auth server that the settings name.
     */
    val authApiClient: Provider<AuthApiClient> = DoubleCheck.provider(
        Provider {
            // checkNotNull throws IllegalStateException when the configuration has no OAuth
            // section; injectBeatApplication reads authApiClient, so that failure shows at app
            // start.
            val auth = checkNotNull(apiClientConfiguration.get().authConfiguration)
            // The OAuth Retrofit is built on a bare OkHttpClient(), not on the signing
            // okHttpClient, so token calls pass through neither SigningInterceptor nor
            // SigningAuthenticator, which themselves depend on this client.
            val retrofit = checkNotNull(AuthRetrofitFactory(ApiModule(), Provider { OkHttpClient() }, Factory { jsonParser.get().moshi }, ConfigSelectorProvider(ApiModule(), apiClientConfiguration, 0)).get())
            // The error parser uses the same shared Moshi as the rest of the API.
            BeatAuthRepository(retrofit.create(OAuthApi::class.java), auth, ErrorMappingCall(CommonErrorParser(jsonParser.get().moshi)))
        },
    )

    /**
     * The API's HTTP client: each request is signed with the stored credential, and a 401 renews
     * it through the OAuth client.
     */
    val okHttpClient: Provider<OkHttpClient> = DoubleCheck.provider(
        Provider {
            // One signer is shared by the interceptor and the authenticator, so both sign with the
            // same credential repository and configuration.
            val signer = AuthHeaderSigner(credentialRepository.get(), apiClientConfiguration.get())
            // The interceptor arrives as a Provider and the authenticator as a Factory, so neither
            // is built until ApiClientFactory asks for it while building the client.
            ApiClientFactory(
                ApiModule(),
                Provider { SigningInterceptor(signer) },
                apiClientConfiguration,
                Factory {
                    // authApiClient is reached through NullableOrConfigProvider and cast to
                    // ReleaseSearchRepository; the object authApiClient builds is a
                    // BeatAuthRepository, so this cast holds only while that class is also a
                    // ReleaseSearchRepository.
                    SigningAuthenticator(
                        RepositoryBundle(credentialRepository.get(), NullableOrConfigProvider(ApiModule(), authApiClient, 0).get() as ReleaseSearchRepository, authEventDispatcher.get()),
                        signer,
                    )
                },
            ).get()
        },
    )

    /**
     * The single Retrofit service for the API; every repository and data source built here calls
     * the backend through it.
     */
    val apiService: Provider<BeatApiService> = DoubleCheck.provider(
        Provider {
            // Retrofit rejects a base URL that doesn't end in '/', hence withTrailingSlash; the
            // service runs on the signing okHttpClient, so its calls carry the signed credential.
            ApiModule().createRetrofit(okHttpClient.get(), jsonParser.get().moshi, apiClientConfiguration.get().baseUrl.withTrailingSlash)
                .create(BeatApiService::class.java)
        },
    )

    /**
     * The analytics tracker, which is also the app's event logger.
     */
    val logger: Provider<Logger2> = DoubleCheck.provider(
        Provider {
            // Building the tracker resolves releaseRepository, the playback list, the player view
            // state and a series repository, so the first logger.get() also builds the database,
            // the API service and the player engine.
            BeatEventTracker(
                jsonParser.get().moshi, releaseRepository(), listRepository.get(), playerViewState.get(),
                SeriesRepository(SeriesLocalDataSource(database.get()), SeriesRemoteDataSource(apiService.get(), commonApiCallHandler(), imagePresets())),
                userIdFlowFactory(), ProfileLocalDataSource(database.get(), sessionStore.get()),
            )
        },
    )

    /**
     * The same provider as logger, so AnalyticsInitializer, the playback handlers and the download
     * controller all share one tracker.
     */
    val eventTracker: Provider<Logger2> get() = logger

    // ---- releases and the other repositories the interactors read

    fun releaseRepository(): ReleaseRepositoryImpl =
        ReleaseRepositoryImpl(
            database.get(), apiService.get(), commonApiCallHandler(), imagePresets(), releaseGroupRepository(this), releaseRemoteDataSource(), releaseLocalDataSource(),
            DoubleCheck.lazy(downloadRepository), DoubleCheck.lazy(downloadController),
        )

    /**
     * A new local data source per call; most repositories get their own, but all of them write to
     * the one database.
     */
    fun releaseLocalDataSource(): ReleaseLocalDataSource =
        ReleaseLocalDataSource(database.get(), ReleasePersistHandler(database.get()), ContentSettings(application))

    /**
     * Each call builds its own series source, pagination helpers and Preferences, and receives
     * Dispatchers.IO as its dispatcher.
     */
    fun releaseRemoteDataSource(): ReleaseRemoteDataSource = ReleaseRemoteDataSource(
        apiService.get(), commonApiCallHandler(), imagePresets(), Preferences(), HeaderPaginationHandler.Factory(),
        PaginatedCollectionFetcher(commonApiCallHandler(), Preferences()), Dispatchers.IO,
        SeriesRemoteDataSource(apiService.get(), commonApiCallHandler(), imagePresets()),
    )

    /**
     * A new user repository per call, with a new local and remote source over the shared database
     * and API.
     */
    fun userRepository(): DefaultUserRepository =
        DefaultUserRepository(UserLocalDataSource(database.get()), UserRemoteDataSource(commonApiCallHandler(), apiService.get()))

    /**
     * Local and remote profile sources are both new per call; the local one reads the shared
     * session store as well as the database.
     */
    fun userDataStore(): UserProfileRepository = UserProfileRepository(
        ProfileLocalDataSource(database.get(), sessionStore.get()),
        ProfileRemoteDataSource(commonApiCallHandler(), apiService.get(), Preferences(), imagePresets()),
    )

    /**
     * Layouts and NorleRel data each get a remote and a local source; all four are built fresh on
     * every call.
     */
    fun layoutRepository(): LayoutRepository = LayoutRepository(
        LayoutDatabaseHolder(database.get(), sessionStore.get()),
        LayoutRemoteDataSource(commonApiCallHandler(), apiService.get()),
        NorleRelRemoteDataSource(apiService.get(), commonApiCallHandler(), imagePresets()),
        NorleRelLocalDataSource(database.get()),
    )

    /**
     * An alias for sessionStore, so it returns the same PrefsSessionStore.
     */
    val listingRepository: Provider<PrefsSessionStore> get() = sessionStore

    /**
     * Each call builds a new provider with its own remote and local sources; bookmarks, release
     * groups and LibrarySync each receive a different instance.
     */
    fun baseChangeIdProvider(): BaseChangeIdProvider =
        BaseChangeIdProvider(UserActionsRemoteDataSource(commonApiCallHandler(), apiService.get()), userActionsLocalDataSource())

    /**
     * Takes remoteDataApi(), so it can only be built after BtApiClient.initialize;
     * downloadRepository here is the shared singleton.
     */
    fun authStore(): UserAuthRepository = UserAuthRepository(
        remoteDataApi(), sessionStore.get(), downloadRepository.get(), CookieCleaner(),
    )

    /**
     * A new search source per call, paging through its own HeaderPaginationHandler.Factory.
     */
    fun searchApi(): SearchRemoteDataSource = SearchRemoteDataSource(
        apiService.get(), commonApiCallHandler(), imagePresets(), HeaderPaginationHandler.Factory(), Preferences(),
    )

    /**
     * The download repository singleton. releaseRepository reaches it only through
     * DoubleCheck.lazy, while the playback, reader and download objects call get() on it directly.
     */
    val downloadRepository: Provider<BeatDownloadRepository> = DoubleCheck.provider(
        Provider {
            // ReleasePersistHandler and ReleaseDownloadRepository are built on the same database
            // as the repository itself.
            BeatDownloadRepository(
                apiService.get(), database.get(), imagePresets(), commonApiCallHandler(), ReleasePersistHandler(database.get()),
                FileDownloadStorage(application), DownloaderApi(application), ReleaseDownloadRepository(database.get()),
            )
        },
    )

    /**
     * Hands out the download repository singleton as the DownloadStatusSource the features worker
     * reads; no new object is built.
     */
    fun featureStore(): DownloadStatusSource = downloadRepository.get()

    // ---- playback, reading and downloads

    private val playbackStateHandler: Provider<PlaybackStateHandler> =
        DoubleCheck.provider(Provider { PlaybackStateHandler(playerEngine.get()) })

    /**
     * Has no DoubleCheck of its own, but each get() returns the one PlaybackStateHandler, so the
     * view state and the handler are the same object.
     */
    val playerViewState: Provider<PlayerViewState> = Provider { playbackStateHandler.get() }

    /**
     * Where the player reads a release's stream or downloaded files, and the key that opens them.
     */
    private fun playbackResourceProvider(): BeatPlaybackResourceProvider = BeatPlaybackResourceProvider(
        StreamContextService(database.get()), downloadRepository.get(), userIdFlowFactory(),
        FileDownloadStorage(application), releaseLocalDataSource(), streamRemoteDataSource(),
    )

    /**
     * Where the reader reads a release's downloaded files or its online stream.
     */
    private fun readerResourceProvider(): BeatReaderResourceProvider = BeatReaderResourceProvider(
        StreamContextService(database.get()), downloadRepository.get(), userIdFlowFactory(),
        FileDownloadStorage(application), releaseLocalDataSource(), streamRemoteDataSource(),
    )

    /**
     * Uses remoteDataApi(), so building a stream source before BtApiClient.initialize throws
     * IllegalStateException.
     */
    private fun streamRemoteDataSource(): StreamRemoteDataSource =
        StreamRemoteDataSource(apiService.get(), remoteDataApi())

    /**
     * The playback of each kind of item: a whole release, or its preview.
     */
    private fun playbackHandlers(): Map<PlaybackItemType, ReleaseDataSource> = mapOf<PlaybackItemType, ReleaseDataSource>(
        PlaybackItemType.RELEASE to ReleasePlaybackActionHandler(
            application, playerEngine.get(), playbackStateHandler.get(), playerViewState.get(), playbackResourceProvider(),
            TokenMapper(CryptoKeysImpl()), listRepository.get(), releaseRepository(), userIdFlowFactory(), progressRepository(),
            logger.get(), settingsStore(), MeteredNetworkChecker(application), downloadRepository.get(),
        ),
        PlaybackItemType.RELEASE_PREVIEW to ReleasePreviewPlaybackActionHandler(
            application, playerEngine.get(), playerViewState.get(), playbackResourceProvider(), TokenMapper(CryptoKeysImpl()),
            releaseRepository(), userIdFlowFactory(), settingsStore(), downloadRepository.get(), MeteredNetworkChecker(application),
            logger.get(),
        ),
    )

    /**
     * The single playback list; progressSource() returns this same instance.
     */
    val listRepository: Provider<PlaybackRepository> = DoubleCheck.provider(
        Provider { PlaybackRepository(PlaybackLocalDataSource(database.get(), sessionStore.get()), releaseLocalDataSource(), releaseRemoteDataSource()) },
    )

    /**
     * Returns the playback list singleton under the name its callers use for progress.
     */
    fun progressSource(): PlaybackRepository = listRepository.get()

    /**
     * The single progress store; MediaProgressRepository and ReleaseProgressTracker both receive
     * it.
     */
    internal val mediaProgressLocalDataSource: Provider<MediaProgressLocalDataSource> =
        DoubleCheck.provider(Provider { MediaProgressLocalDataSource(ReleaseUtils(), database.get()) })

    /**
     * mediaProgressLocalDataSource.get() is passed in two positions, the same singleton both
     * times; every other source here is new per call.
     */
    fun progressRepository(): MediaProgressRepository = MediaProgressRepository(
        database.get(),
        mediaProgressLocalDataSource.get(),
        MediaProgressRemoteDataSource(commonApiCallHandler(), apiService.get(), Preferences()),
        TrackRemoteDataSource(apiCallExecutor(), apiService.get()),
        releaseRemoteDataSource(),
        releaseLocalDataSource(),
        mediaProgressLocalDataSource.get(),
    )

    /**
     * Each call gives a new executor around a new CommonApiCallHandler.
     */
    fun apiCallExecutor(): DefaultApiCallExecutor = DefaultApiCallExecutor(commonApiCallHandler())

    /**
     * The single playback interactor; the sleep timer and the playback start-up initializer both
     * receive this instance.
     */
    val playbackInteractor: Provider<PlaybackInteractor> = DoubleCheck.provider(
        Provider {
            // The controller receives Dispatchers.Main and a coordinator that holds one handler
            // for each PlaybackItemType. Building it also builds the player engine, the playback
            // list, a release repository and a progress repository.
            PlaybackController(
                application, playerEngine.get(), listRepository.get(), Dispatchers.Main,
                PlaybackActionCoordinator(
                    playerEngine.get(), playerViewState.get(), settingsStore(), MeteredNetworkChecker(application), playbackHandlers(),
                ),
                playerViewState.get(), releaseRepository(), userIdFlowFactory().userIdFlow(), progressRepository(), createBookmarkRepository(),
            )
        },
    )

    /**
     * The bookmarks that playback starts from; built here rather than through the registry's
     * BookmarkInteractor, which itself needs the playback interactor.
     */
    private fun createBookmarkRepository(): BookmarkRepository = BeatBookmarkRepository(
        BookmarkLocalDataSource(database.get()),
        BookmarkRemoteDataSource(
            apiService.get(), commonApiCallHandler(), HeaderPaginationHandler.Factory(),
            PaginatedCollectionFetcher(commonApiCallHandler(), Preferences()),
        ),
        releaseLocalDataSource(),
        releaseRemoteDataSource(),
        userActionsLocalDataSource(),
        baseChangeIdProvider(),
    )

    /**
     * The sleep timer, which pauses playback when it runs out.
     */
    val sleepModeController: Provider<PlayerControls> = DoubleCheck.provider(Provider { SleepModeAdapter(SleepModeHandler(playbackInteractor.get())) })

    /**
     * One ReaderEngine on the application context; progress sync, the reader state holder and the
     * reader component all receive it.
     */
    val readerEngine: Provider<ReaderEngine> = DoubleCheck.provider(Provider { ReaderEngine(application) })

    /**
     * The reading system the reader views' controllers come from, made once with the reading
     * engine's licence key and secret (resources; the tree holds neither, and the reading system
     * refuses to start without them).
     */
    private val readerSystem: Provider<ReaderSystem> = DoubleCheck.provider(
        Provider {
            // Both strings are read when readerSystem is first requested, not at construction; the
            // reader system also receives the shared signing okHttpClient.
            TelnetroReaderSystem(
                application.getString(ro.echo.R.string.reader_license_api_key), application.getString(ro.echo.R.string.reader_license_api_secret),
                ReaderEngineItemMapper(ReaderEngineSource()), okHttpClient.get(),
            )
        },
    )

    /** The reader's state, which the reader controllers drive through FallbackResponder. */
    private val readerStateHolder: Provider<ReaderStateHolder> = DoubleCheck.provider(Provider { ReaderStateHolder(readerEngine.get()) })

    /**
     * Has no DoubleCheck of its own, but each get() returns the single ReaderStateHolder, so
     * ReleaseProgressTracker and each ReaderController see the same reader state.
     */
    val actionFlowSource: Provider<ActionFlowSource> = Provider { readerStateHolder.get() }

    /**
     * Each call builds a new controller, repository and resource provider, all around the one
     * shared reader state holder.
     */
    internal fun readerController(): ReaderController = ReaderController(
        FallbackResponder(readerStateHolder.get()), userIdFlowFactory(),
        BeatReaderRepository(database.get(), readerResourceProvider(), CredentialMapper(CryptoKeysImpl()), releaseLocalDataSource()),
        releaseRepository(),
        actionFlowSource.get(), downloadRepository.get(), settingsStore(), MeteredNetworkChecker(application),
        StreamContextService(database.get()),
    )

    /**
     * The one download queue handler of the app, set up on first use with the user's Wi-Fi setting.
     */
    val downloadQueueHandlerProvider: Provider<DownloadQueueHandlerProvider> = DoubleCheck.provider(
        Provider {
            // Both uses of downloadRepository, the direct one and the one inside
            // PersistentDownloadQueue, are the same singleton; TrackKeyFactory gets its own
            // KeyProvider, separate from urlCipherFactory's.
            DownloadQueueHandlerProvider(
                application, PersistentDownloadQueue(downloadRepository.get(), userIdFlowFactory()), TrackKeyFactory(KeyProvider(application)), okHttpClient.get(),
                sessionStore.get(), downloadRepository.get(), userIdFlowFactory(),
            )
        },
    )

    /**
     * initializers() requests this scope through DownloadRuntimeInitializer, so the download queue
     * handler is created during app start.
     */
    val queueCoroutineScope: Provider<QueueCoroutineScope> =
        DoubleCheck.provider(Provider { QueueCoroutineScope(downloadQueueHandlerProvider.get()) })

    /**
     * DownloadProgressDispatcher needs the controller that is still being built, so it gets
     * DoubleCheck.lazy(downloadController); a get() there would recurse into this provider. The
     * lazy must be read only after this provider has returned.
     */
    val downloadController: Provider<DownloadController> = DoubleCheck.provider(
        Provider {
            // The queue handler is read once and passed both to the controller and to its progress
            // dispatcher, so both work on the same queue.
            val queue = downloadQueueHandlerProvider.get()
            // The controller reads the Wi-Fi setting through a new settings wrapper and a new
            // MeteredNetworkChecker, logs through the shared tracker, and looks up streams through
            // its own StreamRepository.
            DefaultDownloadController(
                queue, downloadRepository.get(), StreamRepository(streamRemoteDataSource(), StreamContextService(database.get())), FileDownloadStorage(application),
                DownloadProgressDispatcher(queue, downloadRepository.get(), DoubleCheck.lazy(downloadController), userIdFlowFactory(), Dispatchers.IO),
                settingsStore(), MeteredNetworkChecker(application), logger.get(), releaseRepository(), userIdFlowFactory(),
            )
        },
    )

    // ---- profiles, push and sync

    /**
     * The user's release groups on the backend (bookshelves, wishlist, finished), paged by the
     * range headers.
     */
    fun releaseGroupRemoteDataSource(): ReleaseGroupRemoteDataSource = ReleaseGroupRemoteDataSource(
        apiService.get(), apiCallExecutor(), imagePresets(), HeaderPaginationHandler.Factory(),
        PaginatedCollectionFetcher(commonApiCallHandler(), Preferences()),
    )

    /**
     * The release-list dependencies come from a ViewModelRegistry created here, with a new
     * ScopeHolder and an empty SavedStateHandle; the handler built on them is then kept as a
     * singleton.
     */
    val userProfileSwitchHandler: Provider<UserProfileSwitchHandler> = DoubleCheck.provider(
        Provider { UserProfileSwitchHandler(
                ViewModelRegistry.createReleaseListDependencies(ViewModelRegistry(this, ScopeHolder(this), SavedStateHandle())),
            ) },
    )

    /**
     * The push repository logs through the shared tracker and navigates through the same
     * ProfileRepository that profileRepository() returns.
     */
    val notificationRepository: Provider<NotificationRepository> =
        DoubleCheck.provider(Provider { NotificationRepository(logger.get(), NotificationRepository.Navigation(profileRepository())) })

    /**
     * The cipher factory has its own KeyProvider; the database migrations reach it through
     * ModuleBinder.
     */
    val urlCipherFactory: Provider<UrlCipherFactory> = DoubleCheck.provider(Provider { UrlCipherFactory(KeyProvider(application)) })

    /**
     * Uploads the user's offline changes (bookmarks, ratings, groups) and applies the server's.
     */
    val userActionsSynchronizer: Provider<LibrarySync> = DoubleCheck.provider(
        Provider {
            // releaseGroupRepository(this) is called twice in this lambda, and
            // baseChangeIdProvider() twice, so LibrarySync and its ChangesHandler hold separate
            // instances. All of them still read and write the one database.
            LibrarySync(
                connectivityController(), userIdFlowFactory(), baseChangeIdProvider(),
                UserActionRepository(userActionsLocalDataSource(), database.get().collectionDao()), releaseRemoteDataSource(), releaseLocalDataSource(),
                releaseGroupRemoteDataSource(), releaseGroupRepository(this).dataSource,
                BookmarkRemoteDataSource(
                    apiService.get(), commonApiCallHandler(), HeaderPaginationHandler.Factory(),
                    PaginatedCollectionFetcher(commonApiCallHandler(), Preferences()),
                ),
                BookmarkLocalDataSource(database.get()),
                RatingRemoteDataSource(apiService.get(), commonApiCallHandler(), Preferences(), HeaderPaginationHandler.Factory()),
                RatingLocalDataSource(database.get()),
                SyncFinishedHandler(
                    ChangesHandler(
                        releaseLocalDataSource(), UserActionsRemoteDataSource(commonApiCallHandler(), apiService.get()),
                        userActionsLocalDataSource(), BookmarkLocalDataSource(database.get()), RatingLocalDataSource(database.get()),
                        releaseGroupRepository(this).dataSource, baseChangeIdProvider(), jsonParser.get(),
                    ),
                ),
            )
        },
    )

    /**
     * Holds the component so that the inner worker factory can read it at creation time; the two
     * nested navigator factories need no component.
     */
    class Factories(private val component: AppComponent) {

        // An inner class, so it can reach component. Each create call reads fresh repositories
        // from the component, so every worker instance gets its own.
        internal inner class DownloadedFeaturesWorkerFactory : WorkerAssistedFactory<DownloadedReleasesFeaturesSyncWorker> {

            /**
             * context and parameters come from WorkManager; everything else is read from the
             * component during this call.
             */
            override fun create(
                context: Context,
                parameters: WorkerParameters
            ) = DownloadedReleasesFeaturesSyncWorker(
                context,
                parameters,
                component.sessionRepository(),
                component.featureStore(),
                component.releaseRepository()
            )
        }

        // The navigator uses the activity's own supportFragmentManager.
        class ActivityNavigatorFactory : PrimaryViewModelFactory {
            /**
             * A new PrimaryViewModel for each call, bound to the activity passed in.
             */
            override fun create(activity: FragmentActivity) = PrimaryViewModel(
                activity, activity.supportFragmentManager
            )
        }

        // Unlike ActivityNavigatorFactory, it takes the fragment manager from its caller, so the
        // caller chooses which manager the navigator drives.
        class NavigatorFactory : SecondaryViewModelFactory {
            /**
             * A new SecondaryViewModel for each call.
             */
            override fun create(activity: FragmentActivity, fragmentManager: FragmentManager) =
                SecondaryViewModel(
                    activity, fragmentManager
                )
        }
    }

    /**
     * Helpers that take the component as an explicit argument, so callers outside the class can
     * build these objects.
     */
    companion object {
        /**
         * Returns the component's ConfigLoader singleton, not a copy.
         */
        fun configLoader(component: AppComponent): ConfigLoader = component.configLoader.get()

        /**
         * Each call builds a new actor repository over the component's shared database, API
         * service and session store.
         */
        fun actorRepository(component: AppComponent): BeatActorRepository = BeatActorRepository(
            component.database.get(), component.apiService.get(), component.commonApiCallHandler(), component.imagePresets(),
            component.sessionStore.get(),
        )

        /**
         * Each call builds a new repository, with its own local source and change-id provider.
         * releaseRepository, LibrarySync and ChangesHandler each call this separately, so they
         * hold different instances over the same database.
         */
        fun releaseGroupRepository(component: AppComponent): BeatReleaseGroupRepository = BeatReleaseGroupRepository(
            ReleaseGroupLocalDataSource(component.database.get(), ReleasePersistHandler(component.database.get())),
            component.releaseGroupRemoteDataSource(),
            component.releaseLocalDataSource(),
            component.userActionsLocalDataSource(),
            component.baseChangeIdProvider(),
        )
    }
}
