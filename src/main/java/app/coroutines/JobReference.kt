package app.coroutines

import app.jobs.EventChannel
import kotlinx.coroutines.Job

/**
 * Holds a view model's running job.
 */
class JobReference : EventChannel<Job>()
