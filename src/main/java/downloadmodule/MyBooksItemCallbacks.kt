package downloadmodule

/**
 * The downloader component's module. Its provisions are written out in the app.di2 factories,
 * which take the module instance as their first argument.
 */
class MyBooksItemCallbacks
