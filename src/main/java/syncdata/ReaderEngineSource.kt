package syncdata

/**
 * The progress sync client's progress resolver, as its configuration and repository receive it.
 * Nothing asks it for anything yet.
 */
class ReaderEngineSource
