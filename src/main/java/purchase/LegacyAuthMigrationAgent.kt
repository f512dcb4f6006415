package purchase

/**
 * Posted by ReleasePurchaseDialogFragment once a purchase succeeded: when the success text has been
 * on screen for its delay, it closes the dialog.
 */
class LegacyAuthMigrationAgent(private val fragment: ReleasePurchaseDialogFragment) : Runnable {
    override fun run() {
        fragment.dismiss()
    }
}
