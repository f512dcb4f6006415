/*
 * Holds the player sync bindings as lateinit properties that are filled in after construction, and
 * each one must be assigned before it is first read.
 */
package playercomponent

import app.player2.PlayerEngineItem
import app.receiver.MetadataProvider
import callbacks.ProgressListener
import factories.ConfigFactory
import javax.inject.Provider
import provider.ContentProvider

/**
 * The player broker's dependency graph; ProgressSyncInitializer assigns each binding in order.
 */
class PlayerSyncComponent {
    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var configFactory: ConfigFactory
    lateinit var clientProvider: Provider<ContentProvider>
    lateinit var listenersProvider: Provider<*>
    /**
     * JvmSuppressWildcards keeps the Java type Collection<ProgressListener> without a wildcard, so
     * it matches a binding declared with that exact type.
     */
    lateinit var receiverProvider: Provider<Collection<@JvmSuppressWildcards ProgressListener>>
    lateinit var mapperProvider: Provider<MetadataProvider<PlayerEngineItem>>
}
