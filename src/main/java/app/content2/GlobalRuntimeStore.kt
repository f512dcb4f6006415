package app.content2

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app-wide RuntimeStore: values that live for the session and are cleared on logout.
 */
@Singleton
class GlobalRuntimeStore @Inject constructor() : RuntimeStore()
