/*
 * Builds the authentication and API clients by hand: each property creates a provider from earlier
 * ones, and most are wrapped in DoubleCheck.provider so their object is built on the first get and
 * then reused. Values pass from the module arguments through the interceptor, parser, token and
 * session providers into okHttpClientProvider. createApiClient and createRepository are the entry
 * points that pull objects from this graph on demand.
 */
package app.di

import injection.ApiClientFactory
import injection.ApiModule
import api.AuthApiFactory
import api.AuthInterceptorFactory
import injection.AuthRetrofitFactory
import injection.ConfigSelectorProvider
import injection.CredentialsRepositoryFactory
import api.JsonParserFactory
import api.MainActivity
import injection.MultiConfigProvider
import api.RetrofitFactory
import api.ServiceFactory
import api.SessionProvider
import api.TokenServiceFactory
import app.network.api.PlaybackApi
import common.DefaultsFactory
import app.data.repository.DependencyProvider
import dagger.internal.DoubleCheck
import app.inject2.Provider
import http.MarketingHttpClient
import injection.ProfileModule
import app.network2.ComponentProvider
import prefs.Preferences
import remote.AuthMiddlewareFactory
import injection.ClientsHolderProvider
import network.CommonErrorParser
import network.ErrorMappingCall
import remote.ParserProvider
import network.ServiceProvider
import remote.TokenProvider
import retrofit2.Retrofit
import session.SessionModule

class AppGraph(
    tokenVaultModule: Preferences,
    accountStore: SessionModule,
    authConfig: ApiModule,
    userProvider: ProfileModule,
    interceptors: MainActivity
) {

    val authConfig = authConfig

    /**
     * Property initializers run in declaration order, so each provider must be declared below the
     * ones it receives.
     */
    val interceptorProvider = ClientsHolderProvider(interceptors, 1)

    /**
     * DoubleCheck.provider caches the first object MultiConfigProvider yields, so every later get
     * returns that same instance.
     */
    private val tokenManagerProvider: Provider<*> = DoubleCheck.provider(
        MultiConfigProvider(userProvider, interceptorProvider, 0)
    )

    val interceptorFactoryProvider: Provider<*> =
        DoubleCheck.provider(AuthMiddlewareFactory(tokenManagerProvider, 1))

    val defaultsProvider: Provider<*> = DoubleCheck.provider(DefaultsFactory.InstanceHolder.INSTANCE)

    /**
     * This provider is not wrapped in DoubleCheck, so this graph adds no caching here; whether get
     * reuses an object depends on DependencyProvider.
     */
    val tokenStorageProvider = DependencyProvider(
        interceptorFactoryProvider,
        defaultsProvider
    )

    val levelStoreProvider: Provider<*> = DoubleCheck.provider(
        ServiceProvider(tokenStorageProvider, interceptorProvider)
    )

    val oauthInterceptorProvider = ClientsHolderProvider(levelStoreProvider, 0)

    val oauthHttpClientProvider: Provider<*> = DoubleCheck.provider(
        ConfigSelectorProvider(authConfig, interceptorProvider)
    )

    val jsonParserProvider: Provider<*> = DoubleCheck.provider(
        JsonParserFactory(authConfig, 0)
    )

    /**
     * Both oauthGatewayProvider and tokenServiceFactory use this provider without a caching
     * wrapper.
     */
    val authInterceptorProvider =
        AuthInterceptorFactory(interceptors, interceptorProvider, 0)

    private val oauthGatewayProvider: Provider<*> = DoubleCheck.provider(
        AuthRetrofitFactory(
            authConfig,
            oauthHttpClientProvider,
            jsonParserProvider,
            authInterceptorProvider
        )
    )

    val authApiFactory = AuthApiFactory(authConfig, oauthGatewayProvider)

    private val parserProvider = ParserProvider(jsonParserProvider, 0)

    val parserMiddlewareFactory = AuthMiddlewareFactory(parserProvider, 0)

    private val tokenServiceFactory = TokenServiceFactory(
        userProvider,
        authApiFactory,
        authInterceptorProvider,
        parserMiddlewareFactory
    )

    /**
     * tokenServiceFactory is not cached itself, but this field caches the single object
     * SessionProvider builds from it.
     */
    private val sessionProvider: Provider<*> = DoubleCheck.provider(
        SessionProvider(userProvider, tokenServiceFactory, 0)
    )

    val apiRepositoryProvider: Provider<*> = DoubleCheck.provider(
        CredentialsRepositoryFactory(
            userProvider,
            tokenStorageProvider,
            sessionProvider,
            interceptorProvider,
            defaultsProvider
        )
    )

    /**
     * Joins the cached credentials repository with levelStoreProvider; oauthInteractorProvider
     * consumes it, so it feeds the Retrofit behind createApiClient.
     */
    private val tokenProvider: Provider<*> = DoubleCheck.provider(
        TokenProvider(apiRepositoryProvider, levelStoreProvider, 0)
    )

    val oauthInteractorProvider: Provider<*> = DoubleCheck.provider(
        ApiClientFactory(
            authConfig,
            oauthInterceptorProvider,
            interceptorProvider,
            tokenProvider
        )
    )

    val okHttpClientProvider: Provider<*> = DoubleCheck.provider(
        RetrofitFactory(
            authConfig,
            oauthInteractorProvider,
            jsonParserProvider,
            interceptorProvider
        )
    )

    /**
     * Reuses the same cached oauthInteractorProvider and oauthHttpClientProvider instances as the
     * Retrofit path.
     */
    val logogramRepositoryProvider = ComponentProvider(
        ServiceFactory(authConfig, oauthInteractorProvider, oauthHttpClientProvider),
        defaultsProvider
    )

    fun createApiClient(): PlaybackApi {
        // The cached object must be a Retrofit or the cast throws ClassCastException, and repeated
        // calls create services from that one Retrofit.
        val retrofit = okHttpClientProvider.get() as Retrofit
        return retrofit.create(PlaybackApi::class.java)
    }

    fun createRepository(): ErrorMappingCall {
        // Casts the cached jsonParserProvider object to MarketingHttpClient, and any other type
        // throws ClassCastException; a new ErrorMappingCall is built on each call.
        val httpClient = jsonParserProvider.get() as MarketingHttpClient
        return ErrorMappingCall(CommonErrorParser(httpClient))
    }
}
