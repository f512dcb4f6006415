/*
 * Bundles the given state dispatcher and settings store as module-internal properties.
 */
package api

internal class ReaderDependencies(
    readerStateDispatcher: ActionFlowSource,
    settingsStore: UserSyncApi
) {
    internal val stateDispatcher = readerStateDispatcher
    internal val settingsStore = settingsStore
}
