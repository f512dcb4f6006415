/*
 * Builds the reader system. During construction it assembles the dependency modules, takes an HTTP
 * client from the client factory and creates the view factory. It then sets the framework's
 * license options from the given key and secret. The constructor is declared to throw
 * ConfigAlreadyInitializedException.
 */
package app.reader.telnetro

import app.util2.CommonUtils
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.exception.ConfigAlreadyInitializedException
import events.ReaderSystem
import injection.ClientFactory
import injection.modules.HttpClientModule
import injection.modules.ReaderSystemModule
import okhttp3.Interceptor
import okhttp3.OkHttpClient

internal data class TelnetroReaderSystem @Throws(ConfigAlreadyInitializedException::class) constructor(
    private val telnetroApiKey: String,
    private val telnetroApiSecret: String,
    private val identityFactory: ReaderEngineItemMapper,
    val okHttpClient: OkHttpClient?,
    val interceptors: List<Interceptor>? = null,
    val networkInterceptors: List<Interceptor>? = null
) : ReaderSystem {
    /**
     * Assigned in init. Data class equality, hashing and copy cover only the constructor
     * properties, not this field.
     */
    private lateinit var controllerFactory: TelnetroViewFactory

    init {
        // The module receives this instance before controllerFactory has been assigned.
        val systemModule = ReaderSystemModule(this)
        val clientModule = HttpClientModule()
        val clientFactory = ClientFactory(clientModule, systemModule)

        controllerFactory = TelnetroViewFactory(
            clientFactory.clientProvider.get(),
            identityFactory,
            CommonUtils,
            AnnotationConfig(AnnotationParser())
        )

        TelnetroReaderFramework.setLicenseOptions(telnetroApiKey, telnetroApiSecret)
    }

    override fun getControllerFactory(): TelnetroViewFactory = controllerFactory
}
