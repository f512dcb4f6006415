/*
 * Fixed log text for skipping sync when no actions are pending.
 */
package app.useractions

data object NoPendingActionsLogMessage : LogMessage {
    override fun invoke() = "Skipping user actions sync. User doesn't have pending actions to sync"
}
