/*
 * Holds the reader broker's bindings in lateinit fields, so each must be assigned before it is
 * read, or the read throws UninitializedPropertyAccessException.
 */
package readercomponent

import callbacks.ProgressListener
import factories.ReaderConfigFactory
import javax.inject.Provider
import reader.ProgressSource
import reader.ReaderEngineItem
import receiver.MetadataProvider

/**
 * The reader broker's dependency graph; ProgressSyncInitializer assigns each binding in order.
 */
class ReaderSyncComponent {
    lateinit var configFactory: ReaderConfigFactory
    lateinit var clientProvider: Provider<ProgressSource>
    lateinit var listenersProvider: Provider<*>
    /**
     * The annotation keeps the collection type free of JVM wildcards.
     */
    lateinit var receiverProvider: Provider<Collection<@JvmSuppressWildcards ProgressListener>>
    lateinit var mapperProvider: Provider<MetadataProvider<ReaderEngineItem>>
}
