package injection.modules

import events.ReaderSystem

/** The reading system's HTTP client bindings: one client per reading system. */
class HttpClientModule

/** Hands the reading system to the bindings that read its settings. */
class ReaderSystemModule(val readerSystem: ReaderSystem)
