package app.context

/**
 * The module of the progress sync dispatcher's database; the database binding builds it from the
 * context alone, so the module holds nothing.
 */
class DispatcherModule
