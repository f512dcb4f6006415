/*
 * Builds one of two components on demand from providers captured at construction, choosing the
 * branch by a kind code that each public constructor fixes. Kind 0 combines a clients holder and
 * an event dispatcher into NetworkComponents. Kind 1 returns a player handler's playback state
 * after passing it to CommonUtils.checkNotNullProvides.
 */
package app.network2

import apiconfig.OkHttpClientsHolder
import app.inject2.Provider
import app.util2.CommonUtils
import events.EventDispatcher
import factory.Factory
import injection.ClientsHolderProvider
import modules.PlaybackModule
import playback.ExoPlayerPlaybackHandler

class ComponentProvider<Component : Any> private constructor(
    id: Int,
    provideParam0: @JvmSuppressWildcards Any?,
    provideParam1: Any?,
) : Factory<@JvmSuppressWildcards Component> {

    private val kind: Int = id
    private val firstProvider: Any? = provideParam0

    @Suppress("UNCHECKED_CAST")
    constructor(
        clientsHolderProvider: ClientsHolderProvider,
        eventDispatcherProvider: Provider<*>,
    ) : this(
        0,
        clientsHolderProvider,
        eventDispatcherProvider as? Any
    )

    /**
     * The arguments are stored in reverse order: the engine factory becomes firstProvider and the
     * module becomes secondProvider, which matches what get reads for kind 1.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        playbackModule: PlaybackModule,
        playerEngineProvider: Factory<*>,
    ) : this(
        1,
        playerEngineProvider,
        playbackModule as? Any
    )

    @Suppress("UNCHECKED_CAST")
    override fun get(): Component = when (kind) {
        0 -> {
            val clientsHolder = (firstProvider as Provider<*>).get() as OkHttpClientsHolder
            val eventDispatcher = (secondProvider as Provider<*>).get() as EventDispatcher

            NetworkComponents(clientsHolder, eventDispatcher)
        }

        else -> {
            val playerEngine = (firstProvider as Provider<*>).get() as ExoPlayerPlaybackHandler
            // The module only hands out the handler's playback state
            secondProvider as PlaybackModule
            val playbackState = playerEngine.playbackState

            CommonUtils.checkNotNullProvides(playbackState)
            playbackState
        }
    } as Component

    private val secondProvider: Any? = provideParam1
}
