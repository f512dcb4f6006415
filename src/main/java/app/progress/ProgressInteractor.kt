package app.progress

/** The API client's progress reporting. */
class ProgressInteractor(val repository: ProgressRepository)
