package dispatchermodule

import api.DispatchService
import app.dispatch2.DefaultDispatcherRepository
import app.dispatch2.DispatchController
import app.dispatch2.DispatchReportsUseCase
import no.rensavo.sdk.android.report.dispatcher.data.db.DispatcherDatabase
import processor.WorkerDispatchProcessor
import reporting.dispatch.ReportDispatcherConfiguration

/**
 * The report dispatcher's objects, set up once by the app: the queue on report_dispatcher.db, the
 * service that takes reports in and starts the worker, and what the worker sends with; the worker
 * reads them through [instance].
 */
class ReportDispatcherModule private constructor(
    val configurationModule: ConfigurationModule,
    database: DispatcherDatabase,
    private val userId: () -> String?,
) {
    private val localDataSource = database.dispatchInfoDao()
    private val queue = DefaultDispatcherRepository(localDataSource)

    private val processor = WorkerDispatchProcessor(configurationModule.configuration)

    val dispatchService: DispatchService = DispatchController(queue, processor)

    init {
        // A renewed session may let reports through that waited for it.
        configurationModule.configuration.dispatchClient.setListener { processor.start() }
    }

    internal fun dispatchReportsUseCase() = DispatchReportsUseCase(queue, localDataSource, userId)

    class ConfigurationModule(val configuration: ReportDispatcherConfiguration)

    companion object {
        @Volatile
        var instance: ReportDispatcherModule? = null
            private set

        /** Sets the module up for [configuration]; the reports queued are those of the user [userId] gives. */
        internal fun initialize(configuration: ReportDispatcherConfiguration, database: DispatcherDatabase, userId: () -> String?) =
            ReportDispatcherModule(ConfigurationModule(configuration), database, userId).also { instance = it }
    }
}
