/*
 * Supplies a fixed message about resetting reader item config to its initial position.
 */
package app.reader2

private object ResetReaderConfig : () -> String {
    override fun invoke() = "Resetting reader item config to initial position"
}
