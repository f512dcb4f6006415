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
import app.preferences.ProfileRepository
import app.repository.BannerRepository
import app.store.ReleaseLocalStore
import app.useractions.UserActionsInitializer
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

import app.navigation2.PrimaryViewModel
import app.navigation2.PrimaryViewModelFactory
import app.navigation2.SecondaryViewModel
import app.navigation2.SecondaryViewModelFactory

import no.rensavo.data.release.features.DownloadedReleasesFeaturesSyncWorker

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
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    override fun injectBeatApplication(application: BeatApplication) {
        application.workerFactory = workerFactory()
        application.initializers = initializers()
    }

    override fun getComponent(): ViewModelInjector = ViewModelInjector(this)

    override fun getComponentEntryPoint(): ServiceInjector = ServiceInjector(this)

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
     * The start-up steps, listed in start order: logger, content mappers, user actions sync,
     * download queue, push, progress sync, analytics; BeatApplication sorts them by priority.
     */
    fun initializers(): BannerRepository = BannerRepository(
        linkedSetOf<AppInitializer>(
            LoggerInitializer(configLoader.get(), DoubleCheck.lazy(xLogLogger)),
            StartupInitializer(jsonParser.get(), WidthFilter()),
            UserActionsInitializer(userActionsSynchronizer.get()),
            DownloadRuntimeInitializer(queueCoroutineScope.get()),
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
        ),
    )

    val applicationContextModule = ApplicationContextModule(application)

    /**
     * One artwork blur generator for the app's image loaders, built when first needed.
     */
    val requestManagerProvider: Provider<GradientBackgroundView> =
        DoubleCheck.provider(Provider { GradientBackgroundView(application) })

    val navigatorFactoryProvider: Provider<SecondaryViewModelFactory> = Provider { Factories.NavigatorFactory() }

    /**
     * The app's database; the first-commit migrations bring an older schema up to date.
     */
    val database: Provider<BeatDatabase> = DoubleCheck.provider(
        Provider {
            Room.databaseBuilder(application, BeatDatabase::class.java, "beat.db")
                .addMigrations(*DatabaseMigrations(ModuleBinder(urlCipherFactory.get())).migrations)
                .build()
        },
    )

    val stickerRenderer: Provider<StickerRenderer> = DoubleCheck.provider(Provider { StickerRenderer(application) })

    /**
     * The player as the rest of the app sees it; the proxy forwards to the engine the playback
     * service sets up.
     */
    val playerEngine: Provider<PlayerEngine> = DoubleCheck.provider(Provider { PlayerEngineProxy() })

    override val mediaSessionProvider: Provider<MediaSessionProvider> =
        DoubleCheck.provider(Provider { MediaSessionProvider(playerEngine.get()) })

    /**
     * The player notification that PlaybackService follows; its cover and titles come from the
     * release the active item belongs to.
     */
    override val playerNotificationManager: Provider<PlayerNotificationManager> = DoubleCheck.provider(
        Provider {
            PlayerNotificationManager(
                application, playerViewState.get(), userIdFlowFactory(), listRepository.get(), playbackInteractor.get(),
                ReleaseMediaDescriptionAdapter(application, releaseRepository(), contextHolder, userIdFlowFactory()),
            )
        },
    )

    val configLoader: Provider<ConfigLoader> = DoubleCheck.provider(Provider { ConfigLoader(application) })

    val featureFlags: Provider<FeatureFlags> = DoubleCheck.provider(Provider { FeatureFlags(application) })

    val featureRouterProvider: Provider<FeatureFlags> get() = featureFlags

    /**
     * One pending deep link store, shared by the root screen that fills it and the home screen that
     * empties it.
     */
    private val pendingDeepLink: Provider<ProfileRepository> =
        DoubleCheck.provider(Provider { ProfileRepository(ReleaseLocalStore(StateHolder())) })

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
     * generated adapters are found by their classes.
     */
    val jsonParser: Provider<MoshiHolder> = DoubleCheck.provider(Provider { MoshiHolder(Moshi.Builder().build()) })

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
            PrefsSessionStore(application, LegacyAuthMigrationAgent(application, DoubleCheck.lazy(Provider<SessionStore> { sessionStore.get() })))
        },
    )

    /**
     * The signed-in user's id, read from the stored credential.
     */
    fun userIdFlowFactory(): UserIdFlowFactory = UserIdFlowFactory(sessionStore.get().authCredential().flow)

    fun sessionRepository(): UserIdFlowFactory = userIdFlowFactory()

    fun settingsStore(): ResourceProviderWebHandler = ResourceProviderWebHandler(sessionStore.get())

    private val connectivity: Provider<ConnectivityController> = DoubleCheck.provider(
        Provider { ConnectivityController(MeteredNetworkChecker(application), ConnectivityDispatcher(application)) },
    )

    fun connectivityController(): ConnectivityController = connectivity.get()

    /**
     * One notifier for the credential events: the API client reports to it, and the dispatcher
     * turns a failed token refresh into the event that logs the user out.
     */
    val authEventDispatcher: Provider<AuthEventDispatcher> = DoubleCheck.provider(Provider { AuthEventDispatcher() })

    val apiClientEventsDispatcher: Provider<ApiClientEventsDispatcher> =
        DoubleCheck.provider(Provider { ApiClientEventsDispatcher(authEventDispatcher.get()) })

    private val homeLevelRouter: Provider<MigrationFromV1> = DoubleCheck.provider(Provider { MigrationFromV1() })

    private val subNavRouter: Provider<MigrationFromV2> = DoubleCheck.provider(Provider { MigrationFromV2() })

    val homeNavigator: Provider<HomeNavigator> =
        DoubleCheck.provider(Provider { HomeNavigator(homeLevelRouter.get(), subNavRouter.get(), application) })

    val navContainerStateDispatcher: Provider<NavContainerStateDispatcher> =
        DoubleCheck.provider(Provider { NavContainerStateDispatcher() })

    val contextHolder: AppContextHolder = AppContextHolder(application)

    val userContext: Provider<GlobalRuntimeStore> = DoubleCheck.provider(Provider { GlobalRuntimeStore() })

    fun imagePresets(): ImagePresets = ImagePresets(application, WidthFilter())

    /**
     * The periodic sync of the downloaded releases' features, scheduled at sign-in.
     */
    fun featuresStore(): DownloadedReleasesScheduler = DownloadedReleasesScheduler(application)

    fun userActionsLocalDataSource(): UserActionsLocalDataSource = UserActionsLocalDataSource(database.get())

    /**
     * Logs the push service in and out as the signed-in user changes.
     */
    val oneSignalUserTracker: Provider<SessionHolder> = DoubleCheck.provider(Provider { SessionHolder(userIdFlowFactory()) })

    val notificationDataParser: Provider<NotificationDataParser> = DoubleCheck.provider(Provider { NotificationDataParser() })

    /**
     * The API client that the progress sync authenticates with, set up when the API client starts.
     */
    fun remoteDataApi(): RemoteDataApi = checkNotNull(BtApiClient.instance)


    class Factories(private val component: AppComponent) {

        /**
         * Inner class, so it reads the repositories from the enclosing Factories' component each
         * time a worker is created, not once when the factory is built.
         */
        internal inner class DownloadedFeaturesWorkerFactory : WorkerAssistedFactory<DownloadedReleasesFeaturesSyncWorker> {

            override fun create(
                context: Context,
                parameters: WorkerParameters
            ) = DownloadedReleasesFeaturesSyncWorker(
                context,
                parameters,
                component.sessionRepository(),
                component.releaseRepository(),
                component.featureStore()
            )
        }

        class ActivityNavigatorFactory : PrimaryViewModelFactory {
            override fun create(activity: FragmentActivity) = PrimaryViewModel(
                activity, activity.supportFragmentManager
            )
        }

        /**
         * Unlike ActivityNavigatorFactory, the caller supplies the fragment manager instead of the
         * activity's supportFragmentManager being used.
         */
        class NavigatorFactory : SecondaryViewModelFactory {
            override fun create(activity: FragmentActivity, fragmentManager: FragmentManager) =
                SecondaryViewModel(
                    activity, fragmentManager
                )
        }
    }

    companion object {
        fun configLoader(component: AppComponent): ConfigLoader = component.configLoader.get()
    }
}
